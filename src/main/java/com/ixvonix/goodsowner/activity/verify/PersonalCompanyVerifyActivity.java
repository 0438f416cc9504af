/*
 * Shows and submits the user's personal and company verification on two tabs of one screen.
 * onCreate shows the tab named by the defaultTab extra and fetches CLIENT_AUTH_DETAIL, whose
 * answer fills both state labels through ConvertUtil.getVerifyState. Each submit button checks its
 * own fields, then sends CLIENT_AUTHENTIC_PER or CLIENT_AUTHENTIC_CROP with the current user's
 * uid. A successful submit replaces that tab's state label with the state the server returns. The
 * callbacks tell the three requests apart by the task's BaseHttpInformation, so only submits show
 * a progress dialog and detail and submit failures get different dialogs.
 */
package com.ixvonix.goodsowner.activity.verify;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvonix.goodsowner.BaseActivity;
import com.ixvonix.goodsowner.BaseHttpInformation;
import com.ixvonix.goodsowner.R;
import com.ixvonix.goodsowner.entity.request.RequestAuthDetailEntity;
import com.ixvonix.goodsowner.entity.request.RequestAuthenticCorpEntity;
import com.ixvonix.goodsowner.entity.request.RequestAuthenticPerEntity;
import com.ixvonix.goodsowner.entity.response.ResponseAuthDetailEntity;
import com.ixvonix.goodsowner.entity.response.ResponseAuthenticCorpEntity;
import com.ixvonix.goodsowner.entity.response.ResponseAuthenticPerEntity;
import com.ixvonix.goodsowner.util.ConvertUtil;
import com.ixvonix.goodsowner.util.Util;
import com.zsapp.zs_FrameWork.ZSNetTask;
import com.zsapp.zs_FrameWork.result.ZSBaseResult;

import xtom.frame.util.XtomToastUtil;

/**
 * 我的认证：个人认证(0)、企业认证(1)两个标签，extra "defaultTab" 为先显示的标签
 */
public class PersonalCompanyVerifyActivity extends BaseActivity {
	private TextView titleLeftButton;
	private TextView personalTab, companyTab;
	private View personalLayout, companyLayout;
	private TextView personalStateTextView, companyStateTextView;
	private EditText personalNameEditText, idCardEditText, companyNameEditText, licenceEditText;
	private Button personalSubmitBtn, companySubmitBtn;

