/*
 * Keeps four ImageView references as public fields; nothing here sets them, so each is null until
 * assigned.
 */
package com.ixvonix.goodsowner.viewholder;

import android.widget.ImageView;

public class PublicCarYanBiaoBaoZhuanTagViewHolder {
	
	public ImageView carYanIv;
	public ImageView carBiaoIv;
	public ImageView carBaoIv;
	public ImageView carZhuanIv;

}
