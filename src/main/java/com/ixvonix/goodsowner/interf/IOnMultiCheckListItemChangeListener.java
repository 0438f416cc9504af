/*
 * Callback for a checkbox change, giving the item's list position and its value.
 */
package com.ixvonix.goodsowner.interf;

public interface IOnMultiCheckListItemChangeListener {
	public abstract void onCheckboxCheckedChange(int position, String value);
}
