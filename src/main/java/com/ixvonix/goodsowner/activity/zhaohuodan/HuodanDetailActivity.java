/*
 * Shows one cargo order to a vehicle owner and lets them grab it, quote a price for it, or
 * withdraw a pending grab or quote. Each onResume calls getHuodanDetail, and a successful reply is
 * parsed into responseAppHuoDanDetailEntity. updateView then fills the screen, builds the combined
 * loading and unloading list, and calls updateBottomView to label the bottom button. The bottom
 * button goes through bottomAction, which uses baojiaZhuangtaiTag and the parsed hzbj value to
 * either open an input overlay or send a cancel request. A successful quote, grab or cancel
 * re-fetches the detail, so the screen always redraws from the server's state.
 */
package com.ixvonix.goodsowner.activity.zhaohuodan;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvonix.goodsowner.BaseActivity;
import com.ixvonix.goodsowner.BaseApplication;
import com.ixvonix.goodsowner.BaseHttpInformation;
import com.ixvonix.goodsowner.BaseNetWorker;
import com.ixvonix.goodsowner.R;
import com.ixvonix.goodsowner.activity.HuoZhuInfoActivity;
import com.ixvonix.goodsowner.adapter.HuodanZhuanghuodiXiehuodiListAdapter;
import com.ixvonix.goodsowner.entity.request.RequestAppCheZhuQiangDanEntity;
import com.ixvonix.goodsowner.entity.request.RequestAppHuoDanBaoJiaEntity;
import com.ixvonix.goodsowner.entity.request.RequestAppHuoDanDetailEntity;
import com.ixvonix.goodsowner.entity.request.RequestCancelOfferEntity;
import com.ixvonix.goodsowner.entity.response.ResponseAppHuoDanDetailEntity;
import com.ixvonix.goodsowner.util.ReMesureListViewHeight;
import com.ixvonix.goodsowner.view.ImageCircleView;
import com.ixvonix.goodsowner.viewholder.PublicDateTimePickerViewHolder;
import com.zsapp.zs_FrameWork.ZSNetTask;
import com.zsapp.zs_FrameWork.result.ZSBaseResult;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import xtom.frame.image.load.XtomImageTask;

public class HuodanDetailActivity extends BaseActivity {
	
	private TextView left;
	private Button right;
	private TextView title;

	String[] baojiastateStr = {"报价", "撤销报价", "", "" };
	String[] dingjiastateStr = {"报价", "撤销报价","", "" };
	/**
	 * Parsed from getBjzt() in updateView and read again by updateBottomView and bottomAction, so
	 * those two depend on updateView having run first. It keeps its previous value, initially 0,
	 * when getBjzt() is null, but every reader is also guarded by that null check.
	 */
	private int baojiaZhuangtaiTag;
	/**
	 * Order id from the launching intent; it goes into the detail, grab and cancel requests.
	 */
	private String hdId;
	private String uId;
	/**
	 * Vehicle id from the launching intent; it is sent with quote, grab and cancel requests and
	 * passed on to the owner info screen.
	 */
	private String carId;

	/**
	 * Null until the first detail reply succeeds, then replaced on every reload. bottomAction,
	 * tijiaoBaojia and gotoHuozhuDetailActivity read it directly, so they rely on a detail reply
	 * having arrived.
	 */
	private ResponseAppHuoDanDetailEntity responseAppHuoDanDetailEntity;
	
	private ImageView huodanzhuangtaiImageView;
	private TextView huodanzhuangtaiTextView;
	private TextView huodandescriptionTextView;
	
	private View nullView;
	private TextView huodanchengjiaojiaTitleTextView;
	private TextView huodanchengjiaojiaTextView;	
	private TextView huodanjiageTextView;
	private TextView huodanshijianTextView;
	
	private ImageCircleView huozhutouxiangImageView;
	private TextView huozhuxingmingTextView;
	private View tag24xiaoshizhifuView;
	private View tagshimingrenzhengView;
	
	private TextView huodanMingchengShuliangLeixingTextView;
	private TextView huodanLuxianTextView;
	private TextView huodanZhuanguoshijianTextView;
	private TextView huodanChezhubaojiaTextView;
	private TextView huodanWenduTextView;
	private TextView huodanShifoupincheTextView;
	private TextView huodanHuozhiTextView;
	
