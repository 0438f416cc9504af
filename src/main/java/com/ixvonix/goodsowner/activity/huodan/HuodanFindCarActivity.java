/*
 * Shows the shipper's cargo orders in a pull-to-refresh list and lets the user open, delete or add
 * one. A CLIENT_SHIPPER_GET_HDLIST request is sent from onResume, from refresh and load-more, and
 * after each successful delete. The base class callbacks then show a progress dialog, parse the
 * JSON reply into responseEntity and pass its data to the adapter. A delete is confirmed in a
 * dialog before a CLIENT_SHIPPER_DEL_HD request is sent. Tapping a row, or the adapter's own
 * callback, opens HuodanFindCarListActivity with the chosen order.
 */
package com.ixvonix.goodsowner.activity.huodan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.ixvonix.goodsowner.BaseActivity;
import com.ixvonix.goodsowner.BaseApplication;
import com.ixvonix.goodsowner.BaseHttpInformation;
import com.ixvonix.goodsowner.BaseNetWorker;
import com.ixvonix.goodsowner.R;
import com.ixvonix.goodsowner.adapter.HuozhuZhaoCheHuodanAdapter;
import com.ixvonix.goodsowner.entity.request.RequestDelHdEntity;
import com.ixvonix.goodsowner.entity.request.RequestGetHdlistEntity;
import com.ixvonix.goodsowner.entity.response.ResponseGetHdlistEntity;
import com.zsapp.zs_FrameWork.ZSNetTask;
import com.zsapp.zs_FrameWork.dialog.ZSButtonDialog;
import com.zsapp.zs_FrameWork.result.ZSBaseResult;
import com.zsapp.zs_FrameWork.view.RefreshLoadmoreLayout;

import xtom.frame.view.XtomListView;
import xtom.frame.view.XtomRefreshLoadmoreLayout;

public class HuodanFindCarActivity extends BaseActivity {
	private TextView title;
	private TextView left;
	private Button right;
	
	/**
	 * Page counter: reset to 0 on pull-to-refresh and raised by one on each load-more.
	 */
	private int page = 0;
	private String uId;
	HuozhuZhaoCheHuodanAdapter huozhuZhaoCheHuodanAdapter;
	ResponseGetHdlistEntity responseEntity;
	public HuozhuZhaoCheHuodanAdapter getHuozhuZhaoCheHuodanAdapter() {
		return huozhuZhaoCheHuodanAdapter;
	}

	public void setHuozhuZhaoCheHuodanAdapter(
			HuozhuZhaoCheHuodanAdapter huozhuZhaoCheHuodanAdapter) {
		this.huozhuZhaoCheHuodanAdapter = huozhuZhaoCheHuodanAdapter;
	}

	public ResponseGetHdlistEntity getResponseEntity() {
		return responseEntity;
	}

	public void setResponseEntity(ResponseGetHdlistEntity responseEntity) {
		this.responseEntity = responseEntity;
	}

