// Stand-in for the ZS app framework (com.zsapp.zs_FrameWork.ZSUtil): app version and update check.
package com.zsapp.zs_FrameWork;

import android.content.Context;
import android.content.pm.PackageManager;

public class ZSUtil {
	/** 当前应用的 versionName */
	public static String getAppVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * 比较版本号（以点分隔的数字）：0 服务器版本不比当前新；1 更新；2 第一位数字更新（强制更新）。
	 */
	public static int isNeedUpDate(String current, String server) {
		if (current == null || server == null) {
			return 0;
		}
		String[] c = current.split("\\.");
		String[] s = server.split("\\.");
		for (int i = 0; i < Math.max(c.length, s.length); i++) {
			int cv = number(c, i);
			int sv = number(s, i);
			if (sv != cv) {
				return sv < cv ? 0 : (i == 0 ? 2 : 1);
			}
		}
		return 0;
	}

	private static int number(String[] parts, int i) {
		if (i >= parts.length) {
			return 0;
		}
		try {
			return Integer.parseInt(parts[i].trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
