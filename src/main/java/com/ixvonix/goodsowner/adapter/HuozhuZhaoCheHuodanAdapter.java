/*
 * Shows the goods-order list. getView inflates a fresh row per position, fills it from the item
 * set by setMarkerData, and nests two height-adjusted lists for the loading and unloading places.
 * Delete clicks and clicks on the place area go back to the listener set by
 * setHuozhuZhaoCheHuodanAdapterListener with the row index; with no listener set, these clicks do
 * nothing.
 */
package com.ixvonix.goodsowner.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvonix.goodsowner.R;
import com.ixvonix.goodsowner.entity.response.ResponseGetHdlistEntity;
import com.ixvonix.goodsowner.util.ReMesureListViewHeight;
import com.ixvonix.goodsowner.view.RemesureHeightListView;

import java.util.List;

public class HuozhuZhaoCheHuodanAdapter extends BaseAdapter {
	private Context mContext = null;
	private List<ResponseGetHdlistEntity.Data> mMarkerData = null;
	
	/**
	 * Listener用于回调Adapter里子View上的事件。
	 */
	public interface HuozhuZhaoCheHuodanAdapterListener {
		public void shouldDeleteHuodan(int itemIndex);
		public void gotoHuodanFindCarList(int itemIndex);
	}
	
	private HuozhuZhaoCheHuodanAdapterListener huozhuZhaoCheHuodanAdapterListener;

	public HuozhuZhaoCheHuodanAdapterListener getHuozhuZhaoCheHuodanAdapterListener() {
		return huozhuZhaoCheHuodanAdapterListener;
	}

	public void setHuozhuZhaoCheHuodanAdapterListener(
			HuozhuZhaoCheHuodanAdapterListener huozhuZhaoCheHuodanAdapterListener) {
		this.huozhuZhaoCheHuodanAdapterListener = huozhuZhaoCheHuodanAdapterListener;
	}

	public HuozhuZhaoCheHuodanAdapter(Context context) {
		mContext = context;
	}

	public void setMarkerData(List<ResponseGetHdlistEntity.Data> markerItems) {
		mMarkerData = markerItems;
	}

	/**
	 * Gives 0 rows until setMarkerData has supplied a non-null list.
	 */
	public int getCount() {
		int count = 0;
		if (mMarkerData != null) {
			count = mMarkerData.size();
		}

		return count;
	}

