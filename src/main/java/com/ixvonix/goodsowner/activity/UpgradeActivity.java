/*
 * Builds the update dialog, with no layout of its own, driven by the "tag" extra. Updating opens
 * the download site in the browser and closes this page. Declining closes every tracked activity
 * when tag is "2", and otherwise only this one.
 */
package com.ixvonix.goodsowner.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ixvonix.goodsowner.BaseActivity;
import com.ixvonix.goodsowner.UpGrade;
import com.zsapp.zs_FrameWork.ZSNetTask;
import com.zsapp.zs_FrameWork.dialog.ZSButtonDialog;
import com.zsapp.zs_FrameWork.result.ZSBaseResult;

import xtom.frame.XtomActivityManager;

/**
 * 软件更新推送（类型8）打开的页面：显示更新对话框，"tag"为更新标志（"2"强制更新，拒绝则退出程序）
 */
public class UpgradeActivity extends BaseActivity {
	private String tag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The version passed is empty, so the text carries no number; the same tag also picks the
		// left button's text, exit for "2".
		new UpGrade(mContext, "", tag, new ZSButtonDialog.OnButtonListener() {

			@Override
			public void onRightButtonClick(ZSButtonDialog dialog) {
				dialog.cancel();
				Uri uri = Uri.parse("http://app.cargo.example");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
				finish();
			}

			@Override
			public void onLeftButtonClick(ZSButtonDialog dialog) {
				dialog.cancel();
				if ("2".equals(tag)) {
					// Forced update refused: XtomActivityManager.finishAll closes all the
					// activities it tracks.
					XtomActivityManager.finishAll();
				} else {
					finish();
				}
			}
		});
	}

	@Override
	protected void getExras() {
		tag = getIntent().getStringExtra("tag");
	}

	@Override
	protected void findView() {
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void callBeforeDataBack(ZSNetTask netTask) {
	}

	@Override
	protected void callAfterDataBack(ZSNetTask netTask) {
	}

	@Override
	protected void callBackForServerSuccess(ZSNetTask netTask, ZSBaseResult baseResult) {
	}

	@Override
	protected void callBackForGetDataFailed(ZSNetTask netTask, int failedType) {
	}
}
