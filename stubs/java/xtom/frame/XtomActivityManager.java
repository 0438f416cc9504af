// Stand-in for the xtom framework (xtom.frame.XtomActivityManager): the live activities in the order
// they were created (ZSFragmentActivity adds in onCreate and removes in onDestroy).
package xtom.frame;

import android.app.Activity;

import java.util.ArrayList;

public class XtomActivityManager {
	private static final ArrayList<Activity> activities = new ArrayList<Activity>();

	public static void add(Activity activity) {
		activities.add(activity);
	}

	public static void remove(Activity activity) {
		activities.remove(activity);
	}

	/** 最早打开、仍然存在的 Activity，没有时为 null */
	public static Activity getFirstActivity() {
		return activities.isEmpty() ? null : activities.get(0);
	}

	/** 关闭所有 Activity */
	public static void finishAll() {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}
}
