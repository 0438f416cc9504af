// Stand-in for the ZS app framework (com.zsapp.zs_FrameWork): one request for ZSNetWorker.
package com.zsapp.zs_FrameWork;

public class ZSNetTask {
	private ZSHttpInfomation information;
	private String url;
	private String body;
	private boolean autoLogin;

	public ZSNetTask(ZSHttpInfomation information, String url, String body) {
		this.information = information;
		this.url = url;
		this.body = body;
	}

	public ZSHttpInfomation getHttpInformation() {
		return information;
	}

	public String getUrl() {
		return url;
	}

	public String getBody() {
		return body;
	}

	/** 自动登录任务：失败时先交给 onAutoLoginFailed */
	public void setAutoLogin(boolean autoLogin) {
		this.autoLogin = autoLogin;
	}

	public boolean isAutoLogin() {
		return autoLogin;
	}
}
