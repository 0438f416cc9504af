/*
 * Like the city picker dialog, but it uses the three-level picker and reports the province, city
 * and county codes plus a city string through the nested IOnCountrySelectDialogConfirm interface.
 * The window has the same 90% by 50% sizing and cannot be cancelled by back press. show() opens
 * the picker with three empty default codes each time, so the caller supplies no preselection. The
 * picker field also has a getter and setter.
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
import com.ixvonix.goodsowner.view.citypicker.CountryPicker;

import xtom.frame.XtomObject;

/**
 * 国家选择对话框
 */
public class CountryPickerDialog extends XtomObject{
	private Dialog mDialog;

	private TextView mTitleTextView;

	private CountryPicker cityPicker;

	public CountryPicker getCityPicker() {
		return cityPicker;
	}

	/**
	 * Replacing the field changes which picker confirm and show() use, but not the view already
	 * placed in the dialog's content.
	 */
	public void setCityPicker(CountryPicker cityPicker) {
		this.cityPicker = cityPicker;
	}

	public CountryPickerDialog(Context context, int titleId, final IOnCountrySelectDialogConfirm callback) {
		mDialog = new Dialog(context, R.style.dialog);
		View v = LayoutInflater.from(context).inflate(R.layout.dialog_country_select, null);
		mTitleTextView = (TextView) v.findViewById(R.id.titleTextView);
		cityPicker = (CountryPicker) v.findViewById(R.id.citypicker);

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
				// The third argument is the county code, delivered through the interface parameter
				// named countryArea, and the fourth is the picker's city string.
				callback.onCitySelectConfirm(cityPicker.getProvince_code_string(), cityPicker.getCity_code_string(), cityPicker.getCounty_code_string(),
						cityPicker.getCity_string());
				mDialog.cancel();
			}
		});

		WindowManager wm = mDialog.getWindow().getWindowManager();
		Display display = wm.getDefaultDisplay();
		WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
		params.height = (int) (display.getHeight() * 0.5);
		params.width = (int) (display.getWidth() * 0.9);
		
		mDialog.getWindow().setAttributes(params);
	}

	public void show() {
		mDialog.show();
		// The picker is shown only after the dialog is visible.
		cityPicker.show("", "", "");
	}

	public void dismiss() {
		mDialog.dismiss();
	}

	/**
	 * 国家选择确认监听接口
	 */
	public static interface IOnCountrySelectDialogConfirm {
		/**
		 * 确认
		 * 
		 * @param provinceCode
		 *            省Code
		 * @param cityCode
		 *            市Code
		 * @param countryArea
		 *            区Code
		 * @param cityName
		 *            市名称
		 */
		public void onCitySelectConfirm(String provinceCode, String cityCode, String countryArea, String cityName);
	}
}
