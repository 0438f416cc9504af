/*
 * Adapts a waybill list for a ListView, showing plate number, route and state in each row. When
 * the list is null or empty, isEmpty makes getCount report one row, getItem return null and
 * getView return the base class's empty view. As a result, the list shows a single placeholder row
 * instead of nothing.
 */
package com.ixvonix.goodsowner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvonix.goodsowner.R;
import com.ixvonix.goodsowner.entity.response.ResponseGetYdlistEntity;
import com.zsapp.zs_FrameWork.ZSAdapter;

import java.util.List;

/**
 * 运单列表：车牌、路线、状态；没有运单时显示一行"暂无数据"
 */
public class HuozhuYundanListAdapter extends ZSAdapter {
	private Context mContext;
	private List<ResponseGetYdlistEntity.Data> mMarkerData;

	public HuozhuYundanListAdapter(Context context, List<ResponseGetYdlistEntity.Data> markerData) {
		super(context);
		mContext = context;
		mMarkerData = markerData;
	}

	@Override
	public boolean isEmpty() {
		return mMarkerData == null || mMarkerData.size() == 0;
	}

	@Override
	public int getCount() {
		// An empty list gives a count of 1 for the placeholder row; three waybills give 3.
		return isEmpty() ? 1 : mMarkerData.size();
	}

	/** null for the "no data" row */
	@Override
	public ResponseGetYdlistEntity.Data getItem(int position) {
		return isEmpty() ? null : mMarkerData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (isEmpty()) {
			return getEmptyView(parent);
		}
		ViewHolder holder;
		// A recycled view with no tag cannot supply a ViewHolder, so a fresh row is inflated in
		// its place.
		if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_yundan, null);
			holder = new ViewHolder();
			holder.chepaihaoTextView = (TextView) convertView.findViewById(R.id.textView_chepaihao);
			holder.zhuangtaiTextView = (TextView) convertView.findViewById(R.id.textView_zhuangtai);
			holder.luxianTextView = (TextView) convertView.findViewById(R.id.textView_luxian);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ResponseGetYdlistEntity.Data item = getItem(position);
		holder.chepaihaoTextView.setText(item.getCph());
		// The route string resource takes fhshi and shshi as its two format arguments.
		holder.luxianTextView.setText(mContext.getString(R.string.yundan_luxian, item.getFhshi(), item.getShshi()));
		// state "0".."5"
		holder.zhuangtaiTextView.setText(mContext.getResources().getStringArray(R.array.yundan_state)[Integer.parseInt(item.getState())]);
		return convertView;
	}

	private static class ViewHolder {
		TextView chepaihaoTextView;
		TextView zhuangtaiTextView;
		TextView luxianTextView;
	}
}
