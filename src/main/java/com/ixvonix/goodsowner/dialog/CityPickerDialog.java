/*
 * Shows a city picker in a non-cancelable dialog sized to 90% of the screen width and half its
 * height. On the right button it passes the selected province code, city code and city name to a
 * callback. The title is fixed at construction, show() opens the dialog and then calls the
 * picker's show, and both buttons close it.
 */
package com.ixvonix.goodsowner.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvonix.goodsowner.R;
import com.ixvonix.goodsowner.interf.IOnCitySelectDialogConfirm;
import com.ixvonix.goodsowner.view.citypicker.CityPicker;

import xtom.frame.XtomObject;

/**
 * 城市选择对话框
 */
public class CityPickerDialog extends XtomObject{
	private Dialog mDialog;

	private TextView mTitleTextView;

	private CityPicker cityPicker;

	public CityPickerDialog(Context context, int titleId, final IOnCitySelectDialogConfirm callback) {
		mDialog = new Dialog(context, R.style.dialog);
		View v = LayoutInflater.from(context).inflate(R.layout.dialog_city_select, null);
		mTitleTextView = (TextView) v.findViewById(R.id.titleTextView);
		cityPicker = (CityPicker) v.findViewById(R.id.citypicker);

		mTitleTextView.setText(titleId);

		mDialog.setCancelable(false);
		mDialog.setContentView(v);

		v.findViewById(R.id.leftBtn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.cancel();
			}
		});

		v.findViewById(R.id.rightBtn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The callback runs before the dialog closes, with values read from the picker at
				// the moment of the click.
				callback.onCitySelectConfirm(cityPicker.getProvince_code_string(), cityPicker.getCity_code_string(), cityPicker.getCityName());
				mDialog.cancel();
			}
		});

		WindowManager wm = mDialog.getWindow().getWindowManager();
		Display display = wm.getDefaultDisplay();
		WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
		// Sizes come from the default display: on a 1080x1920 screen the height is 960 and the
		// width 972, and the int cast drops any fractional pixel.
		params.height = (int) (display.getHeight() * 0.5);
		params.width = (int) (display.getWidth() * 0.9);
		
		// The changed attributes only take effect once written back to the window.
		mDialog.getWindow().setAttributes(params);
	}

	public void show() {
		mDialog.show();
		cityPicker.show();
	}

	public void dismiss() {
		mDialog.dismiss();
	}
}
