/*
 * Binds a list of candidate vehicles to rows that can each be ticked, keeping one boolean per row
 * and a running float sum of the cyl values of ticked rows. refresh replaces the data and resets
 * all ticks and the sum, and addData appends rows that start unticked. getView fills each row
 * through setdata and rebinds its click handlers through setListener. A tick is kept only after
 * the listener's shouldSelectCar approves it, and clicks on the box, the two image buttons and the
 * car info area are passed on by position when a listener is set. Ticked rows are read back as car
 * ids, as a list or as a comma-joined string.
 */
package com.ixvonix.goodsowner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvonix.goodsowner.BaseActivity;
import com.ixvonix.goodsowner.R;
import com.ixvonix.goodsowner.activity.fragment.HuodanFindCarFragment;
import com.ixvonix.goodsowner.entity.response.ResponseGetHdlistEntity;
import com.ixvonix.goodsowner.entity.response.ResponseHdppclListEntity;
import com.ixvonix.goodsowner.util.ConvertUtil;
import com.ixvonix.goodsowner.util.Util;
import com.ixvonix.goodsowner.util.ViewUtil;
import com.ixvonix.goodsowner.view.ImageCircleView;
import com.ixvonix.goodsowner.viewholder.PublicCarYanBiaoBaoZhuanTagViewHolder;
import com.zsapp.zs_FrameWork.ZSAdapter;

import java.net.URL;
import java.util.ArrayList;

import xtom.frame.image.load.XtomImageTask;

public class HuozhuZhaocheCarListAdapter extends ZSAdapter {

	/**
	 * Holds the list object passed to refresh itself, so addData appends into the caller's list;
	 * its indices line up with checkStatusList.
	 */
	private ArrayList<ResponseHdppclListEntity.Data> dataList;


	private HuozhuZhaocheCarListAdapterListener callback;

	/**
	 * Built once per inflated row and stored on the row under the R.id.TAG key, so recycled rows
	 * skip the findViewById calls.
	 */
	private static class ViewHolder {
		public TextView plateNumberTv;// 车牌号
		public TextView carTypeTv;// 车辆类型

		public PublicCarYanBiaoBaoZhuanTagViewHolder publicCarYanBiaoBaoZhuanTagViewHolder;

		public CheckBox checkbox;

		public TextView baojiaTextView;
		public TextView carInfoTextView;// 车辆基本信息
		public ImageCircleView cheTupianView;
		public ImageButton locationButton;
		public ImageButton pingbicheButton;

		public View carInfoView;
	}

	/**
	 * Tick state per row, same size and order as dataList; it is created in refresh, so refresh
	 * must run before addData, getSelectDataStr or any click.
	 */
	private ArrayList<Boolean> checkStatusList;
	private Context mContext;
	/**
	 * Sum of the parsed cyl values of the ticked rows, raised and lowered by the checkbox handler
	 * and reset to 0 by refresh.
	 */
	private float selectedZhongliang;
	/**
	 * Format pattern read from resources in the constructor and filled with the vehicle's cxcd in
	 * setdata.
	 */
	private String carLengthFormat = "";

	public float getSelectedZhongliang() {
		return selectedZhongliang;
	}

	public void setSelectedZhongliang(float selectedZhongliang) {
		this.selectedZhongliang = selectedZhongliang;
	}

	public HuozhuZhaocheCarListAdapterListener getCallback() {
		return callback;
	}

	public void setCallback(HuozhuZhaocheCarListAdapterListener callback) {
		this.callback = callback;
	}

	public HuozhuZhaocheCarListAdapter(Context context) {
		super(context);
		this.mContext = context;
		carLengthFormat = context.getString(R.string.car_car_length_format);
	}

	/**
	 * Rebuilds checkStatusList from scratch with one false per new row, so no tick carries over
	 * from the previous data, and zeroes the sum.
	 */
	public void refresh(ArrayList<ResponseHdppclListEntity.Data> list) {
		this.dataList = list;


		checkStatusList = new ArrayList<Boolean>();
		setSelectedZhongliang(0);


		checkStatusList.clear();
		int dataListSize = list.size();
		for (int i = 0; i < dataListSize; i++) {
			checkStatusList.add(false);
		}
	}


