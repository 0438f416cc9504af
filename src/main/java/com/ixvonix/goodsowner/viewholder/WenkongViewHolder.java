/*
 * Groups a header of two text views and a button, a WenkongPicker and two more text views, all
 * public and null until assigned.
 */
package com.ixvonix.goodsowner.viewholder;

import android.widget.Button;
import android.widget.TextView;

import com.ixvonix.goodsowner.view.WenkongPicker;

public class WenkongViewHolder {

	public TextView left;      //左上角
	public TextView title;     //标题
	/**
	 * Unlike left, the top-right slot is typed as Button rather than TextView.
	 */
	public Button right;      //右上角
	public WenkongPicker wenkongPicker;
	public TextView lengCangTextView;
	public TextView lengDongTextView;
}
