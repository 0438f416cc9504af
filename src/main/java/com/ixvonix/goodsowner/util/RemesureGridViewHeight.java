/*
 * Sets a GridView's layout height to fit all its rows. It walks the adapter one row at a time,
 * measures only the first item of each row, and adds the vertical spacing between rows plus
 * padding. Nothing happens without an adapter.
 */
package com.ixvonix.goodsowner.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * 按所有行的高度重新设置GridView的高度(GridView放在ScrollView中时使用)
 */
public class RemesureGridViewHeight {
	public static void setGridViewHeightBasedOnChildren(GridView gridView) {
		ListAdapter adapter = gridView.getAdapter();
		if (adapter == null) {
			return;
		}
		// Before the first layout an auto_fit grid reports no column count; one column is assumed.
		int columns = Math.max(gridView.getNumColumns(), 1);
		int totalHeight = 0;
		int rows = 0;
		// Stepping by columns visits the start of each row: 7 items in 3 columns measure items 0,
		// 3 and 6, giving 3 rows and 2 spacings.
		for (int i = 0; i < adapter.getCount(); i += columns) {
			// 每行取该行第一项的高度
			View item = adapter.getView(i, null, gridView);
			item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			totalHeight += item.getMeasuredHeight();
			rows++;
		}
		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		params.height = totalHeight + gridView.getVerticalSpacing() * Math.max(rows - 1, 0)
				+ gridView.getPaddingTop() + gridView.getPaddingBottom();
		gridView.setLayoutParams(params);
	}
}
