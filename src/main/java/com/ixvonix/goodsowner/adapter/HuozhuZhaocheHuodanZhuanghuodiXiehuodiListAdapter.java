/*
 * Shows a mixed list of loading and unloading stops from an order's detail, one row per entry.
 * Each row's title comes from the entry's type and its content joins the entry's dd, sj, hl and
 * content fields with single spaces. setMarkerData keeps the caller's list without redrawing, and
 * with no list the adapter reports 0 rows.
 */
package com.ixvonix.goodsowner.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvonix.goodsowner.R;
import com.ixvonix.goodsowner.entity.response.ResponseAppHuoDanDetailEntity.ZHXHList;

import java.util.List;

public class HuozhuZhaocheHuodanZhuanghuodiXiehuodiListAdapter extends BaseAdapter
{
	private Context							mContext			= null;
	private List<ZHXHList>					mMarkerData			= null;


	public HuozhuZhaocheHuodanZhuanghuodiXiehuodiListAdapter(Context context)
	{
		mContext = context;
	}

	public void setMarkerData(List<ZHXHList> markerItems)
	{
		// Stores the caller's list; the owner must ask for a redraw after setting it.
		this.mMarkerData = markerItems;
	}

	@Override
	public int getCount()
	{
		int count = 0;

		if (this.mMarkerData != null)
		{
			count = mMarkerData.size();
		}

		return count;
	}

	@Override
	public ZHXHList getItem(int position)
	{
		ZHXHList item = null;

		if (this.mMarkerData != null)
		{
			item = mMarkerData.get(position);
		}

		return item;
	}

	@Override
	public long getItemId(int position)
	{
		// Uses the position as the row id.
		return position;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder = null;
		if (convertView == null)
		{
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.huozhu_huodan_zhaoche_list_item_zhuangxiehuodi_list_view_item, null);
			viewHolder.zhuangxiehuodiTitleTextView = (TextView) convertView.findViewById(R.id.textView_title);
			viewHolder.contentTextView = (TextView) convertView.findViewById(R.id.textView_location);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		ZHXHList markerItem = this.getItem(position);
		if (markerItem != null)
		{
			

			// Type 0 shows 装货地 and type 1 shows 卸货地; any other type leaves the title that a reused
			// row already had.
			switch (markerItem.getType())
			{
			case 0:
				viewHolder.zhuangxiehuodiTitleTextView.setText("装货地");
				break;
			case 1:
				viewHolder.zhuangxiehuodiTitleTextView.setText("卸货地");
				break;
			default:
				break;
			}

			// Plain string concatenation, so a null field appears as the text null, e.g. dd A, sj
			// 9:00, hl 5, content x give "A 9:00 5 x".
			viewHolder.contentTextView.setText(markerItem.getDd()+ " "+ markerItem.getSj()+ " "+ markerItem.getHl()+ " "+ markerItem.getContent());
			
			
		
		}

		return convertView;
	}

	private static class ViewHolder
	{
		TextView	zhuangxiehuodiTitleTextView;
		TextView	contentTextView;
	}
}
