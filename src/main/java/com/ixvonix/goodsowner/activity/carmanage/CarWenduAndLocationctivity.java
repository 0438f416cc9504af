/*
 * Fetches a car's temperature readings and last known address in one request and shows them. The
 * address appears as one line of text and each reading as a row of a plain list. The car id and
 * optional time bounds come from the intent bundle, and the empty view set in findView covers an
 * answer with no readings.
 */
package com.ixvonix.goodsowner.activity.carmanage;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvonix.goodsowner.BaseActivity;
import com.ixvonix.goodsowner.BaseHttpInformation;
import com.ixvonix.goodsowner.R;
import com.ixvonix.goodsowner.entity.request.RequestCarTemperatureEntity;
import com.ixvonix.goodsowner.entity.response.ResponseCarTemperatureEntity;
import com.zsapp.zs_FrameWork.ZSNetTask;
import com.zsapp.zs_FrameWork.result.ZSBaseResult;

import java.util.ArrayList;

/**
 * 温度和位置 of a car with isBiao or isZhuanChe "1" (ACTIVITY_INTENT_ARG_KEY_CARID; from a waybill
 * also ACTIVITY_INTENT_ARG_KEY_WENKONG_START_TIME / _END_TIME, the bounds of its readings):
 * CLIENT_DRIVER_CAR_TEMPERATURE gives the readings, shown as a list, and the car's last place, as text.
 */
public class CarWenduAndLocationctivity extends BaseActivity {
	private TextView left;
	private TextView title;
	private TextView locationTextView;
	private ListView wenduListView;

	private String carId;
	/**
	 * Null when the bundle lacks the key, as when the page is not opened from a waybill; they are
	 * sent as they are.
	 */
	private String startTime;
	private String endTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_car_wendu_and_location);
		super.onCreate(savedInstanceState);
		getNetWorker().request(BaseHttpInformation.CLIENT_DRIVER_CAR_TEMPERATURE,
				new RequestCarTemperatureEntity(getUser_2().getUid(), carId, startTime, endTime));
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
		ResponseCarTemperatureEntity.Data data = getNetWorker().getGson().fromJson(baseResult.getmJsonStr(),
				ResponseCarTemperatureEntity.class).getData();
		locationTextView.setText(getString(R.string.car_location, data.getAddress()));
		// Rows keep the server's order; each one is the car_wendu_item resource filled with the
		// reading's time and temperature.
		ArrayList<String> rows = new ArrayList<String>();
		for (ResponseCarTemperatureEntity.Reading reading : data.getList()) {
			rows.add(getString(R.string.car_wendu_item, reading.getTime(), reading.getTemperature()));
		}
		// A new adapter for each answer replaces the rows rather than appending to them.
		wenduListView.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, rows));
	}

	@Override
	protected void callBackForGetDataFailed(ZSNetTask netTask, int failedType) {
		showTextDialog("获取失败");
	}

	@Override
	protected void getExras() {
		Bundle bundle = getIntent().getExtras();
		// getExtras is read without a null check, so the page must be opened with a bundle.
		carId = bundle.getString("ACTIVITY_INTENT_ARG_KEY_CARID");
		startTime = bundle.getString("ACTIVITY_INTENT_ARG_KEY_WENKONG_START_TIME");
		endTime = bundle.getString("ACTIVITY_INTENT_ARG_KEY_WENKONG_END_TIME");
	}

	@Override
	protected void findView() {
		left = (TextView) findViewById(R.id.title_btn_left);
		title = (TextView) findViewById(R.id.title_text);
		locationTextView = (TextView) findViewById(R.id.textView_location);
		wenduListView = (ListView) findViewById(R.id.listView_wendu);
		// The ListView shows it while it has no adapter or the adapter has no rows, including
		// before the answer arrives.
		wenduListView.setEmptyView(findViewById(R.id.textView_empty));
	}

	@Override
	protected void setListener() {
		title.setText(R.string.car_wendu_title);
		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