	/**
	 * Rebuilt from scratch on each updateView and handed to the list adapter.
	 */
	List<ResponseAppHuoDanDetailEntity.ZHXHList> zhxhList;
	private ListView zhuanghuodiListView;
	private HuodanZhuanghuodiXiehuodiListAdapter huodanZhuanghuodiXiehuodiListAdapter;
	
	private View bottomActionView;
	private TextView bottomFirstTextView;
	private TextView bottomSecondTextView;


	
	/**
	 * Full-screen quote overlay; it is shown only from bottomAction and hidden by its backdrop, by
	 * back, or by a successful quote reply.
	 */
	private View chezhuTijiaobaojiaView;
	private ChezhuTijiaobaojiaViewHolder chezhuTijiaobaojiaViewHolder;
	
	/**
	 * Grab overlay, with the same show and hide paths as the quote overlay.
	 */
	private View chezhuTijiaoQiangdanView;
	private ChezhuTijiaoQiangdanViewHolder chezhuTijiaoQiangdanViewHolder;

	private TextView bottomActionTextView;
	
	
	public ResponseAppHuoDanDetailEntity getResponseAppHuoDanDetailEntity() {
		return responseAppHuoDanDetailEntity;
	}

	public void setResponseAppHuoDanDetailEntity(
			ResponseAppHuoDanDetailEntity responseAppHuoDanDetailEntity) {
		this.responseAppHuoDanDetailEntity = responseAppHuoDanDetailEntity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate so the views already exist if the base class
		// looks them up during its own onCreate.
		setContentView(R.layout.activity_huodan_detail);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, including the return from the owner info screen, so status and
		// buttons follow the server.
		getHuodanDetail();
	}

	@Override
	protected void callBeforeDataBack(ZSNetTask netTask) {
		BaseHttpInformation information = (BaseHttpInformation) netTask
				.getHttpInformation();
		// Picks the progress dialog text from the request kind; kinds not listed open no dialog.
		switch (information) {
		case CLIENT_DRIVER_APP_HUODAN_DETAIL:
			showProgressDialog("正在获取");
			break;
		case CLIENT_DRIVER_HUODAN_BAOJIA:
			showProgressDialog("正在报价");
			break;
		case CLIENT_DRIVER_CHEZHU_QIANGDAN:
			showProgressDialog("正在抢单");
			break;
		case CLIENT_DRIVER_CHEZHU_QUXIAO_BAOJIA_QIANGDAN:
			showProgressDialog("正在撤销");
			break;
		default:
			break;
		}
		
	}

	@Override
	protected void callAfterDataBack(ZSNetTask netTask) {
		// Closes the dialog that callBeforeDataBack opened.
		cancelProgressDialog();
	}

	@Override
	protected void callBackForServerSuccess(ZSNetTask netTask,
			ZSBaseResult baseResult) {
		BaseHttpInformation information = (BaseHttpInformation) netTask
				.getHttpInformation();
		switch (information) {
		// Parses the raw JSON with the network worker's Gson and redraws the whole screen from it.
		case CLIENT_DRIVER_APP_HUODAN_DETAIL:
			setResponseAppHuoDanDetailEntity( getNetWorker().getGson().fromJson(baseResult.getmJsonStr(), ResponseAppHuoDanDetailEntity.class) );
			updateView();
			break;
		case CLIENT_DRIVER_HUODAN_BAOJIA:
			// The overlay is closed before the reload so the refreshed status and bottom button
			// are visible.
			hideBaojiaView();
			getHuodanDetail();
			break;
		case CLIENT_DRIVER_CHEZHU_QIANGDAN:
			hideQiangdanView();
			getHuodanDetail();
			break;
		case CLIENT_DRIVER_CHEZHU_QUXIAO_BAOJIA_QIANGDAN:
			// No overlay is open for a cancel, so only the reload is needed.
			getHuodanDetail();
			break;
		default:
			break;
		}
	}

	@Override
	protected void callBackForGetDataFailed(ZSNetTask netTask, int failedType) {
		BaseHttpInformation information = (BaseHttpInformation) netTask
				.getHttpInformation();
		// Only an error text is shown; an open quote or grab overlay stays visible with its input
		// intact, so the user can submit again.
		switch (information) {
		case CLIENT_DRIVER_APP_HUODAN_DETAIL:
			showTextDialog("获取失败");
			break;
		case CLIENT_DRIVER_HUODAN_BAOJIA:
			showTextDialog("报价失败");
			break;
		case CLIENT_DRIVER_CHEZHU_QIANGDAN:
			showTextDialog("抢单失败");
			break;
		case CLIENT_DRIVER_CHEZHU_QUXIAO_BAOJIA_QIANGDAN:
			showTextDialog("撤销失败");
			break;
		default:
			break;
		}
	}

