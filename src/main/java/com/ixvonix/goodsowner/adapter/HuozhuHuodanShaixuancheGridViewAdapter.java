/*
 * Supplies the cells of a grid of selectable options, each showing one Data entry's value and
 * styled by the entry's selected flag. setMarkerData stores the list by reference. getView only
 * reads the flag, so toggling selection and refreshing the grid happen outside this class.
 */
package com.ixvonix.goodsowner.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvonix.goodsowner.R;
import com.ixvonix.goodsowner.model.HuozhuHuodanPipeicheShaixuanEntity;

import java.util.List;

public class HuozhuHuodanShaixuancheGridViewAdapter extends BaseAdapter {

	private Context mContext = null;
	private List<HuozhuHuodanPipeicheShaixuanEntity.Data> mMarkerData = null;

	public HuozhuHuodanShaixuancheGridViewAdapter(Context context) {
		mContext = context;
	}

	public void setMarkerData(List<HuozhuHuodanPipeicheShaixuanEntity.Data> data) {
		mMarkerData = data;
	}
	
	@Override
	public int getCount() {
		int nCount = 0;
		if (mMarkerData != null) {
			nCount = mMarkerData.size();
		}
		return nCount;
	}

	@Override
	public HuozhuHuodanPipeicheShaixuanEntity.Data getItem(int position) {
		HuozhuHuodanPipeicheShaixuanEntity.Data item = null;
		if (mMarkerData != null) {
			item = mMarkerData.get(position);
		}
		return item;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "SimpleDateFormat", "NewApi", "ResourceAsColor" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A fresh cell inflates the layout and caches its text view in the tag. A recycled cell
		// reuses the cached holder.
		if (null == convertView) {
			viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.huozhu_huodan_zhaoche_shaixuan_grid_view_item, null);
            
            viewHolder.shaixuanTitleTextView = (TextView) convertView.findViewById(R.id.textView_title);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		HuozhuHuodanPipeicheShaixuanEntity.Data markerItem = getItem(position);

		if (markerItem != null) {			
			viewHolder.shaixuanTitleTextView.setText(markerItem.getValue());
			// The default colours are applied on every bind. Without that, a recycled cell that
			// last showed a selected entry would keep white text and the button background.
			viewHolder.shaixuanTitleTextView.setTextColor(mContext.getResources().getColor(R.color.theme_font_color));
			viewHolder.shaixuanTitleTextView.setBackgroundColor(Color.WHITE);
			// Selected entries replace the default style with white text on btn_bg_common_n.
			if (markerItem.isSelected()) {
				viewHolder.shaixuanTitleTextView.setTextColor(Color.WHITE);
				viewHolder.shaixuanTitleTextView.setBackgroundResource(R.drawable.btn_bg_common_n);
			}
		}

		return convertView;
	}

	private static class ViewHolder {
		TextView shaixuanTitleTextView;
	}
	
}
