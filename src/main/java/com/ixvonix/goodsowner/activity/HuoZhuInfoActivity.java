/*
 * Loads a shipper's profile and the ratings drivers gave them, using two requests sent together in
 * onCreate. callBackForServerSuccess tells the answers apart by their BaseHttpInformation: the
 * detail fills the header through updateHuozhuView, and the ratings get a new list adapter. A
 * failure of either request shows the same message.
 */
package com.ixvonix.goodsowner.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvonix.goodsowner.BaseActivity;
import com.ixvonix.goodsowner.BaseHttpInformation;
import com.ixvonix.goodsowner.R;
import com.ixvonix.goodsowner.adapter.HuozhuPingjiaListAdapter;
import com.ixvonix.goodsowner.entity.request.RequestAppHuoZhuDetailEntity;
import com.ixvonix.goodsowner.entity.request.RequestGetCargoOwnerPjListEntity;
import com.ixvonix.goodsowner.entity.response.ResponseAppHuoZhuDetailEntity;
import com.ixvonix.goodsowner.entity.response.ResponseGetCargoOwnerPjListEntity;
import com.ixvonix.goodsowner.view.ImageCircleView;
import com.zsapp.zs_FrameWork.ZSNetTask;
import com.zsapp.zs_FrameWork.result.ZSBaseResult;

import java.net.MalformedURLException;
import java.net.URL;

import xtom.frame.image.load.XtomImageTask;

/**
 * The shipper's page as a driver sees it (extras "carId" and "huozhuId"): name, avatar, identity,
 * rating, 24-hour payment, the four comment counts, and the ratings drivers gave the shipper.
 */
public class HuoZhuInfoActivity extends BaseActivity {

	private TextView left;

	private ImageCircleView touxiangImageView;
	private TextView xingmingTextView;
	private View zhifuView;
	private TextView renzhengTextView;
	private TextView pingfenTextView;
	private TextView haopingTextView;
	private TextView zhongpingTextView;
	private TextView chapingTextView;
	private TextView weiyueTextView;

	private ListView pingjiaListView;

	/**
	 * From the opening intent; the detail request sends both ids, the ratings request only the
	 * shipper id.
	 */
	private String carId;
	private String huozhuId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_huozhu_info);
		super.onCreate(savedInstanceState);
		// Both requests take the uid from getUser_2(), so this page needs a logged-in user.
		getNetWorker().request(BaseHttpInformation.CLIENT_DRIVER_APP_HUOZHU_DETAIL,
				new RequestAppHuoZhuDetailEntity(getUser_2().getUid(), carId, huozhuId));
		getNetWorker().request(BaseHttpInformation.CLIENT_DRIVER_HUOZHU_PINGJIA,
				new RequestGetCargoOwnerPjListEntity(getUser_2().getUid(), huozhuId));
	}

	@Override
	protected void callBeforeDataBack(ZSNetTask netTask) {
		// Only the detail request shows a progress dialog, and callAfterDataBack closes it for
		// that request only; the ratings list loads without one.
		if (netTask.getHttpInformation() == BaseHttpInformation.CLIENT_DRIVER_APP_HUOZHU_DETAIL) {
			showProgressDialog("正在获取");
		}
	}

	@Override
	protected void callAfterDataBack(ZSNetTask netTask) {
		if (netTask.getHttpInformation() == BaseHttpInformation.CLIENT_DRIVER_APP_HUOZHU_DETAIL) {
			cancelProgressDialog();
		}
	}

	@Override
	protected void callBackForServerSuccess(ZSNetTask netTask, ZSBaseResult baseResult) {
		BaseHttpInformation information = (BaseHttpInformation) netTask.getHttpInformation();
		// The framework hands back the task's http information; the cast holds because both
		// requests here use a BaseHttpInformation constant.
		switch (information) {
		case CLIENT_DRIVER_APP_HUOZHU_DETAIL:
			ResponseAppHuoZhuDetailEntity detail = getResponseData(baseResult.getmJsonStr(), ResponseAppHuoZhuDetailEntity.class);
			updateHuozhuView(detail.getData());
			break;
		case CLIENT_DRIVER_HUOZHU_PINGJIA:
			ResponseGetCargoOwnerPjListEntity pingjia = getResponseData(baseResult.getmJsonStr(), ResponseGetCargoOwnerPjListEntity.class);
			// a new adapter for the answer, so no row of another kind (the "no data" row) is reused
			pingjiaListView.setAdapter(new HuozhuPingjiaListAdapter(mContext, pingjia.getData()));
			break;
		default:
			break;
		}
	}

	@Override
	protected void callBackForGetDataFailed(ZSNetTask netTask, int failedType) {
		// Shown for a failure of either request.
		showTextDialog("获取失败");
	}

	@Override
	protected void getExras() {
		Bundle bundle = getIntent().getExtras();
		carId = bundle.getString("carId");
		huozhuId = bundle.getString("huozhuId");
	}

	@Override
	protected void findView() {
		left = (TextView) findViewById(R.id.title_btn_left);
		touxiangImageView = (ImageCircleView) findViewById(R.id.imageView_touxiang);
		xingmingTextView = (TextView) findViewById(R.id.textView_xingming);
		zhifuView = findViewById(R.id.textView_24xiaoshizhifu);
		renzhengTextView = (TextView) findViewById(R.id.textView_renzheng);
		pingfenTextView = (TextView) findViewById(R.id.textView_pingfen);
		haopingTextView = (TextView) findViewById(R.id.textView_haoping);
		zhongpingTextView = (TextView) findViewById(R.id.textView_zhongping);
		chapingTextView = (TextView) findViewById(R.id.textView_chaping);
		weiyueTextView = (TextView) findViewById(R.id.textView_weiyue);
		pingjiaListView = (ListView) findViewById(R.id.listView_pingjia);
	}

	@Override
	protected void setListener() {
		left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Fills the header from the detail answer. Flags are compared with "1".equals, so null or any
	 * other value counts as off: identity "1" shows the verified text and anything else the
	 * unverified one, while auth24 decides whether the 24-hour payment mark is shown or removed
	 * from the layout.
	 */
	private void updateHuozhuView(ResponseAppHuoZhuDetailEntity.ResponseData data) {
		xingmingTextView.setText(data.getHzxm());
		// A malformed avatar address only prints the stack trace; the image view keeps what it
		// had, and the rest of the header is still filled.
		try {
			imageWorker.loadImage(new BaseActivity.ImageTask(touxiangImageView, new URL(data.getHztx()), mContext,
					new XtomImageTask.Size(180, 180)));
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		renzhengTextView.setText("1".equals(data.getIdentityAuth()) ? "已实名认证" : "未实名认证");
		// Score and the four counts are joined to their labels as given, e.g. a positive count of
		// 12 becomes "好评 12".
		pingfenTextView.setText("评分 " + data.getPj());
		zhifuView.setVisibility("1".equals(data.getAuth24()) ? View.VISIBLE : View.GONE);
		haopingTextView.setText("好评 " + data.getPositivecomment());
		zhongpingTextView.setText("中评 " + data.getModeratecomment());
		chapingTextView.setText("差评 " + data.getNegativecomment());
		weiyueTextView.setText("违约 " + data.getBreakcomment());
	}
}
