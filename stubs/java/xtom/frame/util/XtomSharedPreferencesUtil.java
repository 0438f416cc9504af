// Stand-in for the xtom framework (xtom.frame.util.XtomSharedPreferencesUtil): String values in the
// app's SharedPreferences.
package xtom.frame.util;

import android.content.Context;

public class XtomSharedPreferencesUtil {
	private static final String NAME = "xtom";

	/** 未保存过时返回 null */
	public static String get(Context context, String key) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, null);
	}

	public static void save(Context context, String key, String value) {
		context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}
}
