/*
 * Fetches one car's details by the "carId" extra in a single request and fills the views from the
 * answer. The progress dialog spans the whole request, and a failure shows one message. The title
 * text and the back button are set in setListener.
 */
package com.ixvonix.goodsowner.activity.carmanage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvonix.goodsowner.BaseActivity;
import com.ixvonix.goodsowner.BaseHttpInformation;
import com.ixvonix.goodsowner.R;
import com.ixvonix.goodsowner.entity.request.RequestAppCarDetailEntity;
import com.ixvonix.goodsowner.entity.response.ResponseAppCarDetailEntity;
import com.ixvonix.goodsowner.util.ConvertUtil;
import com.ixvonix.goodsowner.util.ViewUtil;
import com.zsapp.zs_FrameWork.ZSNetTask;
import com.zsapp.zs_FrameWork.result.ZSBaseResult;

import java.net.URL;

/**
 * 车辆详情 (extra "carId"; from the matched cars list, the waybill detail and push type 16): plate,
 * type and length, capacity, rating, tags and picture from CLIENT_DRIVER_APP_CAR_DETAIL.
 */
public class CarDetailInfoActivity extends BaseActivity {
	private TextView left;
	private TextView title;
	private ImageView carImageView;
	private TextView cphTextView;
	private TextView carTypeTextView;
	private TextView zaizhongTextView;
	private TextView pingfenTextView;

	/**
	 * Sent with the logged-in uid; null when the intent has no "carId".
	 */
	private String carId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_car_detail_info);
		super.onCreate(savedInstanceState);
		getNetWorker().request(BaseHttpInformation.CLIENT_DRIVER_APP_CAR_DETAIL,
				new RequestAppCarDetailEntity(getUser_2().getUid(), carId));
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
		// Only one request is sent here, so every success is the car detail answer and no switch
		// on the http information is needed.
		ResponseAppCarDetailEntity.Data car = getNetWorker().getGson().fromJson(baseResult.getmJsonStr(),
				ResponseAppCarDetailEntity.class).getData();
		cphTextView.setText(car.getCph());
		// The type line is the formatted length followed by the type name that ConvertUtil looks
		// up from the car-type id in clll.
		carTypeTextView.setText(String.format(getString(R.string.car_car_length_format), car.getCxcd())
				+ ConvertUtil.getCarTypeFromCarTypeId(car.getClll()));
		// Load and score each go through a string resource with one argument, so units and labels
		// live in the resources.
		zaizhongTextView.setText(getString(R.string.car_zaizhong, car.getZz()));
		pingfenTextView.setText(getString(R.string.car_pingfen, car.getPj()));
		// The four verification flags go to ViewUtil together with the tag container, and ViewUtil
		// decides how each tag is shown.
		ViewUtil.showCarVerifyInfo(findViewById(R.id.layout_car_tags), car.getIsYan(), car.getIsBiao(),
				car.getIsHuoSun(), car.getIsZhuanChe());
		try {
			// No size is given to this image task, unlike the 180 by 180 avatars on other pages.
			imageWorker.loadImage(new ImageTask(carImageView, new URL(car.getCarImg()), mContext, null));
		} catch (Exception e) {
			// no picture: the default image stays
			e.printStackTrace();
		}
	}

	@Override
	protected void callBackForGetDataFailed(ZSNetTask netTask, int failedType) {
		showTextDialog("获取失败");
	}

	@Override
	protected void getExras() {
		carId = getIntent().getStringExtra("carId");
	}

	@Override
	protected void findView() {
		left = (TextView) findViewById(R.id.title_btn_left);
		title = (TextView) findViewById(R.id.title_text);
		carImageView = (ImageView) findViewById(R.id.imageView_car);
		cphTextView = (TextView) findViewById(R.id.textView_cph);
		carTypeTextView = (TextView) findViewById(R.id.textView_car_type);
		zaizhongTextView = (TextView) findViewById(R.id.textView_zaizhong);
		pingfenTextView = (TextView) findViewById(R.id.textView_pingfen);
	}

	@Override
	protected void setListener() {
		title.setText(R.string.car_detail_title);
		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
