/*
 * Shows one yundan's details, chosen by the yundan id in the launching intent, and runs the
 * actions the shipper can take on it. Each onResume sends a CLIENT_SHIPPER_GET_YDDETAIL request.
 * On success the JSON is parsed into responseGetYddetailEntity, and updateView fills in the car
 * info, the tag icons, the loading/unloading list, the title button and the bottom bar from the
 * numeric state. Click handlers read that stored entity, so they depend on a detail response
 * having arrived first. A successful stop or confirm-delivery request fetches the details again.
 * The reissue path fetches a huodan, opens HuodanAddActivity with it and closes this screen.
 */
package com.ixvonix.goodsowner.activity.yundan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixvonix.goodsowner.BaseActivity;
import com.ixvonix.goodsowner.BaseApplication;
import com.ixvonix.goodsowner.BaseHttpInformation;
import com.ixvonix.goodsowner.BaseNetWorker;
import com.ixvonix.goodsowner.R;
import com.ixvonix.goodsowner.activity.carmanage.CarDetailInfoActivity;
import com.ixvonix.goodsowner.activity.carmanage.CarWenduAndLocationctivity;
import com.ixvonix.goodsowner.activity.fragment.YundanGuanliFragment;
import com.ixvonix.goodsowner.activity.huodan.HuodanAddActivity;
import com.ixvonix.goodsowner.adapter.YundanDetailZhuanghuodiXiehuodiListAdapter;
import com.ixvonix.goodsowner.adapter.YundanDetailZhuanghuodiXiehuodiListAdapter.YundanDetailZhuanghuodiXiehuodiListAdapterListener;
import com.ixvonix.goodsowner.entity.request.RequestGetHdByYd;
import com.ixvonix.goodsowner.entity.request.RequestGetYddetailEntity;
import com.ixvonix.goodsowner.entity.request.RequestYdConfirmPayEntity;
import com.ixvonix.goodsowner.entity.request.RequestYdStopEntity;
import com.ixvonix.goodsowner.entity.response.ResponseGetHdByYd;
import com.ixvonix.goodsowner.entity.response.ResponseGetHdByYd.ResponseGetHdByYdData;
import com.ixvonix.goodsowner.entity.response.ResponseGetYddetailEntity;
import com.ixvonix.goodsowner.entity.response.ResponsePublicZhuanghuodiXiehuodiEntity;
import com.ixvonix.goodsowner.entity.response.ResponsePublicZhuanghuodiXiehuodiEntity.XiehuodiEntity;
import com.ixvonix.goodsowner.entity.response.ResponsePublicZhuanghuodiXiehuodiEntity.ZhuanghuodiEntity;
import com.ixvonix.goodsowner.viewholder.PublicCarYanBiaoBaoZhuanTagViewHolder;
import com.zsapp.zs_FrameWork.ZSNetTask;
import com.zsapp.zs_FrameWork.dialog.ZSButtonDialog;
import com.zsapp.zs_FrameWork.dialog.ZSButtonDialog.OnButtonListener;
import com.zsapp.zs_FrameWork.result.ZSBaseResult;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class YundanXiangQingActivity extends BaseActivity {
	private TextView left;
	private Button right;
	private TextView title;
	
	private ListView listView;
	/**
	 * Rebuilt in updateView: loading points first, then unloading points. The list item click
	 * checks its size so it does nothing before any data has loaded.
	 */
	private List<ResponsePublicZhuanghuodiXiehuodiEntity> zhxhDEntityList = new ArrayList<ResponsePublicZhuanghuodiXiehuodiEntity>();
	private YundanDetailZhuanghuodiXiehuodiListAdapter zhuanghuoXiehuoDiListAdapter;

	private ImageView chezhuTouxiangImageView;
	private TextView chepaihaoTextView;
	private RatingBar pingfenRatingBar;
	private PublicCarYanBiaoBaoZhuanTagViewHolder publicCarYanBiaoBaoZhuanTagViewHolder;

	private ImageButton callChezhuPhoneImageButton;

	private TextView wendujiankongTextView;

	// 底部操作条
	private View bottomView;
	private TextView bottomActionTextView;
	private TextView bottomFirstTextView;
	private TextView bottomSecondTextView;
	
	private View cheliangBiaoshiTipView;

	/**
	 * Bottom action labels indexed directly by the yundan state number in updateButtonActionView,
	 * so the state must be 0 to 5. For example, state 3 gives "确认送达" and state 5 gives "查看评价".
	 */
	String[] stateStr = { 
			"重新发布", 
			"未装货",
			"已装货", 
			"确认送达", 
			"评价", 
			"查看评价" 
		};
	
	/**
	 * Current user's uid, taken from the application user in getExras. It is sent in every request
	 * and compared with finishuid to decide which bottom actions apply.
	 */
	private String uId;
	private String yundanId;

	/**
	 * Null until the first detail request succeeds. The click handlers and bottom actions
	 * dereference it without a null check.
	 */
	private ResponseGetYddetailEntity responseGetYddetailEntity;

	public ResponseGetYddetailEntity getResponseGetYddetailEntity() {
		return responseGetYddetailEntity;
	}

	public void setResponseGetYddetailEntity(ResponseGetYddetailEntity responseGetYddetailEntity) {
		this.responseGetYddetailEntity = responseGetYddetailEntity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the views exist before the base class
		// continues its own creation steps.
		setContentView(R.layout.activity_yundan_xiang_qing);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void callBeforeDataBack(ZSNetTask netTask) {
		// The request type picks the wait message. The detail fetch uses a progress dialog and the
		// other requests use a text dialog. callAfterDataBack cancels the progress dialog once any
		// request returns.
		BaseHttpInformation information = (BaseHttpInformation) netTask.getHttpInformation();
		switch (information) {
		case CLIENT_SHIPPER_GET_YDDETAIL:
			showProgressDialog("正在获取");
			break;
		case CLIENT_SHIPPER_YD_CONFIRM_PAY:
			showTextDialog("正在确认");
			break;
		case CLIENT_SHIPPER_GET_HDBYYD:
			showTextDialog("正在获取");
			break;
		case CLIENT_SHIPPER_YUNDAN_STOP:
			showTextDialog("正在终止");
			break;
		case CLIENT_DRIVER_YUNDAN_FINISH:
			showTextDialog("正在提交");
			break;
		}
	}

	@Override
	protected void callAfterDataBack(ZSNetTask netTask) {
		cancelProgressDialog();
	}

	@Override
	protected void callBackForServerSuccess(ZSNetTask netTask, ZSBaseResult baseResult) {
		BaseHttpInformation information = (BaseHttpInformation) netTask.getHttpInformation();
		switch (information) {
		case CLIENT_SHIPPER_GET_YDDETAIL:
			// Gson turns the raw JSON object into the detail entity, and updateView then redraws
			// every section from it.
			setResponseGetYddetailEntity(getNetWorker().getGson().fromJson(baseResult.getmJsonObject().toString(), ResponseGetYddetailEntity.class));
			updateView();
			break;
		case CLIENT_SHIPPER_YD_CONFIRM_PAY:
			// Confirming delivery, stopping and finishing change the yundan's state, so the
			// details are fetched again to refresh the buttons and labels.
			getYundanDetail();
			break;
		case CLIENT_SHIPPER_GET_HDBYYD:
			ResponseGetHdByYd entity =  getNetWorker().getGson().fromJson(baseResult.getmJsonObject().toString(), ResponseGetHdByYd.class);
			// Without huodan data nothing happens, and this screen stays open.
			if (entity != null && entity.getData() != null) {
				gotoHuodanAddView(entity.getData());	
			}
			break;
		case CLIENT_SHIPPER_YUNDAN_STOP:
			getYundanDetail();
			break;
		case CLIENT_DRIVER_YUNDAN_FINISH:
			getYundanDetail();
			break;
		}
	}

	@Override
	protected void callBackForGetDataFailed(ZSNetTask netTask, int failedType) {
		BaseHttpInformation information = (BaseHttpInformation) netTask.getHttpInformation();
		switch (information) {
		case CLIENT_SHIPPER_GET_YDDETAIL:
			showTextDialog("获取失败");
			break;
		case CLIENT_SHIPPER_YD_CONFIRM_PAY:
			showTextDialog("确认失败");
			break;
		case CLIENT_SHIPPER_GET_HDBYYD:
			showTextDialog("失败");
			break;
		case CLIENT_SHIPPER_YUNDAN_STOP:
			showTextDialog("终止失败");
			break;
		case CLIENT_DRIVER_YUNDAN_FINISH:
			showTextDialog("提交已送达失败");
			break;
		}
	}

	@Override
	protected void findView() {
		Log.i("", "findView 1");
		left = (TextView) findViewById(R.id.title_btn_left);
		right = (Button) findViewById(R.id.title_btn_right);
		title = (TextView) findViewById(R.id.title_text);

		listView = (ListView)findViewById(R.id.listView_zhuanghuodi);
		//单击电话
		listView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Dials the phone number of the tapped loading/unloading point with ACTION_CALL.
				// The check skips taps while the list is still empty.
				if (zhxhDEntityList.size() > 0) {
					Intent intent = new Intent(Intent.ACTION_CALL,
						Uri.parse("tel:" + zhuanghuoXiehuoDiListAdapter.getItem(position).getDh()));
					startActivity(intent);
				}
			}
		});
		zhuanghuoXiehuoDiListAdapter = new YundanDetailZhuanghuodiXiehuodiListAdapter(this);
		zhuanghuoXiehuoDiListAdapter.setYundanDetailZhuanghuodiXiehuodiListAdapterListener(new YundanDetailZhuanghuodiXiehuodiListAdapterListener() {
			
			@Override
			public void shouldCallTheHuozhu(int position) {
				// An empty phone number takes the "没有电话" dialog path, where both buttons only
				// cancel the dialog. Otherwise the point's number is dialed directly.
				if (isNull(zhuanghuoXiehuoDiListAdapter.getItem(position).getDh())) {
					ZSButtonDialog buttonDialog = new ZSButtonDialog(YundanXiangQingActivity.this);
					buttonDialog.setText("没有电话");
					buttonDialog.setRightButtonText(R.string.public_confirm);
					buttonDialog.setRightButtonTextColor(getResources().getColor(R.color.theme_color_1));
					buttonDialog.setButtonListener(new OnButtonListener() {
						
						@Override
						public void onRightButtonClick(ZSButtonDialog dialog) {
							dialog.cancel();
						}
						
						@Override
						public void onLeftButtonClick(ZSButtonDialog dialog) {
							dialog.cancel();
						}
					});
				} else {
					Intent intent = new Intent(Intent.ACTION_CALL,
							Uri.parse("tel:" + zhuanghuoXiehuoDiListAdapter.getItem(position).getDh()));
							startActivity(intent);
				}
			}
		});
		listView.setAdapter(zhuanghuoXiehuoDiListAdapter);

		Log.i("", "findView 2");
		chezhuTouxiangImageView = (ImageView) findViewById(R.id.imageView_che);
		chepaihaoTextView = (TextView) findViewById(R.id.textView_chepaihao);
		pingfenRatingBar = (RatingBar) findViewById(R.id.ratingBar);
		
		// One shared listener for the rating bar, the car image and the plate text. It opens the
		// car detail screen with the carid of the loaded yundan.
		OnClickListener cheXiangqingOnClickListener = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent carDetailIntent = new Intent(mContext, CarDetailInfoActivity.class);
				carDetailIntent.putExtra("carId", responseGetYddetailEntity.getData().getCarid());
				startActivity(carDetailIntent);
			}
		};
		pingfenRatingBar.setOnClickListener(cheXiangqingOnClickListener);
		chezhuTouxiangImageView.setOnClickListener(cheXiangqingOnClickListener);
		chepaihaoTextView.setOnClickListener(cheXiangqingOnClickListener);

		// Tapping the tag row shows the tag explanation overlay. Tapping the overlay hides it
		// again.
		findViewById(R.id.relativeLayout_yan_biao_bao_zhuang).setOnClickListener(
				new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						cheliangBiaoshiTipView.setVisibility(View.VISIBLE);
					}
				});
		
		publicCarYanBiaoBaoZhuanTagViewHolder = new PublicCarYanBiaoBaoZhuanTagViewHolder();
		publicCarYanBiaoBaoZhuanTagViewHolder.carYanIv = (ImageView) findViewById(R.id.carYanIv);
		publicCarYanBiaoBaoZhuanTagViewHolder.carBiaoIv = (ImageView) findViewById(R.id.carBiaoIv);
		publicCarYanBiaoBaoZhuanTagViewHolder.carBaoIv = (ImageView)findViewById(R.id.carBaoIv);
		publicCarYanBiaoBaoZhuanTagViewHolder.carZhuanIv = (ImageView)findViewById(R.id.carZhuanIv);
		
		Log.i("", "findView 3");
		callChezhuPhoneImageButton = (ImageButton) findViewById(R.id.imageButton_call_the_chezhu);
		Log.i("", "findView 4");
		wendujiankongTextView = (TextView) findViewById(R.id.textView_wendujiankong);

		bottomView = findViewById(R.id.bottom_view);
		// The bottom bar stays hidden, with its text cleared, until updateButtonActionView shows
		// it after the details arrive.
		bottomView.setVisibility(View.INVISIBLE);
		bottomActionTextView = (TextView) findViewById(R.id.textView_bottom_action);
		bottomActionTextView.setText("");
		bottomActionTextView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				bottomAction();
			}
		});
		bottomFirstTextView = (TextView) findViewById(R.id.textView_title);
		bottomFirstTextView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				bottom1Action();
			}
		});
		bottomSecondTextView = (TextView) findViewById(R.id.textView_title2);
		bottomSecondTextView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				bottom2Action();
			}
		});
		cheliangBiaoshiTipView = findViewById(R.id.relativeLayout_cheliang_biaoshi_tip_view);
		cheliangBiaoshiTipView.setVisibility(View.INVISIBLE);
		cheliangBiaoshiTipView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cheliangBiaoshiTipView.setVisibility(View.INVISIBLE);
			}
		});
	}

	@Override
	protected void getExras() {
		Bundle bundle = this.getIntent().getExtras();

		// With no logged-in user, uId stays null. Requests are then sent with a null uid, and the
		// finishuid comparisons never match it.
		if (BaseApplication.getInstance().getUser_2() != null) {
			uId = BaseApplication.getInstance().getUser_2().getUid();
		}
		// The launching intent must carry extras with this key, because the bundle is used without
		// a null check.
		yundanId = bundle.getString("ACTIVITY_INTENT_ARG_KEY_YUNDAN_ID");
	}

	@Override
	protected void setListener() {
		left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The title button starts as a visible "终止" button. updateView later resets its text and
		// visibility from the state, but the listener stays attached.
		right.setText("终止");
		right.setVisibility(View.VISIBLE);
		right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				zhongzhiyundan();
			}
		});
		
		callChezhuPhoneImageButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_CALL,
						Uri.parse("tel:" + responseGetYddetailEntity.getData().getPhone()));
				startActivity(intent);
			}
		});

		wendujiankongTextView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Temperature monitoring is opened only when gbyz or specialcarauth is "1". In
				// every other case the car_not_zhuanche_tip dialog path is taken. The monitor
				// screen gets the carid and the start and end times of the transport window.
				if ( !responseGetYddetailEntity.getData().getGbyz().equalsIgnoreCase("1") && !responseGetYddetailEntity.getData().getSpecialcarauth().equalsIgnoreCase("1")) {
					ZSButtonDialog buttonDialog = new ZSButtonDialog(mContext);
					buttonDialog.setText(R.string.car_not_zhuanche_tip);
					buttonDialog.setRightButtonText(R.string.public_confirm);
					buttonDialog.setRightButtonTextColor(mContext.getResources().getColor(R.color.theme_color_1));
					buttonDialog.setButtonListener(new OnButtonListener() {
						
						@Override
						public void onRightButtonClick(ZSButtonDialog dialog) {
							dialog.cancel();
						}
						
						@Override
						public void onLeftButtonClick(ZSButtonDialog dialog) {
							dialog.cancel();
						}
					});
				} else {
					Intent intent = new Intent(YundanXiangQingActivity.this,CarWenduAndLocationctivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("ACTIVITY_INTENT_ARG_KEY_CARID", responseGetYddetailEntity.getData().getCarid());
					bundle.putString("ACTIVITY_INTENT_ARG_KEY_WENKONG_START_TIME", responseGetYddetailEntity.getData().getStarttime());
					bundle.putString("ACTIVITY_INTENT_ARG_KEY_WENKONG_END_TIME", responseGetYddetailEntity.getData().getEndtime());
					intent.putExtras(bundle);
					startActivity(intent);
				}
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
		// Fetching in onResume reloads the details each time the screen comes back, such as after
		// returning from an evaluation or receipt screen.
		getYundanDetail();
	}

	private void getYundanDetail() {
		RequestGetYddetailEntity entity = new RequestGetYddetailEntity(uId, yundanId);
		BaseNetWorker netWorker = getNetWorker();
		netWorker.request(BaseHttpInformation.CLIENT_SHIPPER_GET_YDDETAIL, entity);
	}

	private void updateView() {
		Log.i("", "updateView 1");
		// Without detail data the method returns early, and the views keep whatever they showed
		// before.
		if (responseGetYddetailEntity == null || responseGetYddetailEntity.getData() == null) {
			return;
		}
		chepaihaoTextView.setText(responseGetYddetailEntity.getData().getCph());

		pingfenRatingBar.setMax(5);
		// The rating is parsed from a string on a 5-star scale, so "4.5" shows four and a half
		// stars. A null or non-numeric value makes parseFloat throw.
		pingfenRatingBar.setRating(Float.parseFloat(responseGetYddetailEntity.getData().getPj()));

		// Each of the four tag icons is disabled first and enabled only when its flag equals "1",
		// ignoring case. A redraw therefore never leaves an icon enabled from an earlier response.
		publicCarYanBiaoBaoZhuanTagViewHolder.carBiaoIv.setEnabled(false);
		if (responseGetYddetailEntity.getData().getGbyz().equalsIgnoreCase("1")) {
			publicCarYanBiaoBaoZhuanTagViewHolder.carBiaoIv.setEnabled(true);
		}
		
		publicCarYanBiaoBaoZhuanTagViewHolder.carYanIv.setEnabled(false);
		if (responseGetYddetailEntity.getData().getXszyz().equalsIgnoreCase("1")) {
			publicCarYanBiaoBaoZhuanTagViewHolder.carYanIv.setEnabled(true);
		}
		
		publicCarYanBiaoBaoZhuanTagViewHolder.carZhuanIv.setEnabled(false);
		if(responseGetYddetailEntity.getData().getSpecialcarauth().equalsIgnoreCase("1")) {
			publicCarYanBiaoBaoZhuanTagViewHolder.carZhuanIv.setEnabled(true);
		}
		
		publicCarYanBiaoBaoZhuanTagViewHolder.carBaoIv.setEnabled(false);
		if(responseGetYddetailEntity.getData().getCargoauth().equalsIgnoreCase("1")) {
			publicCarYanBiaoBaoZhuanTagViewHolder.carBaoIv.setEnabled(true);
		}

		Log.i("", "updateView 2");
		zhxhDEntityList = new ArrayList<ResponsePublicZhuanghuodiXiehuodiEntity>();
		if (responseGetYddetailEntity.getData().getZhlist() != null) {
			for (int i = 0; i < responseGetYddetailEntity.getData().getZhlist().size(); i++) {
				ZhuanghuodiEntity zh = responseGetYddetailEntity.getData().getZhlist().get(i);

				ResponsePublicZhuanghuodiXiehuodiEntity entity = new ResponsePublicZhuanghuodiXiehuodiEntity(zh);
				// The index label is empty for the first entry of each group and then "2", "3" and
				// so on. For example, 2 loading and 3 unloading points give "", "2", "", "2", "3".
				entity.setIndexStr(i == 0 ? "" : (i + 1) + "");
				zhxhDEntityList.add(entity);
			}
		}
		if (responseGetYddetailEntity.getData().getXhlist() != null) {
			for (int i = 0; i < responseGetYddetailEntity.getData().getXhlist().size(); i++) {
				XiehuodiEntity xh = responseGetYddetailEntity.getData().getXhlist().get(i);

				ResponsePublicZhuanghuodiXiehuodiEntity entity = new ResponsePublicZhuanghuodiXiehuodiEntity(xh);
				entity.setIndexStr(i == 0 ? "" : (i + 1) + "");
				zhxhDEntityList.add(entity);
			}
		}
		Log.i("", "updateView 3");
		// The adapter gets the new list instance, because zhxhDEntityList was replaced and not
		// cleared.
		zhuanghuoXiehuoDiListAdapter.setMarkerData(zhxhDEntityList);
		zhuanghuoXiehuoDiListAdapter.notifyDataSetChanged();

		showUserPic();
		// The state string must hold an integer, or parseInt throws before the buttons are
		// updated.
		int state = Integer.parseInt(responseGetYddetailEntity.getData().getState());
		// The title button keeps its listener. Only states 1 and 2 give it the "终止" text, and
		// every other state hides it.
		right.setText("");
		// States 1 and 2 get the "终止" text. States 3, 4, 5 and any other value leave the text
		// empty.
		switch (state) {
		case 1:
			right.setText("终止");
			break;
		case 2:
			right.setText("终止");
			break;
		case 3:
			break;
		case 4:
			break;
		case 5:
			break;
		}
		// The button shows only when a case above gave it text.
		right.setVisibility(right.getText().length() > 0 ? View.VISIBLE : View.INVISIBLE);
		updateButtonActionView();
	}

	/**
	 * Loads the car image from the carimage URL without caching, with mr_user as the default. A
	 * null or malformed URL throws in the URL constructor, and the catch shows mr_user instead.
	 */
	private void showUserPic() {
		URL imgurl;
		try {
			imgurl = new URL(responseGetYddetailEntity.getData().getCarimage());
			ImageTask imageTask = new ImageTask(chezhuTouxiangImageView, imgurl, mContext, null);
			imageTask.setDefaultImageResource(R.drawable.mr_user);
			imageWorker.loadImageWithoutCache(imageTask);
		} catch (Exception e) {
			e.printStackTrace();
			chezhuTouxiangImageView.setImageResource(R.drawable.mr_user);
		}
	}
	
	/**
	 * Shows the bottom bar and sets its three texts from the state. The main text comes from
	 * stateStr but is blanked when the current user is the finishuid. The first text is set only
	 * for state 0 (evaluation, chosen by zzflag) and states 3 and 4 (receipt). For example, state
	 * 4 with another user's finishuid shows "评价" plus "查看回单".
	 */
	private void updateButtonActionView() {
		bottomView.setVisibility(View.VISIBLE);
		
		// With a null state the bar is shown but its texts keep their previous values.
		if (responseGetYddetailEntity.getData().getState() != null) {
			int state = Integer.parseInt(responseGetYddetailEntity.getData().getState());

			bottomActionTextView.setText(stateStr[state]);
			bottomFirstTextView.setText("");
			bottomSecondTextView.setText("");
			
			if (responseGetYddetailEntity.getData().getFinishuid() != null && responseGetYddetailEntity.getData().getFinishuid().equalsIgnoreCase(uId)) {
				bottomActionTextView.setText("");
			}
			
			switch (state) {
			case 0:
				// In state 0, zzflag 0 offers "评价" and zzflag 1 offers "查看评价". Either one appears
				// only when finishuid is set and belongs to another user.
				if (responseGetYddetailEntity.getData().getZzflag() != null) {
					int zzFlag = Integer.parseInt(responseGetYddetailEntity.getData().getZzflag());
					
					switch (zzFlag) {
					case 0:
						if (responseGetYddetailEntity.getData().getFinishuid() != null && !responseGetYddetailEntity.getData().getFinishuid().equalsIgnoreCase(uId)) {
							bottomFirstTextView.setText("评价");
						}
						
						break;
					case 1:
						if (responseGetYddetailEntity.getData().getFinishuid() != null && !responseGetYddetailEntity.getData().getFinishuid().equalsIgnoreCase(uId)) {
							bottomFirstTextView.setText("查看评价");
						}
						break;
					}
				}
				
				// In state 0 the current user, as finishuid, gets no actions, so the whole bar is
				// hidden.
				if (responseGetYddetailEntity.getData().getFinishuid() != null && responseGetYddetailEntity.getData().getFinishuid().equalsIgnoreCase(uId)) {
					bottomView.setVisibility(View.INVISIBLE);
				}
				
				break;
			case 3:
				bottomFirstTextView.setText("查看回单");
				break;
			case 4:
				bottomFirstTextView.setText("查看回单");
				break;
			}
		}
	}
	
	/**
	 * Handles the main bottom action with the same state rules as its label. State 0 reissues
	 * unless the current user is finishuid. State 3 goes through a delivery confirmation dialog.
	 * State 4 starts an evaluation and state 5 opens the evaluation view. States 1 and 2 do
	 * nothing.
	 */
	private void bottomAction() {
		if (responseGetYddetailEntity.getData().getState() != null) {
			int state = Integer
					.parseInt(responseGetYddetailEntity.getData().getState());

			switch (state) {
			case 0:
				if (responseGetYddetailEntity.getData().getFinishuid() != null
						&& responseGetYddetailEntity.getData().getFinishuid()
						.equalsIgnoreCase(uId)) {

				} else {
					chongxinfabuHuodan();
				}
				break;
			case 1:
				break;
			case 2:
				break;
			case 3:
				ZSButtonDialog yisongdaButtonDialog = new ZSButtonDialog(
						mContext);
				yisongdaButtonDialog.setText("确定货物已送达？");
				yisongdaButtonDialog
						.setLeftButtonText(R.string.public_cancel);
				yisongdaButtonDialog
						.setRightButtonText(R.string.public_confirm);
				yisongdaButtonDialog.setRightButtonTextColor(mContext
						.getResources().getColor(R.color.theme_color_1));
				yisongdaButtonDialog
						.setButtonListener(new OnButtonListener() {
							@Override
							public void onRightButtonClick(
									ZSButtonDialog dialog) {
								// The dialog is dismissed before the confirm-delivery request is
								// sent.
								dialog.cancel();

								querenyisongda();
							}

							@Override
							public void onLeftButtonClick(ZSButtonDialog dialog) {
								dialog.cancel();
							}
						});
				break;
			case 4:
				pingjiaAction();
				break;
			case 5:
				chakanPingjiaAction();
				break;
			}
		}
	}
	
	/**
	 * Mirrors the first-text labels set in updateButtonActionView. In state 0 it evaluates or
	 * views the evaluation by zzflag, again only when finishuid is another user. States 3 and 4
	 * open the receipt screen.
	 */
	private void bottom1Action() {
		if (responseGetYddetailEntity.getData().getState() != null) {
			int state = Integer.parseInt(responseGetYddetailEntity.getData().getState());
			
			switch (state) {
			case 0:
				
				if (responseGetYddetailEntity.getData().getZzflag() != null) {
					int zzFlag = Integer.parseInt(responseGetYddetailEntity.getData().getZzflag());
					
					switch (zzFlag) {
					case 0:
						
						if (responseGetYddetailEntity.getData().getFinishuid() != null && !responseGetYddetailEntity.getData().getFinishuid().equalsIgnoreCase(uId)) {
							pingjiaAction();
						}
						
						break;
					case 1:
						if (responseGetYddetailEntity.getData().getFinishuid() != null && !responseGetYddetailEntity.getData().getFinishuid().equalsIgnoreCase(uId)) {
							chakanPingjiaAction();
						}
						break;
					}
				}
				
				
				
				break;
			case 1:
				break;
			case 2:
				break;
			case 3:
				gotoChakanHuidanView();
				break;
			case 4:
				gotoChakanHuidanView();
				break;
			case 5:
				break;
			}
		}
	}
	
	private void bottom2Action() {
		if (responseGetYddetailEntity.getData().getState() != null) {
			int state = Integer.parseInt(responseGetYddetailEntity.getData().getState());
			
			switch (state) {
			case 0:
				break;
			case 1:
				break;
			}
		}
	}
	
	/**
	 * Opens the receipt view for this yundan, passing only its id.
	 */
	private void gotoChakanHuidanView() {
		Intent intent = new Intent(this,YundanHuidanChakanActivity.class);
		
		Bundle bundle = new Bundle();
		bundle.putString("ACTIVITY_INTENT_ARG_KEY_YUNDAN_ID", yundanId);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Asks for confirmation before stopping the yundan. Only the confirm button sends
	 * CLIENT_SHIPPER_YUNDAN_STOP, and its success triggers a fresh detail fetch.
	 */
	private void zhongzhiyundan() {
		ZSButtonDialog buttonDialog = new ZSButtonDialog(mContext);
		buttonDialog.setText("终止运单管理前，应告知对方，取得对方的谅解。");
		buttonDialog.setLeftButtonText(R.string.public_cancel);
		buttonDialog.setRightButtonText(R.string.public_confirm);
		buttonDialog.setRightButtonTextColor(mContext.getResources().getColor(R.color.theme_color_1));
		buttonDialog.setButtonListener(new OnButtonListener() {
			
			@Override
			public void onRightButtonClick(ZSButtonDialog dialog) {
				dialog.cancel();
				RequestYdStopEntity entity = new RequestYdStopEntity(uId, yundanId);
				BaseNetWorker netWorker = getNetWorker();
				netWorker.request(BaseHttpInformation.CLIENT_SHIPPER_YUNDAN_STOP, entity);
			}
			
			@Override
			public void onLeftButtonClick(ZSButtonDialog dialog) {
				dialog.cancel();
			}
		});
	}

	/**
	 * Sends the delivery confirmation with an empty third argument. On success the details are
	 * fetched again.
	 */
	private void querenyisongda() {
		RequestYdConfirmPayEntity entity = new RequestYdConfirmPayEntity(uId, yundanId, "");
		BaseNetWorker netWorker = getNetWorker();
		netWorker.request(BaseHttpInformation.CLIENT_SHIPPER_YD_CONFIRM_PAY, entity);
	}

	/**
	 * State "0" opens the evaluation screen for a stopped yundan. Any other state opens the normal
	 * evaluation screen. Both receive only the yundan id.
	 */
	private void pingjiaAction() {
		if (responseGetYddetailEntity.getData().getState().equalsIgnoreCase("0")) {
			Intent intent = new Intent(this,YundanZhongzhiPingjiaActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("ACTIVITY_INTENT_ARG_KEY_YUNDAN_ID", yundanId);
			intent.putExtras(bundle);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this,YundanPingjiaActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("ACTIVITY_INTENT_ARG_KEY_YUNDAN_ID", yundanId);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}
	
	/**
	 * Uses the same state split as pingjiaAction: state "0" shows the stop evaluation, and other
	 * states show the normal evaluation.
	 */
	private void chakanPingjiaAction() {
		if (responseGetYddetailEntity.getData().getState().equalsIgnoreCase("0")) {
			chakanZZPingjiaAction();
		} else {
			Intent intent = new Intent(this,YundanPingjiaChakanActivity.class);//查看运单评价
			Bundle bundle = new Bundle();
			bundle.putString("ACTIVITY_INTENT_ARG_KEY_YUNDAN_ID", yundanId);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}
	
	private void chakanZZPingjiaAction() {
		Intent intent = new Intent(this,YundanZhongzhiPingjiaChakanActivity.class);//查看终止评价
		Bundle bundle = new Bundle();
		bundle.putString("ACTIVITY_INTENT_ARG_KEY_YUNDAN_ID", yundanId);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	/**
	 * Looks up the huodan behind this yundan. The reply is handled in callBackForServerSuccess,
	 * which passes its data to gotoHuodanAddView.
	 */
	private void chongxinfabuHuodan() {
		RequestGetHdByYd entity = new RequestGetHdByYd(uId, yundanId);
		BaseNetWorker netWorker = getNetWorker();
		netWorker.request(BaseHttpInformation.CLIENT_SHIPPER_GET_HDBYYD, entity);
	}
	
	private void gotoHuodanAddView(
			ResponseGetHdByYdData huodanDetail) {
		Intent addHuodanIntent = new Intent(mContext, HuodanAddActivity.class);
		Bundle bundle = new Bundle();
		// The huodan data is handed over as a JSON string made by the same Gson instance that
		// parses responses.
		bundle.putString("ACTIVITY_INTENT_ARG_KEY_HUODAN_DETAIL", getNetWorker().getGson().toJson(huodanDetail));
		addHuodanIntent.putExtras(bundle);
		startActivity(addHuodanIntent);

		// This screen closes after the add screen starts, so going back from it skips these
		// details.
		this.finish();
	}

}
