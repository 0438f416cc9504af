// Stand-in for the xtom framework (xtom.frame.view.XtomListView): a plain ListView.
package xtom.frame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class XtomListView extends ListView {
	public XtomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
