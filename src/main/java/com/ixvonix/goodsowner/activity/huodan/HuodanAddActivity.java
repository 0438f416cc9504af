/*
 * Collects a shipper's cargo order into the shared static RequestAddHdEntity and submits it.
 * Before super.onCreate the packaging and order-type dictionaries are filled. getExras can load an
 * existing order from intent JSON into that entity and into a display copy, and always ends in
 * initData. updateView then fills the fields and both address lists. The listeners from
 * setListener write each choice into the entity as the user edits. The done button copies the text
 * fields, checkInput validates them, and the entity is posted as CLIENT_SHIPPER_ADD_HD. On success
 * the draft is cleared and the screen closes after one second.
 */
package com.ixvonix.goodsowner.activity.huodan;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.ixvonix.goodsowner.BaseActivity;
import com.ixvonix.goodsowner.BaseApplication;
import com.ixvonix.goodsowner.BaseHttpInformation;
import com.ixvonix.goodsowner.BaseNetWorker;
import com.ixvonix.goodsowner.LengyunTongConfig;
import com.ixvonix.goodsowner.R;
import com.ixvonix.goodsowner.adapter.HuozhuHuodanAddXiehuodiListAdapter;
import com.ixvonix.goodsowner.adapter.HuozhuHuodanAddXiehuodiListAdapter.HuozhuHuodanAddXiehuodiListAdapterListener;
import com.ixvonix.goodsowner.adapter.HuozhuHuodanAddZhuanghuodiListAdapter;
import com.ixvonix.goodsowner.adapter.HuozhuHuodanAddZhuanghuodiListAdapter.HuozhuHuodanAddZhuanghuodiListAdapterListener;
import com.ixvonix.goodsowner.dialog.CountryPickerDialog;
import com.ixvonix.goodsowner.dialog.CountryPickerDialog.IOnCountrySelectDialogConfirm;
import com.ixvonix.goodsowner.dialog.HuozhuHuodanAddHuoliangDialog;
import com.ixvonix.goodsowner.dialog.HuozhuHuodanAddHuoliangDialog.HuozhuHuodanAddHuoliangDialogListener;
import com.ixvonix.goodsowner.dialog.HuozhuHuodanAddWenkongDialog;
import com.ixvonix.goodsowner.dialog.HuozhuHuodanAddWenkongDialog.HuozhuHuodanAddWenkongDialogListener;
import com.ixvonix.goodsowner.dialog.SingleChoiceListDialog;
import com.ixvonix.goodsowner.entity.request.RequestAddHdEntity;
import com.ixvonix.goodsowner.entity.request.RequestAddHdEntity.RequestAddHdLoadInfoEntity;
import com.ixvonix.goodsowner.entity.request.RequestAddHdEntity.RequestAddHdUnloadInfoEntity;
import com.ixvonix.goodsowner.entity.response.ResponseGetHdByYd;
import com.ixvonix.goodsowner.interf.IOnSingleChoiceDialogSelected;
import com.ixvonix.goodsowner.util.ReMesureListViewHeight;
import com.ixvonix.goodsowner.util.Util;
import com.ixvonix.goodsowner.view.RemesureHeightListView;
import com.ixvonix.goodsowner.view.UISwitchButton;
import com.ixvonix.goodsowner.viewholder.HuozhuHuodanAddDetailViewHolder;
import com.ixvonix.goodsowner.viewholder.PublicDateTimePickerViewHolder;
import com.zsapp.zs_FrameWork.ZSNetTask;
import com.zsapp.zs_FrameWork.result.ZSBaseResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 货主货单，添加货单
 * 
 */
public class HuodanAddActivity extends BaseActivity
{
	/**
	 * Uid of the logged-in user, read in getExras; initData writes it onto the entity, including
	 * an entity loaded from the intent.
	 */
	private String uId;
	/**
	 * Held in a static field, so it outlives this activity. initData builds a fresh entity only
	 * while this is null, so a later opening reuses a draft that was not submitted unless getExras
	 * replaces it; once an order is added, or an edited order is left, the entity is dropped, and
	 * the next order starts blank.
	 */
	private static RequestAddHdEntity requestAddHdEntity;
	/**
	 * Set only when the intent carried an order that parsed. Its non-null value marks edit mode
	 * for updateView and onDestroy. It holds the display texts (place names, packaging and payment
	 * labels) that the request entity lacks.
	 */
	private ResponseGetHdByYd.ResponseGetHdByYdData responseGetHdByYdData;
	private ScrollView scrollView;
	private TextView left;
	private Button right;
	private TextView title;
	private Button doneButton;

	private TextView zhuanghuodiAdd;
	private TextView xiehuodiAdd;
	private RemesureHeightListView zhuanghuodiListView;
	private HuozhuHuodanAddZhuanghuodiListAdapter huozhuHuodanAddZhuanghuodiListAdapter;
	private RemesureHeightListView xiehuodiListView;
	private HuozhuHuodanAddXiehuodiListAdapter huozhuHuodanAddXiehuodiListAdapter;
	/**
	 * Groups the detail input fields; filled by findAndInitAddDetailView and read by the
	 * listeners, updateView and the done button.
	 */
	private HuozhuHuodanAddDetailViewHolder huozhuHuodanAddDetailViewHolder;

	/**
	 * Read from the "fromHome" extra; only when it is true does a successful submit set RESULT_OK
	 * before finishing.
	 */
	private boolean fromHome = false;

