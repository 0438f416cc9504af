// Stand-in for the ZS app framework's base activity (com.zsapp.zs_FrameWork.ZSFragmentActivity),
// written from the app's callers: lifecycle hooks, network hooks, simple dialogs on white windows.
package com.zsapp.zs_FrameWork;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zsapp.zs_FrameWork.result.ZSBaseResult;

import xtom.frame.XtomActivityManager;
import xtom.frame.image.load.XtomImageWorker;

public abstract class ZSFragmentActivity extends FragmentActivity {
	protected Context mContext;
	public XtomImageWorker imageWorker;
	/** 子类在 super.onCreate 之前设置，onCreate 时用作状态栏颜色（0 不设置） */
	protected int statusBarColor;

	private ZSNetWorker netWorker;
	private Dialog progressDialog;
	private TextView progressTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		imageWorker = new XtomImageWorker();
		if (statusBarColor != 0) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(statusBarColor);
		}
		XtomActivityManager.add(this);
		getExras();
		findView();
		setListener();
	}

	@Override
	protected void onDestroy() {
		XtomActivityManager.remove(this);
		super.onDestroy();
	}

	protected abstract void getExras();

	protected abstract void findView();

	protected abstract void setListener();

	protected abstract void callBeforeDataBack(ZSNetTask netTask);

	protected abstract void callAfterDataBack(ZSNetTask netTask);

	protected abstract void callBackForServerSuccess(ZSNetTask netTask, ZSBaseResult baseResult);

	protected abstract void callBackForServerFailed(ZSNetTask netTask, ZSBaseResult baseResult);

	protected abstract void callBackForGetDataFailed(ZSNetTask netTask, int failedType);

	public abstract boolean onAutoLoginFailed(ZSNetWorker netWorker, ZSNetTask netTask, int errorType,
			ZSBaseResult baseResult);

	protected abstract ZSNetWorker initNetWorker();

	public ZSNetWorker getNetWorker() {
		if (netWorker == null) {
			netWorker = initNetWorker();
			netWorker.setOnTaskExecuteListener(new ZSNetWorker.OnTaskExecuteListener() {
				@Override
				public void onBeforeDataBack(ZSNetWorker w, ZSNetTask t) {
					callBeforeDataBack(t);
				}

				@Override
				public void onAfterDataBack(ZSNetWorker w, ZSNetTask t) {
					callAfterDataBack(t);
				}

				@Override
				public void onServerSuccess(ZSNetWorker w, ZSNetTask t, ZSBaseResult r) {
					callBackForServerSuccess(t, r);
				}

				@Override
				public void onServerFailed(ZSNetWorker w, ZSNetTask t, ZSBaseResult r) {
					callBackForServerFailed(t, r);
				}

				@Override
				public void onGetDataFailed(ZSNetWorker w, ZSNetTask t, int failedType) {
					callBackForGetDataFailed(t, failedType);
				}

				@Override
				public boolean onAutoLoginFailed(ZSNetWorker w, ZSNetTask t, int errorType, ZSBaseResult r) {
					return ZSFragmentActivity.this.onAutoLoginFailed(w, t, errorType, r);
				}
			});
		}
		return netWorker;
	}

	/** 返回键：返回 true 表示已处理 */
	protected boolean onKeyBack() {
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && onKeyBack()) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void startActivityForResult(Intent intent, int requestCode, int animEnterId, int animExitId) {
		super.startActivityForResult(intent, requestCode);
		overridePendingTransition(animEnterId, animExitId);
	}

	public void showProgressDialog(String text) {
		if (progressDialog == null) {
			int pad = (int) (16 * getResources().getDisplayMetrics().density);
			LinearLayout layout = new LinearLayout(this);
			layout.setGravity(Gravity.CENTER_VERTICAL);
			layout.setPadding(pad, pad, pad, pad);
			layout.addView(new ProgressBar(this));
			progressTextView = new TextView(this);
			progressTextView.setPadding(pad, 0, 0, 0);
			layout.addView(progressTextView);
			progressDialog = new Dialog(this);
			progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			progressDialog.setContentView(layout);
			progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
			progressDialog.setCanceledOnTouchOutside(false);
		}
		progressTextView.setText(text);
		progressDialog.show();
	}

	public void showProgressDialog(int textId) {
		showProgressDialog(getString(textId));
	}

	public void cancelProgressDialog() {
		if (progressDialog != null) {
			progressDialog.cancel();
		}
	}

	/** A passing message: it closes by itself after two seconds, or sooner when tapped outside. */
	public void showTextDialog(String text) {
		int pad = (int) (24 * getResources().getDisplayMetrics().density);
		TextView textView = new TextView(this);
		textView.setPadding(pad, pad, pad, pad);
		textView.setText(text);
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(textView);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				dialog.dismiss();
			}
		}, 2000);
	}

	public void showTextDialog(int textId) {
		showTextDialog(getString(textId));
	}

	public void dismissInputMethod() {
		View focus = getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	public boolean isNull(String str) {
		return str == null || str.trim().length() == 0;
	}
}
