// Stand-in for the push service SDK's entry point (com.igexin.sdk.PushManager): remembers that it was
// started and the bound alias; it delivers no messages by itself.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
	private static PushManager instance;
	private boolean initialized;
	private String alias;

	public static synchronized PushManager getInstance() {
		if (instance == null) {
			instance = new PushManager();
		}
		return instance;
	}

	public void initialize(Context context) {
		initialized = true;
	}

	public void bindAlias(Context context, String alias) {
		this.alias = alias;
	}

	public void unBindAlias(Context context, String alias, boolean isSelf) {
		if (alias != null && alias.equals(this.alias)) {
			this.alias = null;
		}
	}

	/** 消息回执：服务已启动且带有任务和消息 id 时返回 true */
	public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
		return initialized && taskid != null && messageid != null;
	}

	/** 当前绑定的别名（供测试查看） */
	public String getAlias() {
		return alias;
	}
}
