/*
 * A ListView whose height is capped at maxHeight pixels, set in dp and converted; content taller
 * than the cap scrolls inside it. With maxHeight 0, the default, measuring is left unchanged.
 */
package com.ixvonix.goodsowner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 有最大高度的ListView，超过最大高度时滚动
 */
public class MaxHeightListView extends ListView {
	private int maxHeight;

	public MaxHeightListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置最大高度，单位dp
	 */
	public void setMaxHeight(Context context, int maxHeight) {
		// dp are converted to px and rounded to the nearest pixel: 200 dp at density 1.5 gives 300
		// px.
		this.maxHeight = (int) (maxHeight * context.getResources().getDisplayMetrics().density + 0.5f);
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (maxHeight > 0) {
			int size = MeasureSpec.getSize(heightMeasureSpec);
			// An UNSPECIFIED parent, as in a ScrollView, gives no usable size, so the cap is used.
			// AT_MOST still lets a short list stay below the cap.
			if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || size > maxHeight) {
				size = maxHeight;
			}
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