	/**
	 * Exposes the shared draft outside the activity instance.
	 */
	public static RequestAddHdEntity getRequestAddHdEntity()
	{
		return requestAddHdEntity;
	}

	/**
	 * Replaces the shared draft; passing null makes the next initData start a blank order.
	 */
	public static void setRequestAddHdEntity(RequestAddHdEntity entity)
	{
		HuodanAddActivity.requestAddHdEntity = entity;

	}

	/**
	 * Packaging dictionary: "key" is the code stored in bz and sent, "value" is the text shown and
	 * listed in the picker.
	 */
	private ArrayList<HashMap<String, String>> baozhuangList = new ArrayList<>();
	/**
	 * Order-type dictionary with the same key/value layout; getExras uses it to turn a loaded
	 * order's type text back into its code.
	 */
	private ArrayList<HashMap<String, String>> hdlxList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_huodan_add);
		// baozhuangList and hdlxList are filled before super.onCreate, which runs getExras: its
		// lookups match a loaded order's texts against them.

		// 包装字典
		initBaozhuang();

		// 货单类型
		initHdlx();

		super.onCreate(savedInstanceState);
		// The fields are filled once: a return to this screen keeps what the user has typed since.
		updateView();
	}

	@Override
	protected void callBeforeDataBack(ZSNetTask netTask)
	{
		// Only the add-order request shows the "submitting" progress dialog; other tasks pass
		// through.
		BaseHttpInformation info = (BaseHttpInformation) netTask.getHttpInformation();
		switch (info)
		{
			case CLIENT_SHIPPER_ADD_HD:
				showProgressDialog("正在提交");
				break;
			default:
				break;
		}
	}

	@Override
	protected void callAfterDataBack(ZSNetTask netTask)
	{
		// Runs for every task, so the progress dialog is closed whether the request succeeded or
		// failed.
		cancelProgressDialog();
	}

	@Override
	protected void callBackForServerSuccess(ZSNetTask netTask, ZSBaseResult dataResult)
	{
		BaseHttpInformation info = (BaseHttpInformation) netTask.getHttpInformation();
		switch (info)
		{
			case CLIENT_SHIPPER_ADD_HD:
			{
				// The success text reuses the progress dialog so it stays on screen during the
				// one-second delay below.
				showProgressDialog("添加成功");
				// Drops the draft so the next order starts blank; the finished order cannot be
				// submitted again from a stale entity.
				setRequestAddHdEntity(null);
				Log.i("CLIENT_DRIVER_CAR_CARGO_LIST", dataResult.getmJsonObject().toString());
				// Waits 1000 ms so the success message can be read before the activity finishes.
				new Handler().postDelayed(new Runnable()
				{

					@Override
					public void run()
					{
						if (fromHome == true)
						{
							setResult(RESULT_OK);
						}
						finish();

					}
				}, 1000);

			}
				break;

			default:
				break;
		}
	}

	@Override
	protected void callBackForGetDataFailed(ZSNetTask netTask, int errorType)
	{
		BaseHttpInformation info = (BaseHttpInformation) netTask.getHttpInformation();
		switch (info)
		{
			case CLIENT_SHIPPER_ADD_HD:
				// The draft is left as it was, so the user can tap done again without re-entering
				// anything.
				showTextDialog("提交失败");
				break;
			default:
				break;
		}
	}

	@Override
	protected void findView()
	{
		left = (TextView) findViewById(R.id.title_btn_left);
		right = (Button) findViewById(R.id.title_btn_right);
		title = (TextView) findViewById(R.id.title_text);
		this.zhuanghuodiAdd = (TextView) findViewById(R.id.textView_huodan_zhuanghuodi_add);
		this.xiehuodiAdd = (TextView) findViewById(R.id.textView_huodan_xiehuodi_add);
		this.zhuanghuodiListView = (RemesureHeightListView) findViewById(R.id.listView_zhuanghuodi_add);
		// Both adapters start empty; updateView later hands them the entity's load and unload
		// lists.
		huozhuHuodanAddZhuanghuodiListAdapter = new HuozhuHuodanAddZhuanghuodiListAdapter(mContext);
		zhuanghuodiListView.setAdapter(huozhuHuodanAddZhuanghuodiListAdapter);

		this.xiehuodiListView = (RemesureHeightListView) findViewById(R.id.listView_xiehuodi_add);
		huozhuHuodanAddXiehuodiListAdapter = new HuozhuHuodanAddXiehuodiListAdapter(mContext);
		xiehuodiListView.setAdapter(huozhuHuodanAddXiehuodiListAdapter);

		this.doneButton = (Button) findViewById(R.id.doneBtn);

		// Called last so the detail fields are bound before updateView or setListener touch the
		// view holder.
		findAndInitAddDetailView();

	}

	private void findAndInitAddDetailView()
	{
		huozhuHuodanAddDetailViewHolder = new HuozhuHuodanAddDetailViewHolder();
		huozhuHuodanAddDetailViewHolder.huomingEditText = (EditText) findViewById(R.id.EditText_huoming);
		huozhuHuodanAddDetailViewHolder.huoliangEditText = (EditText) findViewById(R.id.EditText_huoliang);
		huozhuHuodanAddDetailViewHolder.huozhiEditText = (EditText) findViewById(R.id.EditText_huozhi);
		huozhuHuodanAddDetailViewHolder.baozhuangEditText = (EditText) findViewById(R.id.EditText_baozhuang);
		huozhuHuodanAddDetailViewHolder.wenkongEditText = (EditText) findViewById(R.id.EditText_wenkong);
		huozhuHuodanAddDetailViewHolder.pincheSwitchButton = (UISwitchButton) findViewById(R.id.invoiceSwitch);
		huozhuHuodanAddDetailViewHolder.daocheYunjiaEditText = (EditText) findViewById(R.id.EditText_daocheyunjia);
		huozhuHuodanAddDetailViewHolder.yunfeizhifuEditText = (EditText) findViewById(R.id.EditText_yunfeizhifu);
		huozhuHuodanAddDetailViewHolder.fahuodiEditText = (EditText) findViewById(R.id.EditText_fahuodi);
		huozhuHuodanAddDetailViewHolder.songdadiEditText = (EditText) findViewById(R.id.EditText_songdadi);
		huozhuHuodanAddDetailViewHolder.zhidingCheliangEditText = (EditText) findViewById(R.id.EditText_zhiding_cheliang);
		huozhuHuodanAddDetailViewHolder.beizhuEditText = (EditText) findViewById(R.id.EditText_beizhu);
		huozhuHuodanAddDetailViewHolder.shijian = (EditText) findViewById(R.id.EditText_zhuanghuoshijian);
	}

	@Override
	protected void getExras()
	{
		// If the intent has no extras, extras.getString throws a NullPointerException that is
		// caught below. In that case no order is loaded and a draft kept in the static field stays
		// in use.
		Bundle extras = getIntent().getExtras();
		uId = BaseApplication.getInstance().getUser_2().getUid();
		fromHome = getIntent().getBooleanExtra("fromHome", false);

		try
		{
			// The extra is the order's JSON; an empty or absent string leaves both the request
			// entity and responseGetHdByYdData unchanged.
			String entityStr = extras.getString("ACTIVITY_INTENT_ARG_KEY_HUODAN_DETAIL");

			if (entityStr != null && entityStr.length() > 0)
			{
				// The same JSON is parsed twice: once as the request to resubmit and once as
				// response data that keeps the display texts and the place ids.
				requestAddHdEntity = getNetWorker().getGson().fromJson(entityStr, RequestAddHdEntity.class);

				responseGetHdByYdData = getNetWorker().getGson().fromJson(entityStr, ResponseGetHdByYd.ResponseGetHdByYdData.class);
			}
		}
		catch (JsonSyntaxException e)
		{
			e.printStackTrace();
		}
		catch (NullPointerException e)
		{
			e.printStackTrace();
		}

		// Both objects must exist; a draft reused from the static field without a loaded order
		// skips all of this conversion.
		if (requestAddHdEntity != null && responseGetHdByYdData != null)
		{
			// huoming
			requestAddHdEntity.setHm(Util.UTF8Encoding(responseGetHdByYdData.getHm()));

			// 指定车辆
			requestAddHdEntity.setZdcl(Util.UTF8Encoding(responseGetHdByYdData.getZdcl()));

			// note
			requestAddHdEntity.setNote(Util.UTF8Encoding(responseGetHdByYdData.getNote()));
			// 地址
			try
			{
				// 装货列表
				if (requestAddHdEntity.getLoadinfo() != null && requestAddHdEntity.getLoadinfo().size() > 0)
				{
					// Each load and unload entry's address and contact get the same encoding. Any
					// exception here is swallowed, so the order still opens with whatever entries
					// were already converted.
					for (RequestAddHdLoadInfoEntity loadInfo : requestAddHdEntity.getLoadinfo())
					{
						loadInfo.setZhdd(Util.UTF8Encoding(loadInfo.getZhdd()));
						loadInfo.setZhlxr(Util.UTF8Encoding(loadInfo.getZhlxr()));
					}
				}

				if (requestAddHdEntity.getUnloadinfo() != null && requestAddHdEntity.getUnloadinfo().size() > 0)
				{
					// 卸装列表
					for (RequestAddHdUnloadInfoEntity unloadInfo : requestAddHdEntity.getUnloadinfo())
					{
						unloadInfo.setXhdd(Util.UTF8Encoding(unloadInfo.getXhdd()));
						unloadInfo.setXhlxr(Util.UTF8Encoding(unloadInfo.getXhlxr()));
					}
				}
			}
			catch (Exception e)
			{
			}
			// In the loaded JSON the fhsheng…shxian fields hold the place names that updateView
			// displays. The codes the request must carry come from the matching …id fields
			// instead.
			requestAddHdEntity.setFhsheng(responseGetHdByYdData.getFhshengid());
			requestAddHdEntity.setFhshi(responseGetHdByYdData.getFhshiid());
			requestAddHdEntity.setFhxian(responseGetHdByYdData.getFhxianid());
			requestAddHdEntity.setShsheng(responseGetHdByYdData.getShshengid());
			requestAddHdEntity.setShshi(responseGetHdByYdData.getShshiid());
			requestAddHdEntity.setShxian(responseGetHdByYdData.getShxianid());

			// 包装
			if (responseGetHdByYdData.getBz() != null && responseGetHdByYdData.getBz().length() > 0)
			{
				// The order gives packaging as display text, so the text is matched against
				// "value" and the request gets the code. For example, "袋装" matches the second
				// entry and sets bz to "2". With no match, bz keeps whatever the JSON held.
				for (int i = 0; i < baozhuangList.size(); i++)
				{
					HashMap<String, String> baozhuang = baozhuangList.get(i);
					if (baozhuang.get("value").equalsIgnoreCase(responseGetHdByYdData.getBz()))
					{
						requestAddHdEntity.setBz(baozhuang.get("key"));
						break;
					}
				}
			}
			// 货单类型
			if (responseGetHdByYdData.getHdlx() != null && responseGetHdByYdData.getHdlx().length() > 0)
			{
				// Same text-to-code lookup for the order type. For example, "冷藏" becomes hdlx "2".
				// The match is case-insensitive, and the first match wins.
				for (int i = 0; i < hdlxList.size(); i++)
				{
					HashMap<String, String> hdlx = hdlxList.get(i);
					if (hdlx.get("value").equalsIgnoreCase(responseGetHdByYdData.getHdlx()))
					{
						requestAddHdEntity.setHdlx(hdlx.get("key"));
						break;
					}
				}
			}
			// 运费支付
			if (responseGetHdByYdData.getZffs() != null && responseGetHdByYdData.getZffs().length() > 0)
			{
				// The payment method is converted the other way round: the order holds the code.
				// The matching label replaces it only in the response copy, so the field shows
				// text while the request still sends the code.
				for (int i = 0; i < LengyunTongConfig.getZhifuleixingList().size(); i++)
				{
					HashMap<String, String> zhifu = LengyunTongConfig.getZhifuleixingList().get(i);
					if (zhifu.get("key").equalsIgnoreCase(responseGetHdByYdData.getZffs()))
					{
						responseGetHdByYdData.setZffs(zhifu.get("value"));
						break;
					}
				}
			}
		}

		// Runs whether or not an order was loaded; it only builds a new entity when none exists,
		// and always stamps the uid.
		initData();
	}

	@Override
	protected void setListener()
	{
		this.left.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		// The title stays blank, and the right title button is hidden with a click handler that
		// does nothing.
		title.setText("");

		this.right.setVisibility(View.INVISIBLE);

		this.right.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

			}
		});

		// 装货地添加
		this.zhuanghuodiAdd.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				addZhuanghuodiAction();

			}
		});
		// 卸货地添加
		this.xiehuodiAdd.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				addXiehuodiAction();

			}
		});

		this.doneButton.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Hides the keyboard before reading the fields and before any validation dialog
				// can appear.
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

				// 装货时间
				requestAddHdEntity.setZhsj(huozhuHuodanAddDetailViewHolder.shijian.getText().toString());
				// 拼车
				String ispinche = huozhuHuodanAddDetailViewHolder.pincheSwitchButton.isChecked() ? "1" : "2";
				// Car sharing is sent as "1" when the switch is on and "2" when off; updateView
				// treats "1" as on.
				requestAddHdEntity.setIspinche(ispinche);
				// 货名
				requestAddHdEntity.setHm(Util.UTF8Encoding(huozhuHuodanAddDetailViewHolder.huomingEditText.getText()
						.toString()));

				// huozhi
				requestAddHdEntity.setHz(huozhuHuodanAddDetailViewHolder.huozhiEditText.getText().toString());

				// 到车运价
				requestAddHdEntity.setYj(huozhuHuodanAddDetailViewHolder.daocheYunjiaEditText.getText().toString());

				// 指定车辆
				requestAddHdEntity.setZdcl(Util.UTF8Encoding(huozhuHuodanAddDetailViewHolder.zhidingCheliangEditText
						.getText().toString()));
				// 备注
				requestAddHdEntity.setNote(Util.UTF8Encoding(huozhuHuodanAddDetailViewHolder.beizhuEditText.getText()
						.toString()));
				
				// 添加
				addHuodanAction();

			}
		});
		// 货名失去焦点
		huozhuHuodanAddDetailViewHolder.huomingEditText.setOnFocusChangeListener(new OnFocusChangeListener()
		{

			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				// Saves the goods name as soon as the field loses focus, so the draft keeps it
				// even if the user leaves without submitting.
				if (hasFocus == false)
				{
					// 货名
					requestAddHdEntity.setHm(Util.UTF8Encoding(huozhuHuodanAddDetailViewHolder.huomingEditText.getText()
							.toString()));

				}

			}
		});

		// 指定车辆失去焦点
		huozhuHuodanAddDetailViewHolder.zhidingCheliangEditText.setOnFocusChangeListener(new OnFocusChangeListener()
		{

			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (hasFocus == false)
				{
					// 指定车辆
					requestAddHdEntity.setZdcl(Util
							.UTF8Encoding(huozhuHuodanAddDetailViewHolder.zhidingCheliangEditText.getText().toString()));

				}

			}
		});

		// 装货时间
		huozhuHuodanAddDetailViewHolder.shijian.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// The picker starts from an empty time string and writes its result straight into
				// the time field. The entity's zhsj is only set from that field when done is
				// tapped.
				String timeStr = "";

				PublicDateTimePickerViewHolder dateTimePickDialog = new PublicDateTimePickerViewHolder(mContext,
						timeStr);
				dateTimePickDialog.dateTimePickDialog(huozhuHuodanAddDetailViewHolder.shijian);

			}
		});

		// 货量弹框
		huozhuHuodanAddDetailViewHolder.huoliangEditText.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// The quantity field opens a dialog instead of taking typed input; the dialog
				// returns the amount and its unit type.
				HuozhuHuodanAddHuoliangDialog dialog = new HuozhuHuodanAddHuoliangDialog(mContext);
				dialog.setHuozhuHuodanAddHuoliangDialogListener(new HuozhuHuodanAddHuoliangDialogListener()
				{

					@Override
					public void didConfirm(String huoliang, int huoliangType)
					{
						// Type 0 is weight in tons and sets hlzl; any other type is volume in
						// cubic metres and sets hlfs. The other field is cleared, so only the
						// latest quantity is sent, and checkInput accepts either one.
						if (huoliangType == 0)
						{
							huozhuHuodanAddDetailViewHolder.huoliangEditText.setText(huoliang + "吨");

							requestAddHdEntity.setHlzl(huoliang);
							requestAddHdEntity.setHlfs(null);
						}
						else
						{
							huozhuHuodanAddDetailViewHolder.huoliangEditText.setText(huoliang + "方");
							requestAddHdEntity.setHlfs(huoliang);
							requestAddHdEntity.setHlzl(null);
						}
					}
				});
				dialog.show();

			}
		});
		// 货值失去焦点
		huozhuHuodanAddDetailViewHolder.huozhiEditText.setOnFocusChangeListener(new OnFocusChangeListener()
		{

			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (hasFocus == false)
				{
					// huozhi
					requestAddHdEntity.setHz(huozhuHuodanAddDetailViewHolder.huozhiEditText.getText().toString());

				}

			}
		});

		// 包装
		huozhuHuodanAddDetailViewHolder.baozhuangEditText.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// The picker lists the "value" texts. The selected index picks the same entry,
				// whose text is shown and whose "key" is stored in bz.
				new SingleChoiceListDialog(mContext, baozhuangList, new IOnSingleChoiceDialogSelected()
				{

					@Override
					public void onSingleChoiceDialogSelected(int selectedIndex, String selectedId)
					{
						huozhuHuodanAddDetailViewHolder.baozhuangEditText.setText(baozhuangList.get(selectedIndex).get(
								"value"));

						requestAddHdEntity.setBz(baozhuangList.get(selectedIndex).get("key"));
					}
				}, "value", R.string.huodan_baozhuang);

			}
		});
		// 运费支付
		huozhuHuodanAddDetailViewHolder.yunfeizhifuEditText.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Payment works like packaging, but its list comes from LengyunTongConfig: the
				// label is shown, and the key is stored in zffs.
				new SingleChoiceListDialog(mContext, LengyunTongConfig.getZhifuleixingList(),
						new IOnSingleChoiceDialogSelected()
						{

							@Override
							public void onSingleChoiceDialogSelected(int selectedIndex, String selectedId)
							{
								huozhuHuodanAddDetailViewHolder.yunfeizhifuEditText.setText(LengyunTongConfig
										.getZhifuleixingList().get(selectedIndex).get("value"));

								requestAddHdEntity.setZffs(LengyunTongConfig.getZhifuleixingList().get(selectedIndex)
										.get("key"));
							}
						}, "value", R.string.huodan_yunfeizhifu);

			}
		});

		// 温控
		huozhuHuodanAddDetailViewHolder.wenkongEditText.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				showWenkongView();

			}
		});

		// 到车运价
		huozhuHuodanAddDetailViewHolder.daocheYunjiaEditText.setOnFocusChangeListener(new OnFocusChangeListener()
		{

			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (hasFocus == false)
				{
					// 到车运价
					requestAddHdEntity.setYj(huozhuHuodanAddDetailViewHolder.daocheYunjiaEditText.getText().toString());

				}

			}
		});
		// 运费支付焦点变化
		huozhuHuodanAddDetailViewHolder.yunfeizhifuEditText.setOnFocusChangeListener(new OnFocusChangeListener()
		{

			// Empty listener: the payment field is set only through its picker.
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{

			}
		});

		// beizhu
		huozhuHuodanAddDetailViewHolder.beizhuEditText.setOnFocusChangeListener(new OnFocusChangeListener()
		{

			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (hasFocus == false)
				{
					// beizhu
					requestAddHdEntity.setNote(Util.UTF8Encoding(huozhuHuodanAddDetailViewHolder.beizhuEditText
							.getText().toString()));

				}

			}
		});

		// Empty handler; the switch state is read only when done is tapped.
		huozhuHuodanAddDetailViewHolder.pincheSwitchButton.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

			}
		});

		// 装货地删除
		huozhuHuodanAddZhuanghuodiListAdapter.setHuozhuHuodanAddZhuanghuodiListAdapterListener(new HuozhuHuodanAddZhuanghuodiListAdapterListener()
		{

			@Override
			public void shouldDeleteZhuanghuodi(int index)
			{
				// The entry is removed by its position in the adapter's data. The list is
				// re-measured after 100 ms, once the shorter list has been laid out inside the
				// scroll view.
				huozhuHuodanAddZhuanghuodiListAdapter.getmMarkerData().remove(index);
				huozhuHuodanAddZhuanghuodiListAdapter.notifyDataSetChanged();
				
				zhuanghuodiListView.postDelayed(new Runnable()
				{
					
					@Override
					public void run()
					{
						// 重新测量listView高度
						ReMesureListViewHeight.setListViewHeightBasedOnChildren(zhuanghuodiListView);
						
					}
				}, 100);
			}
		});
		
		// 卸货地删除
		huozhuHuodanAddXiehuodiListAdapter.setHuozhuHuodanAddXiehuodiListAdapterListener(new HuozhuHuodanAddXiehuodiListAdapterListener()
		{

			@Override
			public void shouldDeleteXiehuodi(int index)
			{
				// Same removal and delayed re-measure for an unloading entry.
				huozhuHuodanAddXiehuodiListAdapter.getmMarkerData().remove(index);
				huozhuHuodanAddXiehuodiListAdapter.notifyDataSetChanged();
				
				xiehuodiListView.postDelayed(new Runnable()
				{
					
					@Override
					public void run()
					{
						// 重新测量listView高度
						ReMesureListViewHeight.setListViewHeightBasedOnChildren(xiehuodiListView);
						
					}
				}, 100);
			}
		});
		// 发货地
		huozhuHuodanAddDetailViewHolder.fahuodiEditText.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// The picker returns province, city and county codes plus a display name. The
				// codes go into the entity, and the name goes into the field. checkInput only
				// tests the county code.
				CountryPickerDialog pickerDialog = new CountryPickerDialog(mContext, R.string.public_select_please,

						new IOnCountrySelectDialogConfirm()
						{

							@Override
							public void onCitySelectConfirm(String shengCode, String shiCode, String xianCode,
									String name)
							{
								// 赋值编码
								requestAddHdEntity.setFhsheng(shengCode);
								requestAddHdEntity.setFhshi(shiCode);
								requestAddHdEntity.setFhxian(xianCode);

								// 显示名字
								huozhuHuodanAddDetailViewHolder.fahuodiEditText.setText(name);

							}
						});
				pickerDialog.show();

			}
		});

		// 送达地
		huozhuHuodanAddDetailViewHolder.songdadiEditText.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Same flow for the destination, filling the sh… codes.
				CountryPickerDialog pickerDialog = new CountryPickerDialog(mContext, R.string.public_select_please,

						new IOnCountrySelectDialogConfirm()
						{

							@Override
							public void onCitySelectConfirm(String shengCode, String shiCode, String xianCode,
									String name)
							{
								// 赋值编码
								requestAddHdEntity.setShsheng(shengCode);
								requestAddHdEntity.setShshi(shiCode);
								requestAddHdEntity.setShxian(xianCode);

								// 显示名字
								huozhuHuodanAddDetailViewHolder.songdadiEditText.setText(name);

							}
						});
				pickerDialog.show();

			}
		});

	}

	@Override
	protected void onDestroy()
	{
		// The parent's cleanup runs first; a new order's draft survives in the static field, while
		// an edited order's entity is dropped.
		super.onDestroy();
		// An order being edited is not kept as a draft for the next new order.
		if (responseGetHdByYdData != null)
		{
			setRequestAddHdEntity(null);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	private void initData()
	{
		// newEntity
		if (requestAddHdEntity == null)
		{
			// A new order starts with one blank loading entry and one blank unloading entry, so
			// each list shows a row to fill. checkInput then requires a contact and phone on every
			// entry.
			requestAddHdEntity = new RequestAddHdEntity();

			// 装货list
			requestAddHdEntity.setLoadinfo(new ArrayList<RequestAddHdEntity.RequestAddHdLoadInfoEntity>());

			// The entries are inner classes of the request entity, so they are created through
			// that instance.
			RequestAddHdLoadInfoEntity loadInfo = requestAddHdEntity.new RequestAddHdLoadInfoEntity();
			requestAddHdEntity.getLoadinfo().add(loadInfo);

			// 卸货list
			requestAddHdEntity.setUnloadinfo(new ArrayList<RequestAddHdEntity.RequestAddHdUnloadInfoEntity>());

			RequestAddHdUnloadInfoEntity unloadInfo = requestAddHdEntity.new RequestAddHdUnloadInfoEntity();
			requestAddHdEntity.getUnloadinfo().add(unloadInfo);
		}

		// Runs on every call, so a loaded or reused draft is always tied to the current user.
		requestAddHdEntity.setUid(uId);
	}

	private void updateView()
	{
		// 货单
		// 包装传id， 显示的时候，显示value
		if (responseGetHdByYdData != null)
		{
			try
			{
				// Text values come from the response copy, which holds display labels; value,
				// price and quantity come from the request entity. An exception on any line stops
				// the remaining fields from being filled.
				this.huozhuHuodanAddDetailViewHolder.huomingEditText.setText(responseGetHdByYdData.getHm());
				// Quantity is shown in tons from hlzl, or in cubic metres from hlfs when the order
				// was given by volume.
				this.huozhuHuodanAddDetailViewHolder.huoliangEditText.setText(isNull(requestAddHdEntity.getHlzl())
						? requestAddHdEntity.getHlfs() + "方" : requestAddHdEntity.getHlzl() + "吨");
				this.huozhuHuodanAddDetailViewHolder.huozhiEditText.setText(requestAddHdEntity.getHz());
				this.huozhuHuodanAddDetailViewHolder.baozhuangEditText.setText(responseGetHdByYdData.getBz());

				// 温控 货单类型
				this.huozhuHuodanAddDetailViewHolder.wenkongEditText.setText(responseGetHdByYdData.getHdlx() + " "
						+ responseGetHdByYdData.getTemp1() + "至" + responseGetHdByYdData.getTemp2());

				// ispinche
				this.huozhuHuodanAddDetailViewHolder.pincheSwitchButton.setChecked(responseGetHdByYdData.getIspinche()
						.equalsIgnoreCase("1"));
				// yunjia
				this.huozhuHuodanAddDetailViewHolder.daocheYunjiaEditText.setText(requestAddHdEntity.getYj());
				// 支付方式
				this.huozhuHuodanAddDetailViewHolder.yunfeizhifuEditText.setText(responseGetHdByYdData.getZffs());
				// 发货地
				this.huozhuHuodanAddDetailViewHolder.fahuodiEditText.setText(responseGetHdByYdData.getFhsheng()
						+ responseGetHdByYdData.getFhshi() + responseGetHdByYdData.getFhxian());
				// 送达地
				this.huozhuHuodanAddDetailViewHolder.songdadiEditText.setText(responseGetHdByYdData.getShsheng()
						+ responseGetHdByYdData.getShshi() + responseGetHdByYdData.getShxian());

				// 指定车辆

				this.huozhuHuodanAddDetailViewHolder.zhidingCheliangEditText.setText(responseGetHdByYdData.getZdcl());

				// 备注

				this.huozhuHuodanAddDetailViewHolder.beizhuEditText.setText(responseGetHdByYdData.getNote());

				// 装货时间

				this.huozhuHuodanAddDetailViewHolder.shijian.setText(responseGetHdByYdData.getZhsj());
			}
			catch (Exception e)
			{
			}
		}
		// 装货list
		if (requestAddHdEntity != null && requestAddHdEntity.getLoadinfo() != null)
		{
			// 装货地列表
			this.huozhuHuodanAddZhuanghuodiListAdapter.setMarkerData(requestAddHdEntity.getLoadinfo());
			huozhuHuodanAddZhuanghuodiListAdapter.notifyDataSetChanged();

			// Posted after 100 ms so the height is measured once the rows have been laid out.
			zhuanghuodiListView.postDelayed(new Runnable()
			{

				@Override
				public void run()
				{
					// 重新测量listView高度
					ReMesureListViewHeight.setListViewHeightBasedOnChildren(zhuanghuodiListView);

				}
			}, 100);
		}

		// 卸货list
		if (requestAddHdEntity != null && requestAddHdEntity.getUnloadinfo() != null)
		{
			// 卸货地列表
			this.huozhuHuodanAddXiehuodiListAdapter.setMarkerData(requestAddHdEntity.getUnloadinfo());
			huozhuHuodanAddXiehuodiListAdapter.notifyDataSetChanged();
			xiehuodiListView.postDelayed(new Runnable()
			{

				@Override
				public void run()
				{
					// 重新测量listView高度
					ReMesureListViewHeight.setListViewHeightBasedOnChildren(xiehuodiListView);

				}
			}, 100);
		}
	}

	private void initBaozhuang()
	{
		// Entries are added in order, so the picker index and the code line up: index 0 is code
		// "1", up to index 2, which is code "3".
		HashMap<String, String> baohuo = new HashMap<>();
		baohuo.put("key", "1");
		baohuo.put("value", "箱装");
		baozhuangList.add(baohuo);

		HashMap<String, String> baodai = new HashMap<>();
		baodai.put("key", "2");
		baodai.put("value", "袋装");
		baozhuangList.add(baodai);

		HashMap<String, String> sanzhuang = new HashMap<>();
		sanzhuang.put("key", "3");
		sanzhuang.put("value", "散装");
		baozhuangList.add(sanzhuang);

	}

	private void initHdlx()
	{
		// Two order types: index 0 is code "1" and index 1 is code "2".
		HashMap<String, String> lengdong = new HashMap<>();
		lengdong.put("key", "1");
		lengdong.put("value", "冷冻");
		hdlxList.add(lengdong);

		HashMap<String, String> lengcang = new HashMap<>();
		lengcang.put("key", "2");
		lengcang.put("value", "冷藏");
		hdlxList.add(lengcang);

	}

	private void hideRuanjianpan()
	{
		// Closes the soft keyboard so the row that is added next is not covered.
		dismissInputMethod();
	}

	private void addXiehuodiAction()
	{

		hideRuanjianpan();
		// Log tag left empty; it only marks the add action in the log.
		Log.i("", "addXiehuodiAction");
		List<RequestAddHdEntity.RequestAddHdUnloadInfoEntity> list = this.huozhuHuodanAddXiehuodiListAdapter
				.getmMarkerData();
		// If the adapter has no list, the new entry goes into a local list that the adapter does
		// not get.
		if (list == null)
		{
			list = new ArrayList<RequestAddHdEntity.RequestAddHdUnloadInfoEntity>();

		}
		// A blank entry is appended and the list refreshed; the height is re-measured after 100
		// ms.
		RequestAddHdUnloadInfoEntity unloadInfo = requestAddHdEntity.new RequestAddHdUnloadInfoEntity();
		list.add(unloadInfo);
		huozhuHuodanAddXiehuodiListAdapter.notifyDataSetChanged();
		xiehuodiListView.postDelayed(new Runnable()
		{

			@Override
			public void run()
			{
				// 重新测量listView高度
				ReMesureListViewHeight.setListViewHeightBasedOnChildren(xiehuodiListView);

			}
		}, 100);

	}

	private void addZhuanghuodiAction()
	{
		hideRuanjianpan();

		// Same append, refresh and delayed re-measure for a loading entry.
		List<RequestAddHdEntity.RequestAddHdLoadInfoEntity> list = this.huozhuHuodanAddZhuanghuodiListAdapter
				.getmMarkerData();
		if (list == null)
		{
			list = new ArrayList<RequestAddHdEntity.RequestAddHdLoadInfoEntity>();

		}
		RequestAddHdLoadInfoEntity loadInfo = requestAddHdEntity.new RequestAddHdLoadInfoEntity();
		list.add(loadInfo);
		huozhuHuodanAddZhuanghuodiListAdapter.notifyDataSetChanged();
		zhuanghuodiListView.postDelayed(new Runnable()
		{

			@Override
			public void run()
			{
				// 重新测量listView高度
				ReMesureListViewHeight.setListViewHeightBasedOnChildren(zhuanghuodiListView);

			}
		}, 100);

	}

	private boolean checkInput()
	{
		// Stays false until every check passes. Only the first failing field shows its prompt, in
		// this order: name, quantity, value, packaging, temperature, payment, origin, destination,
		// time, then each address row.
		boolean result = false;

		if (isNull(requestAddHdEntity.getHm()))
		{
			showConfirmButtonDialog(mContext, R.string.huodan_qingshuruhuoming, null);
		}
		else if (isNull(requestAddHdEntity.getHlzl()) && isNull(requestAddHdEntity.getHlfs()))
		{
			showConfirmButtonDialog(mContext, R.string.huodan_qingshuruhuoliang, null);
		}
		else if (isNull(requestAddHdEntity.getHz()))
		{
			showConfirmButtonDialog(mContext, R.string.huodan_qingshuruhuozhi, null);
		}
		else if (isNull(requestAddHdEntity.getBz()))
		{
			showConfirmButtonDialog(mContext, R.string.huodan_qingxuanzebaozhuang, null);
		}
		else if (isNull(requestAddHdEntity.getTemp1()))
		{
			showConfirmButtonDialog(mContext, R.string.huodan_qingxuanzewenkong, null);
		}
		else if (isNull(requestAddHdEntity.getZffs()))
		{
			showConfirmButtonDialog(mContext, R.string.huodan_qingxuanzeyunfeizhifu, null);
		}
		else if (isNull(requestAddHdEntity.getFhxian()))
		{
			showConfirmButtonDialog(mContext, R.string.huodan_qingxuanzefahuodi, null);
		}
		else if (isNull(requestAddHdEntity.getShxian()))
		{
			showConfirmButtonDialog(mContext, R.string.huodan_qingxuanzesongdadi, null);
		}
		else if (isNull(requestAddHdEntity.getZhsj()))
		{
			showConfirmButtonDialog(mContext, R.string.huodan_qingxuanzezhuanghuoshijian, null);
		}
		else
		{
			if (requestAddHdEntity.getLoadinfo() != null)
			{
				// Every loading entry, including blank rows the user added, must have a contact
				// and then a phone. The first gap returns false at once.
				for (RequestAddHdLoadInfoEntity info : requestAddHdEntity.getLoadinfo())
				{
					if (isNull(info.getZhlxr()))
					{
						showConfirmButtonDialog(mContext, R.string.huodan_qingshuruzhuanghuolianxiren, null);
						return result;
					}
					else if (isNull(info.getZhdh()))
					{
						showConfirmButtonDialog(mContext, R.string.huodan_qingshurulianxidianhua, null);
						return result;

					}
				}
			}

			if (requestAddHdEntity.getUnloadinfo() != null)
			{
				// The unloading entries are checked the same way, contact before phone.
				for (RequestAddHdUnloadInfoEntity unloadInfoEntity : requestAddHdEntity.getUnloadinfo())
				{
					if (isNull(unloadInfoEntity.getXhlxr()))
					{
						showConfirmButtonDialog(mContext, R.string.huodan_qingshuruxiehuolianxiren, null);
						return result;
					}
					else if (isNull(unloadInfoEntity.getXhdh()))
					{
						showConfirmButtonDialog(mContext, R.string.huodan_qingshurulianxidianhua, null);
						return result;
					}
				}
			}

			result = true;
		}

		return result;
	}

	// 添加货单
	private void addHuodanAction()
	{
		// Nothing is sent unless checkInput returns true; it has already shown a prompt when it
		// fails.
		if (checkInput())
		{

			BaseNetWorker netWorker = getNetWorker();
			// The whole shared entity is the request body; the callbacks above react to this
			// request type.
			netWorker.request(BaseHttpInformation.CLIENT_SHIPPER_ADD_HD, requestAddHdEntity);

		}

	}

	private void showWenkongView()
	{
		// The dialog returns the type code, both temperatures and a ready-made description. The
		// codes go into the entity, and only the description is shown in the field.
		HuozhuHuodanAddWenkongDialog dialog = new HuozhuHuodanAddWenkongDialog(mContext);
		dialog.setHuozhuHuodanAddWenkongDialogListener(new HuozhuHuodanAddWenkongDialogListener()
		{

			@Override
			public void didConfirm(String hdlx, String tmp1, String tmp2, String desc)
			{
				// 赋值
				requestAddHdEntity.setHdlx(hdlx);
				requestAddHdEntity.setTemp1(tmp1);
				requestAddHdEntity.setTemp2(tmp2);

				// 显示
				huozhuHuodanAddDetailViewHolder.wenkongEditText.setText(desc);
			}
		});
		dialog.show();
	}

}
