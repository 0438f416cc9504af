package com.ixvonix.goodsowner.interf;

/**
 * Callback for an address dialog, delivering team name, contact person, phone and address.
 */
public interface IOnAddressInputDialogConfirm {

	public void onAddressInputDialogConfirm(String teamname, String person, String tel,
			String address);
}
