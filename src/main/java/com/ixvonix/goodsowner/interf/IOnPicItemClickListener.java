/*
 * Two callbacks for a picture item, a click and a delete-button click, each given a position and
 * tag.
 */
package com.ixvonix.goodsowner.interf;

public interface IOnPicItemClickListener {

	public void onItemClick(int position, String tag);

	public void onDelBtnClick(int position, String tag);

}
