/*
 * Feeds a grid of menu items, each a map holding a title, an icon resource id and a tag. getView
 * inflates the item layout only when no recycled view is given. It then binds the title and icon
 * from the map and sets the item view's tag to the map's "tag" value, so whoever handles clicks
 * can read it from the view.
 */
package com.ixvonix.goodsowner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvonix.goodsowner.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 首页菜单适配器：图标在上、标题在下。每项的键：textViewItem标题，imageViewItem图标资源id，tag项视图的tag
 */
public class MenuGridViewAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<HashMap<String, Object>> data;

	public MenuGridViewAdapter(Context context, ArrayList<HashMap<String, Object>> data) {
		this.mContext = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		// A null list counts as zero items.
		return data == null ? 0 : data.size();
	}

	@Override
	public HashMap<String, Object> getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_menu_grid_view_item, null);
		}
		HashMap<String, Object> item = getItem(position);
		((TextView) convertView.findViewById(R.id.textViewItem)).setText((String) item.get("textViewItem"));
		((ImageView) convertView.findViewById(R.id.imageViewItem)).setImageResource((Integer) item.get("imageViewItem"));
		convertView.setTag(item.get("tag"));
		return convertView;
	}
}