	/**
	 * The tab shown first: 0 for personal, 1 for company.
	 */
	private int defaultTab;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_personal_company_verify);
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate because it needs the tab views found in findView and the value
		// read in getExras. The detail request then fills the state labels when its answer
		// arrives.
		selectTab(defaultTab);
		getAuthDetail();
	}

	@Override
	protected void getExras() {
		// A missing extra yields 0, the personal tab. Any value other than 0 or 1 would make
		// selectTab hide both layouts.
		defaultTab = getIntent().getIntExtra("defaultTab", 0);
	}

	@Override
	protected void findView() {
		titleLeftButton = (TextView) findViewById(R.id.title_btn_left);
		personalTab = (TextView) findViewById(R.id.personalTab);
		companyTab = (TextView) findViewById(R.id.companyTab);
		personalLayout = findViewById(R.id.personalLayout);
		companyLayout = findViewById(R.id.companyLayout);
		personalStateTextView = (TextView) findViewById(R.id.personalStateTextView);
		companyStateTextView = (TextView) findViewById(R.id.companyStateTextView);
		personalNameEditText = (EditText) findViewById(R.id.personalNameEditText);
		idCardEditText = (EditText) findViewById(R.id.idCardEditText);
		companyNameEditText = (EditText) findViewById(R.id.companyNameEditText);
		licenceEditText = (EditText) findViewById(R.id.licenceEditText);
		personalSubmitBtn = (Button) findViewById(R.id.personalSubmitBtn);
		companySubmitBtn = (Button) findViewById(R.id.companySubmitBtn);
	}

	@Override
	protected void setListener() {
		titleLeftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		personalTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectTab(0);
			}
		});
		companyTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectTab(1);
			}
		});
		personalSubmitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitPersonal();
			}
		});
		companySubmitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitCompany();
			}
		});
	}

	/**
	 * 切换标签：0 个人认证，1 企业认证
	 */
	private void selectTab(int tab) {
		// Both tabs and both layouts are set on every call. For example, tab 1 gives the personal
		// tab the normal colour with its layout GONE, and the company tab the theme colour with
		// its layout VISIBLE.
		int selectedColor = getResources().getColor(R.color.theme_color_1);
		int normalColor = getResources().getColor(R.color.theme_font_color);
		personalTab.setTextColor(tab == 0 ? selectedColor : normalColor);
		companyTab.setTextColor(tab == 1 ? selectedColor : normalColor);
		personalLayout.setVisibility(tab == 0 ? View.VISIBLE : View.GONE);
		companyLayout.setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
	}

	private void getAuthDetail() {
		RequestAuthDetailEntity entity = new RequestAuthDetailEntity();
		entity.setUid(getUser_2().getUid());
		getNetWorker().request(BaseHttpInformation.CLIENT_AUTH_DETAIL, entity);
	}

	// 个人认证：姓名、身份证号不能为空，身份证号须合格式
	private void submitPersonal() {
		String name = personalNameEditText.getText().toString().trim();
		String idCard = idCardEditText.getText().toString().trim();
		// The checks run in order and only the first failure is toasted: empty name, then empty id
		// number, then an id number that Util.isIdCard rejects.
		if (isNull(name)) {
			XtomToastUtil.showShortToast(mContext, getString(R.string.verify_qingshuruxingming));
		} else if (isNull(idCard)) {
			XtomToastUtil.showShortToast(mContext, getString(R.string.verify_qingshurushenfenzheng));
		} else if (!Util.isIdCard(idCard)) {
			XtomToastUtil.showShortToast(mContext, getString(R.string.verify_shenfenzhengcuowu));
		} else {
			RequestAuthenticPerEntity entity = new RequestAuthenticPerEntity();
			entity.setUid(getUser_2().getUid());
			entity.setXm(name);
			entity.setSfzh(idCard);
			getNetWorker().request(BaseHttpInformation.CLIENT_AUTHENTIC_PER, entity);
		}
	}

	// 企业认证：企业名称、营业执照号不能为空
	private void submitCompany() {
		String name = companyNameEditText.getText().toString().trim();
		String licence = licenceEditText.getText().toString().trim();
		// Only emptiness is checked here; the licence number gets no format check, unlike the id
		// number.
		if (isNull(name)) {
			XtomToastUtil.showShortToast(mContext, getString(R.string.verify_qingshuruqiyemingcheng));
		} else if (isNull(licence)) {
			XtomToastUtil.showShortToast(mContext, getString(R.string.verify_qingshuruyingyezhizhao));
		} else {
			RequestAuthenticCorpEntity entity = new RequestAuthenticCorpEntity();
			entity.setUid(getUser_2().getUid());
			entity.setQymc(name);
			entity.setYyzzh(licence);
			getNetWorker().request(BaseHttpInformation.CLIENT_AUTHENTIC_CROP, entity);
		}
	}

	@Override
	protected void callBeforeDataBack(ZSNetTask netTask) {
		// Casts the task's information to the app enum so the switch can tell the requests apart.
		// The detail fetch falls to default and shows no dialog.
		BaseHttpInformation info = (BaseHttpInformation) netTask.getHttpInformation();
		switch (info) {
		case CLIENT_AUTHENTIC_PER:
		case CLIENT_AUTHENTIC_CROP:
			showProgressDialog("正在提交");
			break;
		default:
			break;
		}
	}

	@Override
	protected void callAfterDataBack(ZSNetTask netTask) {
		// Runs for every request, including the detail fetch, which showed no dialog.
		cancelProgressDialog();
	}

	@Override
	protected void callBackForServerSuccess(ZSNetTask netTask, ZSBaseResult baseResult) {
		BaseHttpInformation info = (BaseHttpInformation) netTask.getHttpInformation();
		switch (info) {
		case CLIENT_AUTH_DETAIL: {
			// Both labels come from one answer: perstate feeds the personal label and corpstate
			// the company label.
			ResponseAuthDetailEntity response = getResponseData(baseResult.getmJsonStr(), ResponseAuthDetailEntity.class);
			personalStateTextView.setText(ConvertUtil.getVerifyState(response.getData().getPerstate()));
			companyStateTextView.setText(ConvertUtil.getVerifyState(response.getData().getCorpstate()));
			break;
		}
		case CLIENT_AUTHENTIC_PER: {
			// data 为服务器记下的认证状态
			ResponseAuthenticPerEntity response = getResponseData(baseResult.getmJsonStr(), ResponseAuthenticPerEntity.class);
			// Only the submitted tab's label changes; the other keeps the state from the detail
			// fetch.
			personalStateTextView.setText(ConvertUtil.getVerifyState(response.getData()));
			XtomToastUtil.showShortToast(mContext, getString(R.string.verify_tijiaochenggong));
			break;
		}
		case CLIENT_AUTHENTIC_CROP: {
			ResponseAuthenticCorpEntity response = getResponseData(baseResult.getmJsonStr(), ResponseAuthenticCorpEntity.class);
			companyStateTextView.setText(ConvertUtil.getVerifyState(response.getData()));
			XtomToastUtil.showShortToast(mContext, getString(R.string.verify_tijiaochenggong));
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void callBackForGetDataFailed(ZSNetTask netTask, int failedType) {
		BaseHttpInformation info = (BaseHttpInformation) netTask.getHttpInformation();
		switch (info) {
		// Requests outside these three cases show nothing on failure.
		case CLIENT_AUTH_DETAIL:
			showTextDialog("获取认证信息失败");
			break;
		case CLIENT_AUTHENTIC_PER:
		case CLIENT_AUTHENTIC_CROP:
			showTextDialog("提交失败");
			break;
		default:
			break;
		}
	}
}