	private XtomListView listView;
	private RefreshLoadmoreLayout loadMoreLayout;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_huodan_find_car);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void callBeforeDataBack(ZSNetTask netTask) {
		// Both request types share these callbacks, so each one switches on the task's
		// BaseHttpInformation to choose its message.
		BaseHttpInformation information = (BaseHttpInformation) netTask.getHttpInformation();
		switch (information) {
			case CLIENT_SHIPPER_GET_HDLIST:
				showProgressDialog("正在获取");
				break;
			case CLIENT_SHIPPER_DEL_HD:
				showProgressDialog("正在删除");
				break;
		}
	}

	@Override
	protected void callAfterDataBack(ZSNetTask netTask) {
		cancelProgressDialog();
		// Ends the layout's refresh or load-more indicator once a request has completed.
		loadMoreLayout.refreshSuccess();
	}

	@Override
	protected void callBackForServerSuccess(ZSNetTask netTask, ZSBaseResult baseResult) {
		loadMoreLayout.refreshSuccess();
		
		BaseHttpInformation information = (BaseHttpInformation) netTask.getHttpInformation();
		switch (information) {
			case CLIENT_SHIPPER_GET_HDLIST:
				// The reply's JSON object is parsed with the networker's Gson into a new entity,
				// which replaces the previous one; updateListView then shows it in full.
				setResponseEntity(getNetWorker().getGson().fromJson(baseResult.getmJsonObject().toString(), ResponseGetHdlistEntity.class));
				updateListView();
				break;
			case CLIENT_SHIPPER_DEL_HD:
				showProgressDialog("删除成功");
				// The list is fetched again so the deleted order drops out of the adapter.
				getAllHuodanList();
				break;
		}
	}

	@Override
	protected void callBackForGetDataFailed(ZSNetTask netTask, int failedType) {
		BaseHttpInformation information = (BaseHttpInformation) netTask.getHttpInformation();
		switch (information) {
			case CLIENT_SHIPPER_GET_HDLIST:
				showTextDialog("获取失败");
				break;
			case CLIENT_SHIPPER_DEL_HD:
				showTextDialog("删除失败");
				break;
		}
	}

	@Override
	protected void findView() {
		left = (TextView) findViewById(R.id.title_btn_left);
		right = (Button) findViewById(R.id.title_btn_right);
		title = (TextView) findViewById(R.id.title_text);
		
		listView = (XtomListView) findViewById(R.id.listView_huodan_list);
		huozhuZhaoCheHuodanAdapter = new HuozhuZhaoCheHuodanAdapter(mContext);
		huozhuZhaoCheHuodanAdapter.setHuozhuZhaoCheHuodanAdapterListener(new HuozhuZhaoCheHuodanAdapter.HuozhuZhaoCheHuodanAdapterListener() {
			
			@Override
			public void shouldDeleteHuodan(final int position) {
				ZSButtonDialog buttonDialog = new ZSButtonDialog(mContext);
				buttonDialog.setText("确定删除该货单？");
				buttonDialog.setLeftButtonText(R.string.public_cancel);
				buttonDialog.setRightButtonText(R.string.public_confirm);
				buttonDialog.setRightButtonTextColor(mContext.getResources().getColor(R.color.theme_color_1));
				buttonDialog.setButtonListener(new ZSButtonDialog.OnButtonListener() {
					
					@Override
					public void onRightButtonClick(ZSButtonDialog dialog) {
						dialog.cancel();
						deleteHuodan(position);
					}
					
					@Override
					public void onLeftButtonClick(ZSButtonDialog dialog) {
						dialog.cancel();
					}
				});
			}
			
			@Override
			public void gotoHuodanFindCarList(int position) {
				toHuodanFindCarList(position);
			}
		});
		// Row taps and the adapter's gotoHuodanFindCarList callback both lead to
		// toHuodanFindCarList.
		listView.setAdapter(huozhuZhaoCheHuodanAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				toHuodanFindCarList(position);
			}
		});
		
		loadMoreLayout = (RefreshLoadmoreLayout) findViewById(R.id.refreshLoadmoreLayout);
		loadMoreLayout.setOnStartListener(new XtomRefreshLoadmoreLayout.OnStartListener() {
			
			@Override
			public void onStartRefresh(XtomRefreshLoadmoreLayout v) {
				// A refresh goes back to page 0 before fetching.
				page = 0;
				getAllHuodanList();
			}
			
			@Override
			public void onStartLoadmore(XtomRefreshLoadmoreLayout v) {
				page = page + 1;
				getAllHuodanList();
			}
		});
		
	}
	/**
	 * Opens the order detail list for the item at this position; if the adapter returns null for
	 * it, nothing happens. The id and the whole Serializable entity are passed under two separate
	 * keys.
	 */
	private void toHuodanFindCarList(int position){
		
		ResponseGetHdlistEntity.Data entity = huozhuZhaoCheHuodanAdapter.getItem(position);
		if(entity != null){
			Intent intent = new Intent(HuodanFindCarActivity.this, HuodanFindCarListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("ACTIVITY_INTENT_ARG_KEY_HUODAN_ID",entity.getHdid());
			bundle.putSerializable("ACTIVITY_INTENT_ARG_KEY_HUODAN_OBJECT",entity);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	@Override
	protected void getExras() {
		getIntent().getExtras();
		// uId comes from the logged-in user held by BaseApplication and is used to build both the
		// list and the delete requests.
		uId = BaseApplication.getInstance().getUser_2().getUid();
	}

	@Override
	protected void setListener() {
		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Clears the title and turns the right title button into a visible add button.
		title.setText("");
		right.setBackgroundResource(R.drawable.carlist_top_add_button);
		right.setVisibility(View.VISIBLE);
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addHuodanAction();
			}
		});
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Fetching on every resume also refreshes the list when the user comes back from
		// HuodanAddActivity or the detail screen.
		getAllHuodanList();
	}
	
	private void getAllHuodanList() {
		RequestGetHdlistEntity mHttpRequestEntity = new RequestGetHdlistEntity(uId);
		BaseNetWorker mNetWorker = getNetWorker();
		// The uid is overwritten with the base class's current user before the entity is formatted
		// and sent.
		mHttpRequestEntity.setUid(getUser_2().getUid());
		mNetWorker.formatRequestEntity(mHttpRequestEntity);
		mNetWorker.request(BaseHttpInformation.CLIENT_SHIPPER_GET_HDLIST, mHttpRequestEntity);
	}
	private void deleteHuodan(int position) {
		ResponseGetHdlistEntity.Data entity = huozhuZhaoCheHuodanAdapter.getItem(position);
		if(entity!=null){
			// The delete targets the order's hdid, not its list position, so the request stays
			// correct after the list has changed order.
			RequestDelHdEntity mHttpRequestEntity = new RequestDelHdEntity(uId, entity.getHdid());
			BaseNetWorker mNetWorker = getNetWorker();
			mNetWorker.request(BaseHttpInformation.CLIENT_SHIPPER_DEL_HD, mHttpRequestEntity);
		}
		
	}
	private void updateListView(){
		// Does nothing until a list reply has arrived; after that, setMarkerData replaces the
		// adapter's rows and notifyDataSetChanged redraws them.
		if(responseEntity!=null){
			huozhuZhaoCheHuodanAdapter.setMarkerData(responseEntity.getData());
			huozhuZhaoCheHuodanAdapter.notifyDataSetChanged();
		}
	}
	
	private void addHuodanAction(){
		// The new screen is started without a result callback; the list is updated by the fetch in
		// onResume when the user comes back.
		Intent addHuodanIntent = new Intent(mContext, HuodanAddActivity.class);
		startActivity(addHuodanIntent);
	}
}