	@Override
	protected void findView() {
		left = (TextView) findViewById(R.id.title_btn_left);
		right = (Button) findViewById(R.id.title_btn_right);
		title = (TextView) findViewById(R.id.title_text);
		
		huodanzhuangtaiImageView = (ImageView) findViewById(R.id.imageView_huodan_zhuangtai_icon);
		huodanzhuangtaiTextView = (TextView) findViewById(R.id.textView_huodan_zhuangtai);
		huodandescriptionTextView = (TextView) findViewById(R.id.textView_huodan_zhuangtai_description);
		
		nullView = findViewById(R.id.relativeLayout_null);
		huodanchengjiaojiaTitleTextView = (TextView) findViewById(R.id.textView_huodan_chengjiaojia_title);
		huodanchengjiaojiaTextView = (TextView) findViewById(R.id.textView_huodan_chengjiaojia);
		huodanjiageTextView = (TextView) findViewById(R.id.textView_huodan_jiage);
		huodanshijianTextView = (TextView) findViewById(R.id.textView_huodan_shijian);
		
		huozhutouxiangImageView = (ImageCircleView) findViewById(R.id.imageView_touxiang);
		huozhuxingmingTextView = (TextView) findViewById(R.id.textView_xingming);
		tag24xiaoshizhifuView = findViewById(R.id.relativeLayout_24xiaoshizhifu);
		tagshimingrenzhengView = findViewById(R.id.relativeLayout_shimingrenzheng);
		
		huodanMingchengShuliangLeixingTextView = (TextView) findViewById(R.id.textView_huodan_mingcheng_shuliang_leixing);
		huodanLuxianTextView = (TextView) findViewById(R.id.textView_huodan_luxian);
		huodanZhuanguoshijianTextView = (TextView) findViewById(R.id.textView_huodan_zhuanguoshijian);
		huodanChezhubaojiaTextView = (TextView) findViewById(R.id.textView_huodan_chezhubaojia);
		huodanWenduTextView = (TextView) findViewById(R.id.textView_huodan_wendu);
		huodanShifoupincheTextView = (TextView) findViewById(R.id.textView_huodan_shifoupinche);
		huodanHuozhiTextView = (TextView) findViewById(R.id.textView_huodan_huozhi);
		
		zhuanghuodiListView = (ListView) findViewById(R.id.listView_zhuanghuodi);
		huodanZhuanghuodiXiehuodiListAdapter = new HuodanZhuanghuodiXiehuodiListAdapter(this);
		// The adapter is attached once here, and later loads only swap its data.
		zhuanghuodiListView.setAdapter(huodanZhuanghuodiXiehuodiListAdapter);
		

		bottomActionView = findViewById(R.id.relativeLayout_bottom_action);
		bottomFirstTextView = (TextView)findViewById(R.id.textView_title);
		bottomFirstTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				bottom1Action();
			}
		});
		bottomSecondTextView = (TextView)findViewById(R.id.textView_title2);
		bottomSecondTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				bottom2Action();
			}
		});

		bottomActionTextView = (TextView)findViewById(R.id.textView_bottom_action);
		bottomActionTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				bottomAction();
			}
		});

		// Hidden until updateBottomView decides from the order state whether it applies.
		bottomActionView.setVisibility(View.INVISIBLE);
		
		findAndInitChezhuTijiaobaojiaView();
		findAndInitChezhuTijiaoQiangdanView();
	}
	
	/**
	 * Binds the quote overlay: tapping its backdrop region hides it, tapping the delivery-time
	 * field opens a date-time picker that writes into that field, and the submit button calls
	 * tijiaoBaojia.
	 */
	private void findAndInitChezhuTijiaobaojiaView() {
		chezhuTijiaobaojiaView = findViewById(R.id.relativeLayout_baojia);
		chezhuTijiaobaojiaViewHolder = new ChezhuTijiaobaojiaViewHolder();
		chezhuTijiaobaojiaViewHolder.hideView = chezhuTijiaobaojiaView.findViewById(R.id.relativeLayout_hide_view);
		chezhuTijiaobaojiaViewHolder.hideView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				chezhuTijiaobaojiaView.setVisibility(View.INVISIBLE);
			}
		});
		chezhuTijiaobaojiaViewHolder.chezhuTijiaobaojiaBaojiaEditText = (EditText) chezhuTijiaobaojiaView.findViewById(R.id.editText_chezhu_baojia_yunjia);
		chezhuTijiaobaojiaViewHolder.chezhuTijiaobaojiaChengyunliangEditText = (EditText) chezhuTijiaobaojiaView.findViewById(R.id.editText_chezhu_baojia_chengyunliang);
		chezhuTijiaobaojiaViewHolder.chezhuTijiaobaojiaSongdashijianEditText = (EditText) chezhuTijiaobaojiaView.findViewById(R.id.editText_chezhu_baojia_songdashijian);
		chezhuTijiaobaojiaViewHolder.chezhuTijiaobaojiaSongdashijianEditText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				PublicDateTimePickerViewHolder dateTimePickDialog=new PublicDateTimePickerViewHolder(HuodanDetailActivity.this, "");  
		        dateTimePickDialog.dateTimePickDialog(chezhuTijiaobaojiaViewHolder.chezhuTijiaobaojiaSongdashijianEditText);
			}
		});
		chezhuTijiaobaojiaViewHolder.tijiaobaojiaButton = (Button) chezhuTijiaobaojiaView.findViewById(R.id.companySubmitBtn);
		chezhuTijiaobaojiaViewHolder.tijiaobaojiaButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tijiaoBaojia();
			}
		});
		
		
		// Starts hidden; bottomAction opens it only for state 0 when hzbj is non-zero.
		chezhuTijiaobaojiaView.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Binds the grab overlay in the same way as the quote overlay, but with only a delivery-time
	 * field; its submit button calls tijiaoQiangdan.
	 */
	private void findAndInitChezhuTijiaoQiangdanView() {
		chezhuTijiaoQiangdanView = findViewById(R.id.relativeLayout_qiangdan);
		chezhuTijiaoQiangdanViewHolder = new ChezhuTijiaoQiangdanViewHolder();
		Log.i("findAndInitChezhuTijiaoQiangdanView", "findAndInitChezhuTijiaoQiangdanView 1");
		chezhuTijiaoQiangdanViewHolder.hideView = chezhuTijiaoQiangdanView.findViewById(R.id.relativeLayout_qiangdan_hide_view);
		chezhuTijiaoQiangdanViewHolder.hideView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				chezhuTijiaoQiangdanView.setVisibility(View.INVISIBLE);
			}
		});
		Log.i("findAndInitChezhuTijiaoQiangdanView", "findAndInitChezhuTijiaoQiangdanView 2");
		chezhuTijiaoQiangdanViewHolder.chezhuTijiaoQiangdanSongdashijianEditText = (EditText) chezhuTijiaoQiangdanView.findViewById(R.id.editText_chezhu_qiangdan_songdashijian);
		Log.i("findAndInitChezhuTijiaoQiangdanView", "findAndInitChezhuTijiaoQiangdanView 3");
		chezhuTijiaoQiangdanViewHolder.chezhuTijiaoQiangdanSongdashijianEditText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				PublicDateTimePickerViewHolder dateTimePickDialog=new PublicDateTimePickerViewHolder(HuodanDetailActivity.this, "");  
		        dateTimePickDialog.dateTimePickDialog(chezhuTijiaoQiangdanViewHolder.chezhuTijiaoQiangdanSongdashijianEditText);
			}
		});
		Log.i("findAndInitChezhuTijiaoQiangdanView", "findAndInitChezhuTijiaoQiangdanView 4");
		chezhuTijiaoQiangdanViewHolder.tijiaoQiangdanButton = (Button) chezhuTijiaoQiangdanView.findViewById(R.id.companySubmitBtn_qiangdan);
		chezhuTijiaoQiangdanViewHolder.tijiaoQiangdanButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tijiaoQiangdan();
			}
		});
		
		
		// Starts hidden; bottomAction opens it only for state 0 when hzbj is 0.
		chezhuTijiaoQiangdanView.setVisibility(View.INVISIBLE);
	}

	private View setVisible(int invisible) {
		return null;
	}

	@Override
	protected void getExras() {
		// Expects the launching intent to carry extras under these two keys; a missing key leaves
		// the field null, and that null is then sent in requests.
		Bundle bundle = getIntent().getExtras();
		// The user id comes from the application's current user rather than from the intent.
		uId = BaseApplication.getInstance().getUser_2().getUid();
		hdId = bundle.getString("ACTIVITY_INTENT_ARG_KEY_HUODAN_ID");
		carId = bundle.getString("ACTIVITY_INTENT_ARG_KEY_CARID");
	}

	@Override
	protected void setListener() {
		left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		right.setVisibility(View.INVISIBLE);
		right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		
		// Tapping the owner's avatar opens the owner info screen for this order.
		huozhutouxiangImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoHuozhuDetailActivity();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Only sends the request; the result arrives through callBackForServerSuccess or
	 * callBackForGetDataFailed.
	 */
	private void getHuodanDetail() {
		
		RequestAppHuoDanDetailEntity
		 requestAppHuoDanDetailEntity = new RequestAppHuoDanDetailEntity(this.uId, this.hdId);
		
		BaseNetWorker netWorker = getNetWorker();
		netWorker.request(
				BaseHttpInformation.CLIENT_DRIVER_APP_HUODAN_DETAIL,
				requestAppHuoDanDetailEntity);
	}

	private void updateView() {
		Log.i("Huodandetail", "updateView 305");
		
		// Guards against a reply that parsed to null; the previous contents of the screen then
		// stay as they were.
		if (responseAppHuoDanDetailEntity == null) {
			return;
		}

		// Resets the price views and the bottom bar before the state switch so a previous state's
		// visibility does not carry over. States 2 and 3 turn the price views back on, and
		// updateBottomView decides about the bar.
		huodanchengjiaojiaTextView.setVisibility(View.INVISIBLE);
		huodanchengjiaojiaTitleTextView.setVisibility(View.INVISIBLE);
		bottomActionView.setVisibility(View.INVISIBLE);
		
		if (responseAppHuoDanDetailEntity.getBjzt() != null) {
			baojiaZhuangtaiTag = Integer.parseInt(responseAppHuoDanDetailEntity.getBjzt());
			
			// hzbj falls back to 0 when missing or non-numeric; 0 selects the grab wording and any
			// other number selects the quote wording. For example, bjzt "1" with hzbj "2" shows
			// "报价中" and "请耐心等待", and bjzt "0" with hzbj null shows "未抢单".
			int hzbj = 0;
			if (responseAppHuoDanDetailEntity.getHzbj() != null) {
				try {
					hzbj = Integer.parseInt(responseAppHuoDanDetailEntity.getHzbj());
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			
			switch (baojiaZhuangtaiTag) {
			// States 0 and 1 remove nullView with GONE, while states 2 and 3 show it together with
			// the final price. Any other state number leaves the icon and texts as they were.
			case 0:
				huodanzhuangtaiImageView.setImageResource(R.drawable.huodan_detail_weichengjiao_icon);
				nullView.setVisibility(View.GONE);
				if (hzbj == 0) {
					huodanzhuangtaiTextView.setText("未抢单");
					huodandescriptionTextView.setText("请抢单");
				} else {
					huodanzhuangtaiTextView.setText("未报价");
					huodandescriptionTextView.setText("请报价");
				}
				break;
			case 1:
				huodanzhuangtaiImageView.setImageResource(R.drawable.huodan_detail_weichengjiao_icon);
				if (hzbj == 0) {
					huodanzhuangtaiTextView.setText("抢单中");
				} else {
					huodanzhuangtaiTextView.setText("报价中");
				}
				huodandescriptionTextView.setText("请耐心等待");
				nullView.setVisibility(View.GONE);
				break;
			case 2:
				huodanzhuangtaiImageView.setImageResource(R.drawable.huodan_detail_weichengjiao_icon);
				if (hzbj == 0) {
					huodanzhuangtaiTextView.setText("抢单失败");
				} else {
					huodanzhuangtaiTextView.setText("报价失败");
				}
				huodandescriptionTextView.setText("车主选择了其他车辆");
				nullView.setVisibility(View.VISIBLE);
				huodanchengjiaojiaTextView.setVisibility(View.VISIBLE);
				huodanchengjiaojiaTitleTextView.setVisibility(View.VISIBLE);
				break;
			case 3:
				huodanzhuangtaiImageView.setImageResource(R.drawable.huodan_detail_yibaojia_icon);
				if (hzbj == 0) {
					huodanzhuangtaiTextView.setText("抢单成功");
				} else {
					huodanzhuangtaiTextView.setText("报价成功");
				}
				huodandescriptionTextView.setText("");
				nullView.setVisibility(View.VISIBLE);
				huodanchengjiaojiaTextView.setVisibility(View.VISIBLE);
				huodanchengjiaojiaTitleTextView.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
		
		
		Log.i("Huodandetail", "updateView 347");
		
		// Whatever description the switch above set is replaced here by the order's note text.
		huodandescriptionTextView.setText(responseAppHuoDanDetailEntity.getNote());
		// The price line joins getJg(), "¥--", getCyl() and "吨". For example, jg "500" and cyl
		// "20" give "500¥--20吨", and the same text also goes into huodanjiageTextView.
		huodanchengjiaojiaTextView.setText(responseAppHuoDanDetailEntity.getJg() + "¥--" + responseAppHuoDanDetailEntity.getCyl() + "吨");
		huodanjiageTextView.setText(responseAppHuoDanDetailEntity.getJg() + "¥--" + responseAppHuoDanDetailEntity.getCyl() + "吨");
		huodanshijianTextView.setText(responseAppHuoDanDetailEntity.getSdsj() + "送达");
		
		huozhuxingmingTextView.setText(responseAppHuoDanDetailEntity.getHzxm());
		try {
			// The avatar is loaded at 180 by 180. A malformed URL is only logged, and the view
			// keeps its previous image.
			imageWorker.loadImage(new BaseActivity.ImageTask(
					huozhutouxiangImageView, new URL(responseAppHuoDanDetailEntity
							.getHztx()), mContext, new XtomImageTask.Size(180, 180)));
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		
		// This method only hides the verification tag when getAuth() is 0; it never sets it
		// visible again.
		if (responseAppHuoDanDetailEntity.getAuth() == 0) {
			tagshimingrenzhengView.setVisibility(View.INVISIBLE);
		}
		huodanMingchengShuliangLeixingTextView.setText(responseAppHuoDanDetailEntity.getHdhw());
		// Route text is origin, a dash, then destination.
		huodanLuxianTextView.setText(responseAppHuoDanDetailEntity.getSfd() + "-" +responseAppHuoDanDetailEntity.getMdd());
		huodanZhuanguoshijianTextView.setText("装货时间 " + responseAppHuoDanDetailEntity.getFhsj());
		
		huodanChezhubaojiaTextView.setText("车主报价 " + responseAppHuoDanDetailEntity.getPayType());
		
		huodanWenduTextView.setText(responseAppHuoDanDetailEntity.getCargotemper1() + "至" + responseAppHuoDanDetailEntity.getCargotemper2());
		// A mixlimit of 0 shows "不拼车"; any other value shows "可以拼车".
		if (responseAppHuoDanDetailEntity.getMixlimit() == 0) {
			huodanShifoupincheTextView.setText("不拼车");
		} else {
			huodanShifoupincheTextView.setText("可以拼车");
		}
		huodanHuozhiTextView.setText(responseAppHuoDanDetailEntity.getJg() + "¥");
		
		// All loading entries are wrapped first and all unloading entries after them, so the list
		// shows every load point before any unload point. A null list is skipped, and if both are
		// null the adapter gets an empty list.
		zhxhList = new ArrayList<ResponseAppHuoDanDetailEntity.ZHXHList>();
		if (responseAppHuoDanDetailEntity.getZhList() != null) {
			for (ResponseAppHuoDanDetailEntity.ZhList zh : responseAppHuoDanDetailEntity.getZhList()) {
				zhxhList.add(responseAppHuoDanDetailEntity.new ZHXHList(zh));
			}
		}
		if (responseAppHuoDanDetailEntity.getXhList() != null) {
			for (ResponseAppHuoDanDetailEntity.XhList xh : responseAppHuoDanDetailEntity.getXhList()) {
				zhxhList.add(responseAppHuoDanDetailEntity.new ZHXHList(xh));
			}
		}
		
		
		// The list must be refreshed before the bottom bar; updateBottomView relies on
		// baojiaZhuangtaiTag, which was set above.
		updateHuodanListView();
		updateBottomView();
		
	}
	
	private void updateHuodanListView() {
		huodanZhuanghuodiXiehuodiListAdapter.setMarkerData(zhxhList);
		huodanZhuanghuodiXiehuodiListAdapter.notifyDataSetChanged();
		// The ListView's height is recomputed from its rows 100 ms after the data change rather
		// than immediately.
		zhuanghuodiListView.postDelayed(new Runnable() {
			@Override
			public void run() {
				ReMesureListViewHeight.setListViewHeightBasedOnChildren(zhuanghuodiListView);
			}
		}, 100);
	}
	
	/**
	 * Labels the bottom bar from baojiaZhuangtaiTag. State 0 offers "抢单" or "报价", state 1 offers
	 * the matching cancel label, and states 2 and 3 hide the bar. Any other state leaves it
	 * invisible, as updateView left it.
	 */
	private void updateBottomView() {

		if (responseAppHuoDanDetailEntity.getBjzt() != null) {
			int hzbj = 0;
			if (responseAppHuoDanDetailEntity.getHzbj() != null) {
				try {
					hzbj = Integer.parseInt(responseAppHuoDanDetailEntity.getHzbj());
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			
			switch (baojiaZhuangtaiTag) {
			case 0:
				showBottomView();
				if (hzbj == 0) {
					bottomActionView.setVisibility(View.VISIBLE);
					bottomActionTextView.setText("抢单");
				} else {
					bottomActionView.setVisibility(View.VISIBLE);
					bottomActionTextView.setText("报价");
				}
				
				break;
			case 1:
				showBottomView();
				if (hzbj == 0) {
					bottomActionTextView.setText("撤销抢单");
				} else {
					bottomActionTextView.setText("撤销报价");
				}
				break;
			case 2:
				hideBottomView();
				break;
			case 3:
				hideBottomView();
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Acts on the same state and hzbj pair that labelled the button. For example, bjzt "0" with
	 * hzbj "0" opens the grab overlay, bjzt "1" with hzbj "3" sends a cancel at once, and states
	 * 2, 3 or others do nothing.
	 */
	private void bottomAction() {
		if (responseAppHuoDanDetailEntity.getBjzt() != null) {
			int hzbj = 0;
			if (responseAppHuoDanDetailEntity.getHzbj() != null) {
				try {
					hzbj = Integer.parseInt(responseAppHuoDanDetailEntity.getHzbj());
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			
			switch (baojiaZhuangtaiTag) {
			case 0:
				if (hzbj == 0) {
					chezhuTijiaoQiangdanView.setVisibility(View.VISIBLE);
				} else {
					chezhuTijiaobaojiaView.setVisibility(View.VISIBLE);
				}
				break;
			case 1:
				if (hzbj == 0) {
					chexiaoQiangdan();
				} else {
					chexiaoBaojia();
				}
				break;
			default:
				break;
			}
		}
	}
	
	private void showBottomView() {
		bottomActionView.setVisibility(View.VISIBLE);
	}
	
	private void hideBottomView() {
		bottomActionView.setVisibility(View.INVISIBLE);
	}
	
	private void showBaojiaView() {
		chezhuTijiaobaojiaView.setVisibility(View.VISIBLE);
	}
	
	private void hideBaojiaView() {
		chezhuTijiaobaojiaView.setVisibility(View.INVISIBLE);
	}
	
	private void showQiangdanView() {
		chezhuTijiaoQiangdanView.setVisibility(View.VISIBLE);
	}
	
	private void hideQiangdanView() {
		chezhuTijiaoQiangdanView.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Holds the quote overlay's sub-views; the fields are public so the outer activity can read
	 * them.
	 */
	private class ChezhuTijiaobaojiaViewHolder {
		public View hideView;
		public EditText chezhuTijiaobaojiaBaojiaEditText;
		public EditText chezhuTijiaobaojiaChengyunliangEditText;
		public EditText chezhuTijiaobaojiaSongdashijianEditText;
		public Button tijiaobaojiaButton;
	}
	
	/**
	 * Holds the grab overlay's sub-views, filled by findAndInitChezhuTijiaoQiangdanView.
	 */
	private class ChezhuTijiaoQiangdanViewHolder {
		public View hideView;
		public EditText chezhuTijiaoQiangdanSongdashijianEditText;
		public Button tijiaoQiangdanButton;
	}
	
	/**
	 * Sends the quote with the order id taken from the last detail reply rather than from hdId.
	 * The price, capacity and time texts are sent exactly as typed, so empty fields go out as
	 * empty strings.
	 */
	private void tijiaoBaojia() {
		RequestAppHuoDanBaoJiaEntity
		 requestAppHuoDanBaoJiaEntity = new RequestAppHuoDanBaoJiaEntity(this.uId, this.carId, responseAppHuoDanDetailEntity.getHdID(),
				 chezhuTijiaobaojiaViewHolder.chezhuTijiaobaojiaBaojiaEditText.getText().toString(),
				 chezhuTijiaobaojiaViewHolder.chezhuTijiaobaojiaChengyunliangEditText.getText().toString(),
				 chezhuTijiaobaojiaViewHolder.chezhuTijiaobaojiaSongdashijianEditText.getText().toString()
				 );
		
		BaseNetWorker netWorker = getNetWorker();
		netWorker.request(
				BaseHttpInformation.CLIENT_DRIVER_HUODAN_BAOJIA,
				requestAppHuoDanBaoJiaEntity);
	}
	
	/**
	 * Unlike tijiaoBaojia, the order id here comes from the intent's hdId; only the delivery-time
	 * text is sent from the overlay.
	 */
	private void tijiaoQiangdan() {
		RequestAppCheZhuQiangDanEntity
		 requestAppCheZhuQiangDanEntity = new RequestAppCheZhuQiangDanEntity(this.uId, this.carId, this.hdId,
				 chezhuTijiaoQiangdanViewHolder.chezhuTijiaoQiangdanSongdashijianEditText.getText().toString()
				 );
		
		BaseNetWorker netWorker = getNetWorker();
		netWorker.request(
				BaseHttpInformation.CLIENT_DRIVER_CHEZHU_QIANGDAN,
				requestAppCheZhuQiangDanEntity);
	}
	
	/**
	 * Shares one request entity and one request kind with chexiaoQiangdan; the server receives the
	 * same uId, hdId and carId for either cancel.
	 */
	private void chexiaoBaojia() {
		RequestCancelOfferEntity
		 requestCancelOfferEntity = new RequestCancelOfferEntity(this.uId, this.hdId, this.carId);
		
		BaseNetWorker netWorker = getNetWorker();
		netWorker.request(
				BaseHttpInformation.CLIENT_DRIVER_CHEZHU_QUXIAO_BAOJIA_QIANGDAN,
				requestCancelOfferEntity);
	}
	
	/**
	 * Sends exactly the same request as chexiaoBaojia; the two differ only in which bottom label
	 * led here.
	 */
	private void chexiaoQiangdan() {
		RequestCancelOfferEntity
		 requestCancelOfferEntity = new RequestCancelOfferEntity(this.uId, this.hdId, this.carId);
		
		BaseNetWorker netWorker = getNetWorker();
		netWorker.request(
				BaseHttpInformation.CLIENT_DRIVER_CHEZHU_QUXIAO_BAOJIA_QIANGDAN,
				requestCancelOfferEntity);
	}
	
	@Override
	protected boolean onKeyBack() {
		// Back closes the quote overlay first, then the grab overlay, and returns true to consume
		// the key. Only when neither overlay is visible does the base class handle back.
		if(chezhuTijiaobaojiaView.getVisibility() == View.VISIBLE){
			chezhuTijiaobaojiaView.setVisibility(View.INVISIBLE);
			return true;
		}
		if(chezhuTijiaoQiangdanView.getVisibility() == View.VISIBLE){
			chezhuTijiaoQiangdanView.setVisibility(View.INVISIBLE);
			return true;
		}
		return super.onKeyBack();
	}
	
	private void bottom1Action() {
		
	}
	
	private void bottom2Action() {
		
	}
	
	private void gotoHuozhuDetailActivity() {
		// Passes the vehicle id and the owner id from the last detail reply under the keys "carId"
		// and "huozhuId".
		Intent intent = new Intent(HuodanDetailActivity.this,HuoZhuInfoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("carId", carId);
		bundle.putString("huozhuId", responseAppHuoDanDetailEntity.getHzid());
		intent.putExtras(bundle);
		startActivity(intent);
	}

}
