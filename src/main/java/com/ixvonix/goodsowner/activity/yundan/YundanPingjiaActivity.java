/*
 * Lets the user rate a waybill with stars and a remark, sent together in one request.
 * getPingjiaInformation and getTitleResId are the two hooks a subclass overrides to reuse the
 * layout and flow with another endpoint and title. setListener applies the title, and the submit
 * button sends to whatever getPingjiaInformation returns. A server success toasts and closes the
 * screen, while a failed request leaves it open with a dialog.
 */
package com.ixvonix.goodsowner.activity.yundan;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixvonix.goodsowner.BaseActivity;
import com.ixvonix.goodsowner.BaseHttpInformation;
import com.ixvonix.goodsowner.R;
import com.ixvonix.goodsowner.entity.request.RequestYdPingjiaEntity;
import com.zsapp.zs_FrameWork.ZSNetTask;
import com.zsapp.zs_FrameWork.result.ZSBaseResult;

import xtom.frame.util.XtomToastUtil;

/**
 * 评价运单（状态4）：星级和评语，提交成功后关闭，运单详情随后显示已评价。
 * YundanZhongzhiPingjiaActivity 用同一界面评价被对方终止的运单。
 */
public class YundanPingjiaActivity extends BaseActivity {
	private TextView left;
	private TextView title;
	private RatingBar pingfenRatingBar;
	private EditText pingjiaEditText;
	private Button tijiaoButton;

	private String yundanId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_yundan_pingjia);
		super.onCreate(savedInstanceState);
	}

	/** 提交评价的接口 */
	protected BaseHttpInformation getPingjiaInformation() {
		// Overriding this changes only the endpoint; the request body built in setListener stays
		// the same.
		return BaseHttpInformation.CLIENT_SHIPPER_YUNDAN_PINGJIA;
	}

	protected int getTitleResId() {
		return R.string.yundan_pingjia;
	}

	@Override
	protected void callBeforeDataBack(ZSNetTask netTask) {
		showProgressDialog("正在提交");
	}

	@Override
	protected void callAfterDataBack(ZSNetTask netTask) {
		cancelProgressDialog();
	}

	@Override
	protected void callBackForServerSuccess(ZSNetTask netTask, ZSBaseResult baseResult) {
		XtomToastUtil.showShortToast(mContext, "评价成功");
		// Closes without setting any result for the caller.
		finish();
	}

	@Override
	protected void callBackForGetDataFailed(ZSNetTask netTask, int failedType) {
		showTextDialog("提交失败");
	}

	@Override
	protected void getExras() {
		yundanId = getIntent().getExtras().getString("ACTIVITY_INTENT_ARG_KEY_YUNDAN_ID");
	}

	@Override
	protected void findView() {
		left = (TextView) findViewById(R.id.title_btn_left);
		title = (TextView) findViewById(R.id.title_text);
		pingfenRatingBar = (RatingBar) findViewById(R.id.ratingBar);
		pingjiaEditText = (EditText) findViewById(R.id.editText_pingjia);
		tijiaoButton = (Button) findViewById(R.id.button_tijiao);
	}

	@Override
	protected void setListener() {
		// Uses the overridable title, so a subclass keeps this whole setup and changes only the
		// text.
		title.setText(getTitleResId());
		left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tijiaoButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The rating is truncated to an int before it becomes a string: 3.5 stars is sent
				// as "3" and no stars as "0". The remark is sent untrimmed and may be empty.
				RequestYdPingjiaEntity entity = new RequestYdPingjiaEntity(getUser_2().getUid(), yundanId,
						String.valueOf((int) pingfenRatingBar.getRating()), pingjiaEditText.getText().toString());
				getNetWorker().request(getPingjiaInformation(), entity);
			}
		});
	}
}
