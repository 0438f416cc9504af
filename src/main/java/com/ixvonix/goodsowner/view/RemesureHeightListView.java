/*
 * A ListView that always measures tall enough for every row, for use inside scrolling parents. It
 * passes touches on to its parent unless an item-click listener is set.
 */
package com.ixvonix.goodsowner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 展开全部行的ListView(放在ScrollView或列表项中时使用)
 */
public class RemesureHeightListView extends ListView {

	public RemesureHeightListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 fits in a MeasureSpec's size bits. AT_MOST with it makes ListView
		// measure and sum all rows.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}

	/**
	 * 没有行点击监听时不拦下触摸，点击交给所在的布局(如货单列表项的装卸货地)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Without a listener, super never sees the event, so rows get no pressed state or
		// scrolling.
		return getOnItemClickListener() != null && super.onTouchEvent(ev);
	}
}
