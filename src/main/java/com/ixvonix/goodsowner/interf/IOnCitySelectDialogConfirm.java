package com.ixvonix.goodsowner.interf;

/**
 * Delivers the province, city and district chosen in the city selection dialog.
 */
public abstract interface IOnCitySelectDialogConfirm {
	public abstract void onCitySelectConfirm(String province, String city,
			String district);
}
