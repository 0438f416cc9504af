package com.ixvonix.goodsowner.activity;

import android.content.Intent;
import android.os.Bundle;

import com.ixvonix.goodsowner.BaseActivity;
import com.ixvonix.goodsowner.R;
import com.ixvonix.goodsowner.activity.user.UserLoginActivity;
import com.zsapp.zs_FrameWork.ZSNetTask;
import com.zsapp.zs_FrameWork.result.ZSBaseResult;

import xtom.frame.util.XtomSharedPreferencesUtil;

/**
 * Launcher. With a saved login it logs in again before the main screen opens. A wrong password
 * ("0003") goes to BaseFragmentActivity.onAutoLoginFailed (the login screen); any other failure
 * opens the main screen without a login.
 */
public class LogoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_logo);
		super.onCreate(savedInstanceState);
		if (isNull(XtomSharedPreferencesUtil.get(mContext, "username"))
				|| isNull(XtomSharedPreferencesUtil.get(mContext, "password"))) {
			toMain();
		} else {
			getNetWorker().clientLogin();
		}
	}

	private void toMain() {
		startActivity(new Intent(mContext, MainActivity.class));
		finish();
	}

	@Override
	protected void callBeforeDataBack(ZSNetTask netTask) {
	}

	@Override
	protected void callAfterDataBack(ZSNetTask netTask) {
	}

	@Override
	protected void callBackForServerSuccess(ZSNetTask netTask, ZSBaseResult baseResult) {
		UserLoginActivity.saveLogin(this, baseResult);
		toMain();
	}

	@Override
	protected void callBackForServerFailed(ZSNetTask netTask, ZSBaseResult baseResult) {
		toMain();
	}

	@Override
	protected void callBackForGetDataFailed(ZSNetTask netTask, int failedType) {
		toMain();
	}

	@Override
	protected void getExras() {
	}

	@Override
	protected void findView() {
	}

	@Override
	protected void setListener() {
	}
}