	/**
	 * Walks the tick list and collects the carid of each ticked row; returns an empty list if
	 * refresh has never run.
	 */
	public ArrayList<String> getSelectDataList() {
		ArrayList<String> selectDataList = new ArrayList<String>();
		if (checkStatusList == null) {
			return selectDataList;
		}

		int checkStatusListSize = checkStatusList.size();
		for (int i = 0; i < checkStatusListSize; i++) {
			if (checkStatusList.get(i).booleanValue()) {
				selectDataList.add(dataList.get(i).getCarid());
			}
		}
		return selectDataList;
	}

	/**
	 * Appends each ticked carid followed by a comma, e.g. ids a and c give "a,c," before the
	 * trailing comma is passed to Util.removeLastChar.
	 */
	public String getSelectDataStr() {
		StringBuilder strB = new StringBuilder();
		int checkStatusListSize = checkStatusList.size();
		for (int i = 0; i < checkStatusListSize; i++) {
			if (checkStatusList.get(i).booleanValue()) {
				strB.append(dataList.get(i).getCarid());
				strB.append(",");
			}
		}
		return Util.removeLastChar(strB.toString(), ",");
	}

	/**
	 * Appends one false per new row so both lists stay the same length, then redraws; existing
	 * ticks and the sum are kept.
	 */
	public void addData(ArrayList<ResponseHdppclListEntity.Data> list) {
		this.dataList.addAll(list);

		int addDataListSize = list.size();
		for (int i = 0; i < addDataListSize; i++) {
			checkStatusList.add(false);
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// getCount reports 1 for an empty list, so that single row is drawn as the empty view
		// instead of reading dataList.
		if (isEmpty()) {
			return getEmptyView(parent);
		}

		ViewHolder holder;
		// Only a fresh row is inflated and wired; a recycled row reuses the holder found under its
		// tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.huozhu_zhaoche_car_list_item, null);

			holder = new ViewHolder();

			findview(convertView, holder);
			convertView.setTag(R.id.TAG, holder);
		} else {
			holder = (ViewHolder) convertView.getTag(R.id.TAG);
		}

		// Data is written before the listeners are bound, and both run on every call, so a
		// recycled row never keeps the previous row's values or positions.
		final ResponseHdppclListEntity.Data entity = dataList.get(position);
		setdata(position, entity, holder, convertView);
		setListener(position, entity, holder);

		return convertView;
	}

