package com.ixvonix.goodsowner.interf;

/**
 * Callback for an address dialog, delivering province, city and county codes and the address.
 */
public interface IOnAddressInputDialogConfirm {

	public void onAddressInputDialogConfirm(String provinceCode, String cityCode, String countyCode,
			String address);
}