	public ResponseGetHdlistEntity.Data getItem(int position) {
		ResponseGetHdlistEntity.Data item = null;
		// An out-of-range position gives null rather than throwing; getView then returns the row
		// with nothing bound.
		if (mMarkerData != null && position < mMarkerData.size()) {
			item = mMarkerData.get(position);
		}

		return item;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Shared fields, replaced on every getView call, so after a pass they only refer to the
	 * adapters of the most recently built row.
	 */
	HuozhuZhaocheHuodanZhuanghuodiListAdapter zhuanghuodiAdapter;
	HuozhuZhaocheHuodanXiehuodiListAdapter xiehuodiAdapter;
	@SuppressLint("SimpleDateFormat")
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is ignored: each call inflates a new row, so every row gets its own nested
		// adapters, and the tag set below is never read back here.
		ViewHolder viewHolder = new ViewHolder();
		View view = LayoutInflater.from(mContext).inflate(R.layout.huozhu_zhaoche_huodan_list_view_item, null);
		viewHolder.huodanMingchengShuliangLeixingTextView = (TextView) view
				.findViewById(R.id.textView_huodan_mingcheng_shuliang_leixing);
		viewHolder.pipeicheliangShuTextView = (TextView) view
				.findViewById(R.id.textView_cheliangshu);
		viewHolder.luxianTextView = (TextView) view
				.findViewById(R.id.textView_huodan_luxian);
		viewHolder.zhuanghuoshijianTextView = (TextView) view
				.findViewById(R.id.textView_huodan_zhuanhuoshijian);
		viewHolder.wenduTextView = (TextView) view
				.findViewById(R.id.textView_huodan_wendu);
		viewHolder.shifoupincheTextView = (TextView) view
				.findViewById(R.id.textView_huodan_shifoupinche);
		viewHolder.beizhuContentTextView = (TextView) view
				.findViewById(R.id.textView_huodan_beizhu_content);
		viewHolder.deleteImageButton = (ImageButton) view
				.findViewById(R.id.imageButton_delete);
		// 装卸货地
		viewHolder.zhuangxiehuodiLayout = (RelativeLayout) view
				.findViewById(R.id.zhuangxiehuodiLayout);
		viewHolder.zhuanghuoDiListView = (RemesureHeightListView) view
				.findViewById(R.id.listView_zhuanghuodi);
		zhuanghuodiAdapter = new HuozhuZhaocheHuodanZhuanghuodiListAdapter(
				mContext);
		viewHolder.zhuanghuoDiListView.setAdapter(zhuanghuodiAdapter);
		xiehuodiAdapter = new HuozhuZhaocheHuodanXiehuodiListAdapter(
				mContext);
		viewHolder.xiehuodiListView = (RemesureHeightListView) view
				.findViewById(R.id.listView_xiehuodi);
		viewHolder.xiehuodiListView.setAdapter(xiehuodiAdapter);

		
		view.setTag(viewHolder);
		final ResponseGetHdlistEntity.Data markerItem = getItem(position);

		if (markerItem != null) {
			// Name, weight in tonnes and the remaining field joined by "--", e.g. "Steel", "10",
			// "X" gives "Steel--10吨--X".
			viewHolder.huodanMingchengShuliangLeixingTextView.setText(markerItem.getHm()+"--"+markerItem.getHl()+"吨--"+markerItem.getBz());
			viewHolder.pipeicheliangShuTextView.setText(markerItem.getCarnum());
			viewHolder.luxianTextView.setText(markerItem.getFhshi()+"--"+markerItem.getShshi());
			viewHolder.zhuanghuoshijianTextView.setText(markerItem.getZhsj());
			viewHolder.wenduTextView.setText(markerItem.getTemp1()+"˚C"+"至"+markerItem.getTemp2()+"˚C");
			// Only ispinche value 2 shows 不拼车; any other value shows 拼车.
			viewHolder.shifoupincheTextView
					.setText(markerItem.getIspinche() == 2 ? "不拼车"
							: "拼车");
			viewHolder.beizhuContentTextView.setText(markerItem.getNote());
			// 删除按钮设置
			viewHolder.deleteImageButton = (ImageButton) view
					.findViewById(R.id.imageButton_delete);
			// The row position is kept as a string tag and parsed back to an int in the click
			// handler below.
			viewHolder.deleteImageButton.setTag(Integer.toString(position));
			viewHolder.deleteImageButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(HuozhuZhaoCheHuodanAdapter.this.huozhuZhaoCheHuodanAdapterListener!=null){
						HuozhuZhaoCheHuodanAdapter.this.huozhuZhaoCheHuodanAdapterListener.shouldDeleteHuodan(Integer.parseInt(v.getTag().toString()));
					}
				}
			});
			
			zhuanghuodiAdapter.setMarkerData(markerItem.getLoadinfo());
			zhuanghuodiAdapter.notifyDataSetChanged();
			// Called after notifyDataSetChanged so the nested list's height is set from its newly
			// bound rows.
			ReMesureListViewHeight.setListViewHeightBasedOnChildren(viewHolder.zhuanghuoDiListView);
			
			xiehuodiAdapter.setMarkerData(markerItem.getUnloadinfo());
			xiehuodiAdapter.notifyDataSetChanged();
			ReMesureListViewHeight.setListViewHeightBasedOnChildren(viewHolder.xiehuodiListView);
			
			// 装卸货地监听事件搭载
			viewHolder.zhuangxiehuodiLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					if(HuozhuZhaoCheHuodanAdapter.this.huozhuZhaoCheHuodanAdapterListener!=null){
						// Uses the final position captured when the row was built, not a tag.
						HuozhuZhaoCheHuodanAdapter.this.huozhuZhaoCheHuodanAdapterListener.gotoHuodanFindCarList(position);
					}
				}
			});
		}

		return view;
	}

	private static class ViewHolder {
		/** 货品信息和配备车辆信息 **/
		/** 货单名称、数量、类型 **/
		TextView huodanMingchengShuliangLeixingTextView = null;
		/** 匹配车辆数 **/
		TextView pipeicheliangShuTextView = null;
		/** 路线信息 **/
		TextView luxianTextView = null;
		/** 装货时间、温度、是否拼车、备注 **/
		TextView zhuanghuoshijianTextView = null;
		TextView wenduTextView = null;
		TextView shifoupincheTextView = null;
		TextView beizhuContentTextView = null;
		ImageButton deleteImageButton = null;

		/** 装卸货地 **/
		// 装货地和卸货地布局
		RelativeLayout zhuangxiehuodiLayout = null;
		// 装货地信息
		RemesureHeightListView zhuanghuoDiListView = null;
		// 卸货地信息
		RemesureHeightListView xiehuodiListView = null;
	}
}
