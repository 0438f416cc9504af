/*
 * Shows four car verification flags as the enabled or disabled state of four icons inside the
 * given view.
 */
package com.ixvonix.goodsowner.util;

import android.view.View;
import android.widget.ImageView;

import com.ixvonix.goodsowner.R;

/**
 * View相关操作工具类
 */
public class ViewUtil {
	/**
	 * 显示认证信息
	 */
	public static void showCarVerifyInfo(View view, String yan, String biao, String bao, String zhuan ) {
		ImageView carYanIv = (ImageView) view.findViewById(R.id.carYanIv);
		ImageView carBiaoIv = (ImageView) view.findViewById(R.id.carBiaoIv);
		ImageView carBaoIv = (ImageView) view.findViewById(R.id.carBaoIv);
		ImageView carZhuanIv = (ImageView) view.findViewById(R.id.carZhuanIv);
		// Only the string "1" enables an icon, so yan "1" and biao "0" enable the first icon and
		// disable the second, and null also disables.
		carYanIv.setEnabled("1".equals(yan));
		carBiaoIv.setEnabled("1".equals(biao));
		carBaoIv.setEnabled("1".equals(bao));
		carZhuanIv.setEnabled("1".equals(zhuan));
	}
}
