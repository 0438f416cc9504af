package com.ixvonix.goodsowner.interf;

/**
 * Delivers the province code, city code and city name chosen in the city selection dialog.
 */
public abstract interface IOnCitySelectDialogConfirm {
	public abstract void onCitySelectConfirm(String provinceCode, String cityCode,
			String cityName);
}
