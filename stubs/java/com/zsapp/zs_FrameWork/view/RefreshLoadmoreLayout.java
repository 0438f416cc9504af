// Stand-in for the ZS app framework (com.zsapp.zs_FrameWork.view.RefreshLoadmoreLayout): the app's
// pull-to-refresh / pull-to-load-more layout; all the work is in XtomRefreshLoadmoreLayout.
package com.zsapp.zs_FrameWork.view;

import android.content.Context;
import android.util.AttributeSet;

import xtom.frame.view.XtomRefreshLoadmoreLayout;

public class RefreshLoadmoreLayout extends XtomRefreshLoadmoreLayout {
	public RefreshLoadmoreLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
