/*
 * Lists loading places for a cargo order, one row per entry, with a numbered title and the entry's
 * zhdd text as the content. It keeps the list passed to setMarkerData without redrawing, so the
 * owner must trigger a redraw after setting or changing it. With no list, getCount is 0 and
 * getItem returns null.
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
import com.ixvonix.goodsowner.entity.request.RequestAddHdEntity.RequestAddHdLoadInfoEntity;

import java.util.List;

public class HuozhuZhaocheHuodanZhuanghuodiListAdapter extends BaseAdapter
{
	private Context							mContext			= null;
	private List<RequestAddHdLoadInfoEntity> mMarkerData			= null;

	public HuozhuZhaocheHuodanZhuanghuodiListAdapter(Context context)
	{
		this.mContext = context;
	}

	public void setMarkerData(List<RequestAddHdLoadInfoEntity> markerItems)
	{
		// Keeps the caller's list object; no redraw is requested here.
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
	public RequestAddHdLoadInfoEntity getItem(int position)
	{
		RequestAddHdLoadInfoEntity item = null;

		if (this.mMarkerData != null)
		{
			item = this.mMarkerData.get(position);
		}

		return item;
	}

	@Override
	public long getItemId(int position)
	{
		// The row id is simply the position.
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

		// The first title has no number and later rows use position plus one, so position 2 reads
		// 装货地3.
		if (position == 0)
		{
			viewHolder.zhuangxiehuodiTitleTextView.setText("装货地");
		}
		else
		{
			viewHolder.zhuangxiehuodiTitleTextView.setText("装货地" + (position + 1));
		}

		RequestAddHdLoadInfoEntity markerItem = this.getItem(position);
		// getItem returns null only when no list is set, in which case the content text is left as
		// it was.
		if (markerItem != null)
		{

			viewHolder.contentTextView.setText(markerItem.getZhdd());

		}

		return convertView;
	}

	private static class ViewHolder
	{
		TextView	zhuangxiehuodiTitleTextView;
		TextView	contentTextView;
	}

}