	private void setdata(final int position, final ResponseHdppclListEntity.Data entity, ViewHolder holder, View v) {
		holder.plateNumberTv.setText(entity.getCph());
		String fullCarType = String.format(carLengthFormat, entity.getCxcd()) + ConvertUtil.getCarTypeFromCarTypeId(entity.getClll());
		holder.carTypeTv.setText(fullCarType);
		ViewUtil.showCarVerifyInfo(v, entity.getIsYan(), entity.getIsBiao(), entity.getIsHuoSun(), entity.getIsZhuanChe());


		// The box shows the stored state for this position, not whatever the recycled view last
		// showed.
		holder.checkbox.setChecked(checkStatusList.get(position).booleanValue());

		// Each tag icon is disabled first and enabled only when its flag equals "1" ignoring case,
		// so a null or other value leaves it disabled even on a reused row.
		holder.publicCarYanBiaoBaoZhuanTagViewHolder.carBiaoIv.setEnabled(false);
		if (entity.getIsBiao() != null && entity.getIsBiao().equalsIgnoreCase("1")) {
			holder.publicCarYanBiaoBaoZhuanTagViewHolder.carBiaoIv.setEnabled(true);
		}

		holder.publicCarYanBiaoBaoZhuanTagViewHolder.carYanIv.setEnabled(false);
		if (entity.getIsYan() != null && entity.getIsYan().equalsIgnoreCase("1")) {
			holder.publicCarYanBiaoBaoZhuanTagViewHolder.carYanIv.setEnabled(true);
		}
		holder.publicCarYanBiaoBaoZhuanTagViewHolder.carZhuanIv.setEnabled(false);
		if (entity.getIsZhuanChe() != null && entity.getIsZhuanChe().equalsIgnoreCase("1")) {
			holder.publicCarYanBiaoBaoZhuanTagViewHolder.carZhuanIv.setEnabled(true);
		}
		holder.publicCarYanBiaoBaoZhuanTagViewHolder.carBaoIv.setEnabled(false);
		if (entity.getIsHuoSun() != null && entity.getIsHuoSun().equalsIgnoreCase("1")) {
			holder.publicCarYanBiaoBaoZhuanTagViewHolder.carBaoIv.setEnabled(true);
		}

		// The quote text, the car info text and the image are only set when farestate is non-null;
		// the quote text also needs the fragment's selected order to be non-null.
		if (entity.getFarestate() != null) {
			ResponseGetHdlistEntity.Data responseHd = HuodanFindCarFragment.getSelectedHd();
			if (responseHd != null) {
				// An absent or unparsable yj stays 0, which picks the not-yet-quoted texts below.
				float yj = 0;
				if (responseHd.getYj() != null) {
					try {
						yj = Float.parseFloat(responseHd.getYj());
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
				String baojiaStr;
				// Only states 0 and 1 are handled; any other value changes neither the checkbox
				// visibility nor the quote text.
				switch (Integer.parseInt(entity.getFarestate())) {
				// State 0 hides the checkbox, so the row cannot be ticked, and shows one of two
				// fixed texts chosen by whether yj is 0.
				case 0:
					holder.checkbox.setVisibility(View.GONE);
					if (yj == 0) {
						holder.baojiaTextView.setText(R.string.huodan_carlist_zanweibaojia);
					} else {
						holder.baojiaTextView.setText(R.string.huodan_carlist_zanweiqiangdan);
					}
					break;
				case 1:
					holder.checkbox.setVisibility(View.VISIBLE);
					// With yj at 0 the text is built from whichever of bj, cyl and sdsj are
					// present, e.g. bj 1200, cyl 10 and no sdsj give "报¥1200--10吨".
					if (yj == 0) {
						baojiaStr = "";
						if (entity.getBj() != null) {
							baojiaStr += "报¥" + entity.getBj();
						}
						if (entity.getCyl() != null) {
							baojiaStr += "--" + entity.getCyl() + "吨";
						}
						if (entity.getSdsj() != null) {
							baojiaStr += " " + entity.getSdsj() + "送达";
						}
						holder.baojiaTextView.setText(baojiaStr);
					} else {
						baojiaStr = "已抢单";
						holder.baojiaTextView.setText(baojiaStr);
					}
					break;
				}

			}

			// The info text is cleared on every bind so a reused row shows nothing left over.
			holder.carInfoTextView.setText("");
			try {
				URL url = new URL(entity.getCarImg());
				BaseActivity activity = (BaseActivity) mContext;
				XtomImageTask imageTask = new XtomImageTask(holder.cheTupianView, url, mContext);
				activity.imageWorker.loadImage(imageTask);
			} catch (Exception e) {
				e.printStackTrace();
				holder.cheTupianView.setImageResource(R.drawable.mr_user);
			}
		}
	}

	private void findview(View convertView, ViewHolder holder) {
		holder.plateNumberTv = (TextView) convertView.findViewById(R.id.plateNumberTv);
		holder.carTypeTv = (TextView) convertView.findViewById(R.id.carTypeTv);

		holder.checkbox = (CheckBox) convertView.findViewById(R.id.checkBox);


		holder.publicCarYanBiaoBaoZhuanTagViewHolder = new PublicCarYanBiaoBaoZhuanTagViewHolder();
		holder.publicCarYanBiaoBaoZhuanTagViewHolder.carYanIv = (ImageView) convertView.findViewById(R.id.carYanIv);
		holder.publicCarYanBiaoBaoZhuanTagViewHolder.carBiaoIv = (ImageView) convertView.findViewById(R.id.carBiaoIv);
		holder.publicCarYanBiaoBaoZhuanTagViewHolder.carBaoIv = (ImageView) convertView.findViewById(R.id.carBaoIv);
		holder.publicCarYanBiaoBaoZhuanTagViewHolder.carZhuanIv = (ImageView) convertView.findViewById(R.id.carZhuanIv);

		holder.baojiaTextView = (TextView) convertView.findViewById(R.id.textView_baojia_shijian);
		holder.cheTupianView = (ImageCircleView) convertView.findViewById(R.id.imageView_touxiang);
		holder.carInfoTextView = (TextView) convertView.findViewById(R.id.textView_car_info);
		holder.pingbicheButton = (ImageButton) convertView.findViewById(R.id.imageButton_delete);
		holder.locationButton = (ImageButton) convertView.findViewById(R.id.imageButton_location);
		holder.carInfoView = convertView.findViewById(R.id.relativeLayout_car_info);
	}

	/**
	 * Handlers are replaced on every bind so they capture the row's current position rather than
	 * the one the reused view had before.
	 */
	private void setListener(final int position, final ResponseHdppclListEntity.Data entity, final ViewHolder holder) {

		holder.checkbox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unticking always succeeds and subtracts the row's cyl; ticking asks
				// shouldSelectCar first, and a false answer resets the box so it matches the
				// stored false.
				if (checkStatusList.get(position)) {
					checkStatusList.set(position, false);
					quxiaoXuanzeZhongliang(position);
				} else {
					if (callback != null) {
						if (callback.shouldSelectCar(position)) {
							checkStatusList.set(position, true);
							zengjiaXuanzeZhongliang(position);
						} else {
							((CheckBox) v).setChecked(false);
						}
					}
				}

				// The listener hears about every click on the box, whether the tick changed, was
				// refused or was removed.
				if (callback != null) {
					callback.onCheckboxCheckedChange(position);

				}
			}
		});


