/*
 * Holds one UISwitchButton and twelve EditText widgets as public fields so they can be reached
 * directly; nothing here sets them, so each stays null until assigned.
 */
package com.ixvonix.goodsowner.viewholder;

import android.widget.EditText;

import com.ixvonix.goodsowner.view.UISwitchButton;

public class HuozhuHuodanAddDetailViewHolder {

	public UISwitchButton pincheSwitchButton;
	public EditText fahuodiEditText;
	public EditText huozhiEditText;
	/**
	 * Same EditText type as its neighbours, though its name lacks the EditText suffix.
	 */
	public EditText shijian;
	public EditText huomingEditText;
	public EditText huoliangEditText;
	public EditText baozhuangEditText;
	public EditText songdadiEditText;
	public EditText daocheYunjiaEditText;
	public EditText wenkongEditText;
	public EditText zhidingCheliangEditText;
	public EditText yunfeizhifuEditText;
	public EditText beizhuEditText;
}
