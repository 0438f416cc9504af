/*
 * Reuses YundanPingjiaActivity with only two changes, the submit endpoint
 * CLIENT_SHIPPER_YUNDAN_ZHONGZHI_PINGJIA and the title, and inherits everything else, including
 * the request body.
 */
package com.ixvonix.goodsowner.activity.yundan;

import com.ixvonix.goodsowner.BaseHttpInformation;
import com.ixvonix.goodsowner.R;

/**
 * 终止评价：对方终止的运单（状态0，zzflag 0），界面和提交同 YundanPingjiaActivity。
 */
public class YundanZhongzhiPingjiaActivity extends YundanPingjiaActivity {

	@Override
	protected BaseHttpInformation getPingjiaInformation() {
		return BaseHttpInformation.CLIENT_SHIPPER_YUNDAN_ZHONGZHI_PINGJIA;
	}

	@Override
	protected int getTitleResId() {
		return R.string.yundan_zhongzhi_pingjia;
	}
}