		holder.pingbicheButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callback != null) {
					callback.shouldPingbiche(position);
				}
			}
		});


		holder.locationButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callback != null) {
					callback.shouldGotoCarLocationView(position);
				}
			}
		});


		holder.carInfoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callback != null) {
					callback.shouldGotoCarInfoView(position);
				}
			}
		});
	}

	/**
	 * Parses cyl the same way as zengjiaXuanzeZhongliang, so checking and then unchecking a row
	 * returns the sum to its earlier value.
	 */
	private void quxiaoXuanzeZhongliang(int position) {
		ResponseHdppclListEntity.Data selectData = dataList.get(position);
		float quxiao = 0f;
		if (selectData.getCyl() != null) {
			try {
				quxiao = Float.parseFloat(selectData.getCyl());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		setSelectedZhongliang(selectedZhongliang - quxiao);
	}

	/**
	 * Adds the row's cyl to the sum, e.g. ticking rows with cyl 12.5 and 7 gives 19.5; a null or
	 * unparsable cyl adds 0.
	 */
	private void zengjiaXuanzeZhongliang(int position) {
		ResponseHdppclListEntity.Data selectData = dataList.get(position);
		float zengjia = 0f;
		if (selectData.getCyl() != null) {
			try {
				zengjia = Float.parseFloat(selectData.getCyl());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		setSelectedZhongliang(selectedZhongliang + zengjia);
	}

	/**
	 * 车辆列表的回调接口
	 *
	 * @ClassName: HuozhuZhaocheCarListAdapterListener
	 */
	public interface HuozhuZhaocheCarListAdapterListener {

		/**
		 * 点击了列表Checkbox
		 */
		public void onCheckboxCheckedChange(int position);

		/**
		 * Called with the row position when the location button is clicked.
		 */
		public void shouldGotoCarLocationView(int position);

		/**
		 * Called with the row position when the row's delete image button is clicked.
		 */
		public void shouldPingbiche(int position);

		/**
		 * Called with the row position when the car info area is clicked.
		 */
		public void shouldGotoCarInfoView(int position);

		/**
		 * Returning false refuses the tick, leaving the row unticked and the sum unchanged.
		 */
		public boolean shouldSelectCar(int position);
	}

	@Override
	public boolean isEmpty() {
		return dataList == null || dataList.size() == 0;
	}

	@Override
	public int getCount() {
		// Reports one row for a null or empty list so getView can draw the empty view.
		return dataList == null || dataList.size() == 0 ? 1 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows are not exposed through getItem; the data is read from dataList by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

}
