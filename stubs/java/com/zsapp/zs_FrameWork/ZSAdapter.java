// Stand-in for the ZS app framework (com.zsapp.zs_FrameWork.ZSAdapter): a BaseAdapter that can show
// one "no data" row.
package com.zsapp.zs_FrameWork;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

public abstract class ZSAdapter extends BaseAdapter {
	private Context context;

	public ZSAdapter(Context context) {
		this.context = context;
	}

	/** 无数据的那一行不进入列表的复用（子类的 getView 只认自己的行） */
	@Override
	public int getItemViewType(int position) {
		return isEmpty() ? IGNORE_ITEM_VIEW_TYPE : 0;
	}

	/** 无数据时显示的一行 */
	protected View getEmptyView(ViewGroup parent) {
		int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
		TextView view = new TextView(context);
		view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		view.setGravity(Gravity.CENTER);
		view.setPadding(pad, pad, pad, pad);
		view.setText("暂无数据");
		return view;
	}
}
