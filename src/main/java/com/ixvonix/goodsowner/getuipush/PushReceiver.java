/*
 * Handles broadcasts from the push SDK, branching on the integer "action" extra. For action 10001
 * it sends a receipt through sendFeedbackMessage. It then decodes the payload bytes with the
 * platform default charset, appends them to the shared static payloadData buffer and hands the
 * text to PushUtil.handlePush. For action 10002 it reads the client id and binds the stored "uid"
 * as the push alias, but only when that uid is non-empty. Other actions are ignored.
 */
package com.ixvonix.goodsowner.getuipush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.igexin.sdk.PushManager;

import xtom.frame.util.XtomSharedPreferencesUtil;

public class PushReceiver extends BroadcastReceiver {

	/**
	 * 保存收到的透传数据
	 */
	public static StringBuilder payloadData = new StringBuilder();

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d("LengYuntong", "onReceive() action=" + bundle.getInt("action"));
		switch (bundle.getInt("action")) {
		case 10001: {
			// 获取透传数据
			byte[] payload = bundle.getByteArray("payload");
			String taskid = bundle.getString("taskid");
			String messageid = bundle.getString("messageid");
			// 第三方回执调用接口
			boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid,
					messageid, 90001);
			System.out.println("第三方回执接口调用" + (result ? "成功" : "失败"));
			if (payload != null) {
				String data = new String(payload);
				Log.d("LengYuntong", "receiver payload : " + data);
				// Each payload is followed by a newline, so successive payloads stay apart in the
				// shared buffer.
				payloadData.append(data);
				payloadData.append("\n");

				// 解析推送返回的json
				PushUtil pu = new PushUtil();
				pu.handlePush(context, data);
			}

			String jsonStr = bundle.getString("json"); // json
			if (jsonStr != null && jsonStr.length() > 0) {
				didGetPushJson(jsonStr);
			}

			break;
		}
		case 10002:
			// 获取ClientID(CID)，并将当前用户uid绑定为别名
			String cid = bundle.getString("clientid");
			Log.d("LengYuntong", "cid : " + cid);
			String uid = XtomSharedPreferencesUtil.get(context, "uid");
			if (uid != null && !"".equals(uid)) {
				Log.d("LengYuntong", "uid : " + uid);
				PushManager.getInstance().bindAlias(context, uid);
			}

			break;
		default:
			break;
		}
	}

	// 个推json接口
	private void didGetPushJson(String data) {

	}
}
