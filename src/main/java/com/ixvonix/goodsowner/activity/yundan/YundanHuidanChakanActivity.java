/*
 * Shows the receipt images of one waybill, whose id arrives in the
 * ACTIVITY_INTENT_ARG_KEY_YUNDAN_ID extra. onCreate sends CLIENT_YUNDAN_CHAKAN_HUIDAN with the
 * user's uid and that id, wrapped in a progress dialog. On success, each returned image gets its
 * own full-width ImageView, which is added to the layout and loaded through the base imageWorker.
 * A missing or empty list shows the no-receipt text instead.
 */
package com.ixvonix.goodsowner.activity.yundan;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvonix.goodsowner.BaseActivity;
import com.ixvonix.goodsowner.BaseHttpInformation;
import com.ixvonix.goodsowner.R;
import com.ixvonix.goodsowner.entity.request.RequestGetYddetailEntity;
import com.ixvonix.goodsowner.entity.response.ResponseGetYdReceiptEntity;
import com.zsapp.zs_FrameWork.ZSNetTask;
import com.zsapp.zs_FrameWork.result.ZSBaseResult;

import java.net.URL;

/**
 * 查看回单：运单（状态3、4）的回单图片，没有时显示"暂无回单"。
 */
public class YundanHuidanChakanActivity extends BaseActivity {
	private TextView left;
	private TextView title;
	private LinearLayout huidanLayout;
	private TextView zanwuTextView;

	private String yundanId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_yundan_huidan_chakan);
		super.onCreate(savedInstanceState);
		// Sent after super.onCreate, so yundanId has already been set by getExras.
		getNetWorker().request(BaseHttpInformation.CLIENT_YUNDAN_CHAKAN_HUIDAN, new RequestGetYddetailEntity(getUser_2().getUid(), yundanId));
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
		ResponseGetYdReceiptEntity entity = getNetWorker().getGson().fromJson(baseResult.getmJsonObject().toString(), ResponseGetYdReceiptEntity.class);
		// A null list and a size-0 list both mean no receipts; the layout then stays empty and
		// only the hint becomes visible.
		if (entity.getData() == null || entity.getData().size() == 0) {
			zanwuTextView.setVisibility(View.VISIBLE);
			return;
		}
		for (ResponseGetYdReceiptEntity.Data huidan : entity.getData()) {
			ImageView imageView = new ImageView(mContext);
			// Bounds adjustment with MATCH_PARENT width and WRAP_CONTENT height keeps each image's
			// aspect ratio at full width. The 10 px bottom margin separates the images.
			imageView.setAdjustViewBounds(true);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.bottomMargin = 10;
			// The view is added before its image task starts, so the list order follows the order
			// of the data.
			huidanLayout.addView(imageView, params);
			// new URL throws on a malformed address; the catch logs it, leaves that ImageView
			// empty and the loop moves on.
			try {
				imageWorker.loadImage(new ImageTask(imageView, new URL(huidan.getImgurl()), mContext, null));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void callBackForGetDataFailed(ZSNetTask netTask, int failedType) {
		showTextDialog("获取失败");
	}

	@Override
	protected void getExras() {
		// getExtras() is dereferenced directly, so this screen must be started with extras that
		// carry the waybill id.
		yundanId = getIntent().getExtras().getString("ACTIVITY_INTENT_ARG_KEY_YUNDAN_ID");
	}

	@Override
	protected void findView() {
		left = (TextView) findViewById(R.id.title_btn_left);
		title = (TextView) findViewById(R.id.title_text);
		huidanLayout = (LinearLayout) findViewById(R.id.linearLayout_huidan);
		zanwuTextView = (TextView) findViewById(R.id.textView_zanwu_huidan);
	}

	@Override
	protected void setListener() {
		title.setText(R.string.yundan_chakan_huidan);
		left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
