/*
 * Shows one saved waybill rating read-only, reusing the rating layout. findView makes the
 * RatingBar an indicator, disables the remark field and hides the submit button. onCreate fetches
 * the rating from getChakanInformation with the user's uid and the waybill id from the extra, and
 * a success fills in stars, remark and date. getChakanInformation and getTitleResId are the hooks
 * a subclass changes.
 */
package com.ixvonix.goodsowner.activity.yundan;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixvonix.goodsowner.BaseActivity;
import com.ixvonix.goodsowner.BaseHttpInformation;
import com.ixvonix.goodsowner.R;
import com.ixvonix.goodsowner.entity.request.RequestGetYddetailEntity;
import com.ixvonix.goodsowner.entity.response.ResponseGetYdPingjiaDetailEntity;
import com.zsapp.zs_FrameWork.ZSNetTask;
import com.zsapp.zs_FrameWork.result.ZSBaseResult;

/**
 * 查看运单评价（状态5）：星级、评语和时间，只读，界面同评价。
 * YundanZhongzhiPingjiaChakanActivity 用它查看终止评价。
 */
public class YundanPingjiaChakanActivity extends BaseActivity {
	private TextView left;
	private TextView title;
	private RatingBar pingfenRatingBar;
	private EditText pingjiaEditText;
	private TextView shijianTextView;

	private String yundanId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_yundan_pingjia);
		super.onCreate(savedInstanceState);
		// Sent after super.onCreate, so yundanId is set; the endpoint comes from the overridable
		// hook.
		getNetWorker().request(getChakanInformation(), new RequestGetYddetailEntity(getUser_2().getUid(), yundanId));
	}

	/** 获取评价的接口 */
	protected BaseHttpInformation getChakanInformation() {
		return BaseHttpInformation.CLIENT_GET_YD_PINGJIA_DETAIL;
	}

	protected int getTitleResId() {
		return R.string.yundan_chakan_pingjia;
	}

	@Override
	protected void callBeforeDataBack(ZSNetTask netTask) {
		showProgressDialog("正在获取");
	}

	@Override
	protected void callAfterDataBack(ZSNetTask netTask) {
		cancelProgressDialog();
	}

	@Override
	protected void callBackForServerSuccess(ZSNetTask netTask, ZSBaseResult baseResult) {
		ResponseGetYdPingjiaDetailEntity entity = getNetWorker().getGson().fromJson(baseResult.getmJsonObject().toString(), ResponseGetYdPingjiaDetailEntity.class);
		// When data is null, the fields keep the empty state set in findView: zero stars and a
		// blank remark.
		if (entity.getData() != null) {
			// pj is parsed as a float, so "4" gives 4.0 stars; a non-numeric pj makes
			// Float.parseFloat throw NumberFormatException.
			pingfenRatingBar.setRating(Float.parseFloat(entity.getData().getPj()));
			pingjiaEditText.setText(entity.getData().getPjcontent());
			shijianTextView.setText(entity.getData().getPjdate());
		}
	}

	@Override
	protected void callBackForGetDataFailed(ZSNetTask netTask, int failedType) {
		showTextDialog("获取失败");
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
		// Indicator mode ignores touches, and the rating starts at 0 until the answer arrives.
		pingfenRatingBar.setIsIndicator(true);
		pingfenRatingBar.setRating(0);
		pingjiaEditText = (EditText) findViewById(R.id.editText_pingjia);
		pingjiaEditText.setEnabled(false);
		// Clearing the hint keeps the shared layout's input prompt out of this read-only view.
		pingjiaEditText.setHint("");
		shijianTextView = (TextView) findViewById(R.id.textView_pingjia_shijian);
		// The submit button belongs to the shared layout and has no role here.
		findViewById(R.id.button_tijiao).setVisibility(View.GONE);
	}

	@Override
	protected void setListener() {
		title.setText(getTitleResId());
		left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
