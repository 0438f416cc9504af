/*
 * Logs a user in with phone number and password. login() checks both fields locally, then sends
 * CLIENT_APP_LOGIN through the base class's net worker, and the before/after callbacks wrap the
 * request in a progress dialog. On server success, saveLogin stores the token and uid in
 * preferences and the parsed answer in BaseApplication. The typed phone and password are saved
 * under "username" and "password", the activities tracked by XtomActivityManager are finished, and
 * MainActivity starts. findView prefills the phone from "username", so the last phone used
 * reappears on the next visit.
 */
package com.ixvonix.goodsowner.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixvonix.goodsowner.BaseActivity;
import com.ixvonix.goodsowner.BaseApplication;
import com.ixvonix.goodsowner.BaseHttpInformation;
import com.ixvonix.goodsowner.R;
import com.ixvonix.goodsowner.activity.MainActivity;
import com.ixvonix.goodsowner.entity.request.RequestAppLoginEntity;
import com.ixvonix.goodsowner.entity.response.ResponseAppLoginEntity;
import com.ixvonix.goodsowner.util.ErrorCode;
import com.ixvonix.goodsowner.util.Util;
import com.zsapp.zs_FrameWork.ZSNetTask;
import com.zsapp.zs_FrameWork.result.ZSBaseResult;

import xtom.frame.XtomActivityManager;
import xtom.frame.util.XtomSharedPreferencesUtil;
import xtom.frame.util.XtomToastUtil;

/**
 * Login with phone and password. On success the login is saved for the automatic login and the
 * main screen opens afresh.
 */
public class UserLoginActivity extends BaseActivity {
	private EditText phoneEditText;
	private EditText passwordEditText;
	private Button loginButton;

	/**
	 * Keeps a login answer: token and uid in preferences, the answer in the application. Used by
	 * this screen and by the automatic login of LogoActivity.
	 */
	public static void saveLogin(BaseActivity activity, ZSBaseResult baseResult) {
		// Parses the raw JSON text of the result into the login answer. Being static, any
		// BaseActivity can run the same storing steps with its own result.
		ResponseAppLoginEntity user = activity.getResponseData(baseResult.getmJsonStr(),
				ResponseAppLoginEntity.class);
		XtomSharedPreferencesUtil.save(activity, "token", user.getToken());
		XtomSharedPreferencesUtil.save(activity, "uid", user.getUid());
		BaseApplication.getInstance().setUser(user);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_user_login);
		super.onCreate(savedInstanceState);
	}

	private void login() {
		// The phone is trimmed, but the password is taken exactly as typed, so leading or trailing
		// spaces count as part of it.
		String phone = phoneEditText.getText().toString().trim();
		String password = passwordEditText.getText().toString();
		// Validation stops at the first failing field with a short toast, and no request is sent
		// in that case.
		if (!Util.isMobile(phone)) {
			XtomToastUtil.showShortToast(mContext, getString(R.string.user_login_phone_error));
			return;
		}
		if (!Util.isPassword(password)) {
			XtomToastUtil.showShortToast(mContext, getString(R.string.user_login_password_error));
			return;
		}
		// Hides the keyboard and then sends the request. callBeforeDataBack shows the progress
		// dialog and callAfterDataBack removes it.
		dismissInputMethod();
		getNetWorker().request(BaseHttpInformation.CLIENT_APP_LOGIN, new RequestAppLoginEntity(phone, password));
	}

	@Override
	protected void callBeforeDataBack(ZSNetTask netTask) {
		showProgressDialog(R.string.user_login_progress);
	}

	@Override
	protected void callAfterDataBack(ZSNetTask netTask) {
		cancelProgressDialog();
	}

	@Override
	protected void callBackForServerSuccess(ZSNetTask netTask, ZSBaseResult baseResult) {
		saveLogin(this, baseResult);
		// The trimmed phone stored here is what findView reads back to prefill the field, and the
		// untrimmed password is stored beside it.
		XtomSharedPreferencesUtil.save(mContext, "username", phoneEditText.getText().toString().trim());
		XtomSharedPreferencesUtil.save(mContext, "password", passwordEditText.getText().toString());
		// Finishing the tracked activities before starting MainActivity means Back from the main
		// screen does not lead to earlier screens held by the manager.
		XtomActivityManager.finishAll();
		startActivity(new Intent(mContext, MainActivity.class));
	}

	@Override
	protected void callBackForServerFailed(ZSNetTask netTask, ZSBaseResult baseResult) {
		// A wrong-password answer, recognised by fhxx equal to ErrorCode.PASSWORD_ERROR, gets its
		// own dialog. Every other server failure falls through to the base class handling.
		if (ErrorCode.PASSWORD_ERROR.equals(baseResult.getFhxx())) {
			showTextDialog(R.string.user_login_password_wrong);
		} else {
			super.callBackForServerFailed(netTask, baseResult);
		}
	}

	@Override
	protected void callBackForGetDataFailed(ZSNetTask netTask, int failedType) {
		// Every failedType shows the same fixed dialog.
		showTextDialog("登录失败");
	}

	@Override
	protected void getExras() {
	}

	@Override
	protected void findView() {
		phoneEditText = (EditText) findViewById(R.id.user_login_phone);
		passwordEditText = (EditText) findViewById(R.id.user_login_password);
		loginButton = (Button) findViewById(R.id.user_login_button);
		// The phone stays saved after a logout.
		String phone = XtomSharedPreferencesUtil.get(mContext, "username");
		// isNull covers the first launch, when nothing has been stored under "username" yet.
		if (!isNull(phone)) {
			phoneEditText.setText(phone);
		}
	}

	@Override
	protected void setListener() {
		loginButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				login();
			}
		});
	}
}
