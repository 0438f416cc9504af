// Stand-in for the xtom framework (xtom.frame.util.XtomToastUtil): short and long toasts.
package xtom.frame.util;

import android.content.Context;
import android.widget.Toast;

public class XtomToastUtil {
	public static void showShortToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showLongToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}
}
