/*
 * Callback that delivers the chosen index and its item text from a single-choice dialog.
 */
package com.ixvonix.goodsowner.interf;

public abstract interface IOnSingleChoiceDialogSelected {
	public abstract void onSingleChoiceDialogSelected(int which, String item);
}
