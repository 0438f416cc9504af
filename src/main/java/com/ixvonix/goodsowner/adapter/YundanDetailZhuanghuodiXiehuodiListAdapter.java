/*
 * Backs a list widget with ResponsePublicZhuanghuodiXiehuodiEntity stops. Each row shows a title
 * chosen by the item's type and index string, then the address, contact and phone. Each row also
 * has a phone button, and getView passes a tap on it to the listener as the row's position. The
 * listener does the dialing.
 */
package com.ixvonix.goodsowner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixvonix.goodsowner.R;
import com.ixvonix.goodsowner.entity.response.ResponsePublicZhuanghuodiXiehuodiEntity;

import java.util.List;

/**
 * 运单详情的装卸货地列表：带序号的装货地/卸货地、地址、联系人、电话和拨号按钮
 */
public class YundanDetailZhuanghuodiXiehuodiListAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Null until setMarkerData is called. getCount then reports 0, so no row asks getItem for an
	 * entry.
	 */
	private List<ResponsePublicZhuanghuodiXiehuodiEntity> mMarkerData;
	private YundanDetailZhuanghuodiXiehuodiListAdapterListener listener;

	public YundanDetailZhuanghuodiXiehuodiListAdapter(Context context) {
		mContext = context;
	}

	/**
	 * Keeps the caller's list reference as is. Rows on screen change only after
	 * notifyDataSetChanged is called on the adapter.
	 */
	public void setMarkerData(List<ResponsePublicZhuanghuodiXiehuodiEntity> markerData) {
		mMarkerData = markerData;
	}

	public void setYundanDetailZhuanghuodiXiehuodiListAdapterListener(YundanDetailZhuanghuodiXiehuodiListAdapterListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return mMarkerData == null ? 0 : mMarkerData.size();
	}

	@Override
	public ResponsePublicZhuanghuodiXiehuodiEntity getItem(int position) {
		return mMarkerData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A recycled row already carries its ViewHolder in its tag, so the findViewById lookups
		// run only when a row is first inflated.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_yundan_detail_zhuanghuodi_xiehuodi_item, null);
			viewHolder = new ViewHolder();
			viewHolder.titleTextView = (TextView) convertView.findViewById(R.id.textView_title);
			viewHolder.addressTextView = (TextView) convertView.findViewById(R.id.textView_location);
			viewHolder.lianxirenTextView = (TextView) convertView.findViewById(R.id.textView_lianxiren);
			viewHolder.dianhuaTextView = (TextView) convertView.findViewById(R.id.textView_dianhua);
			viewHolder.phoneImageButton = (ImageButton) convertView.findViewById(R.id.imageButton_phone);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ResponsePublicZhuanghuodiXiehuodiEntity item = getItem(position);
		// type 0 装货地，1 卸货地；序号为空时只显示"装货地"
		viewHolder.titleTextView.setText(mContext.getString(item.getType() == 0 ? R.string.views_zhuanghuodi
				: R.string.views_xiehuodi, item.getIndexStr()));
		viewHolder.addressTextView.setText(item.getDd());
		viewHolder.lianxirenTextView.setText(mContext.getString(R.string.views_lianxiren, item.getLxr()));
		viewHolder.dianhuaTextView.setText(mContext.getString(R.string.views_dianhua, item.getDh()));
		// A new listener is set on every bind, so a recycled row reports its current position, not
		// the one it was built for. Taps are dropped while no listener is set.
		viewHolder.phoneImageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.shouldCallTheHuozhu(position);
				}
			}
		});
		return convertView;
	}

	private static class ViewHolder {
		TextView titleTextView;
		TextView addressTextView;
		TextView lianxirenTextView;
		TextView dianhuaTextView;
		ImageButton phoneImageButton;
	}

	public interface YundanDetailZhuanghuodiXiehuodiListAdapterListener {
		/** 点击第position项的电话按钮 */
		public void shouldCallTheHuozhu(int position);
	}
}
