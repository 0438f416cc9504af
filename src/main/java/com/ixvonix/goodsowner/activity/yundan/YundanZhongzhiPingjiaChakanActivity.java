/*
 * Reuses YundanPingjiaChakanActivity with only the fetch endpoint GET_ZZ_PINGJIA_DETAIL and the
 * title changed, and inherits the read-only setup and the display of stars, remark and date.
 */
package com.ixvonix.goodsowner.activity.yundan;

import com.ixvonix.goodsowner.BaseHttpInformation;
import com.ixvonix.goodsowner.R;

/**
 * 查看终止评价（状态0，zzflag 1），界面同 YundanPingjiaChakanActivity。
 */
public class YundanZhongzhiPingjiaChakanActivity extends YundanPingjiaChakanActivity {

	@Override
	protected BaseHttpInformation getChakanInformation() {
		return BaseHttpInformation.GET_ZZ_PINGJIA_DETAIL;
	}

	@Override
	protected int getTitleResId() {
		return R.string.yundan_chakan_zhongzhi_pingjia;
	}
}
