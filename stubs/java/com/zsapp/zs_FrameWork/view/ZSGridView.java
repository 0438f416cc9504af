// Stand-in for the ZS app framework (com.zsapp.zs_FrameWork.view.ZSGridView): a GridView that lays out
// all its rows (for use inside a ScrollView).
package com.zsapp.zs_FrameWork.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ZSGridView extends GridView {
	public ZSGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
