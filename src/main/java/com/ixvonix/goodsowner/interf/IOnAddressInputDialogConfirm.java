package com.ixvonix.goodsowner.interf;

/**
 * Callback for an address dialog, delivering the province, city and county codes and the detail address.
 */
public interface IOnAddressInputDialogConfirm {

	public void onAddressInputDialogConfirm(String teamname, String person, String tel,
			String address);
}
