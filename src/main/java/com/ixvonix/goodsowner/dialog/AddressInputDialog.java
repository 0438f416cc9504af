/*
 * Wraps an Android Dialog that holds a province/city/county picker and a free-text detail field,
 * and hands the three picked codes plus the typed text to a callback when the right button is
 * pressed. The constructor inflates the layout and wires both buttons. Callers may then set the
 * title, default text and field visibility, and call show with default codes, which opens the
 * dialog before filling the picker. Either button closes the dialog.
 */
package com.ixvonix.goodsowner.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvonix.goodsowner.R;
import com.ixvonix.goodsowner.interf.IOnAddressInputDialogConfirm;
import com.ixvonix.goodsowner.view.citypicker.CountryPicker;

import xtom.frame.XtomObject;

/**
 * 地址输入对话框，改对话框包含一个省市区的picker，同时也可输入详细信息
 */
public class AddressInputDialog extends XtomObject{
	private Dialog mDialog;

	private TextView mTitleTextView;

	private EditText mInputEditText;

	private CountryPicker countryPicker;

	public AddressInputDialog(Context context, final IOnAddressInputDialogConfirm callback) {
		mDialog = new Dialog(context, R.style.dialog);
		View v = LayoutInflater.from(context).inflate(R.layout.dialog_address_input, null);
		mTitleTextView = (TextView) v.findViewById(R.id.titleTextView);
		mInputEditText = (EditText) v.findViewById(R.id.inputEditText);
		countryPicker = (CountryPicker) v.findViewById(R.id.citypicker);

		// Back key and outside taps do not close the dialog, so it closes only through the two
		// buttons or dismiss().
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
				String detailAddStr = mInputEditText.getText().toString();
				// The codes are read from the picker at click time, so they match its current
				// selection; the detail text is read and passed even when the field was hidden by
				// setInputEditTextShow(false).
				callback.onAddressInputDialogConfirm(countryPicker.getProvince_code_string(), countryPicker.getCity_code_string(), countryPicker.getCounty_code_string(), detailAddStr);
				mDialog.cancel();
			}
		});
	}

	/**
	 * 设置标题
	 * 
	 * @param titleId
	 */
	public void setTitle(int titleId) {
		mTitleTextView.setText(titleId);
	}

	/**
	 * 设置输入框默认值
	 * 
	 * @param defaultStr
	 */
	public void setInputDefaultText(String defaultStr) {
		mInputEditText.setText(defaultStr);
	}

	/**
	 * 设置详细地址输入框是否显示 true 显示 false 不显示
	 */
	public void setInputEditTextShow(boolean isShow) {
		if (isShow) {
			mInputEditText.setVisibility(View.VISIBLE);
		} else {
			// GONE rather than INVISIBLE removes the field from the layout, so it takes no space.
			mInputEditText.setVisibility(View.GONE);
		}
	}

	public void show(String defaultProvinceCode, String defaultCityCode, String defaultCountyCode) {
		mDialog.show();
		// The dialog is shown first, and only then is the picker given the default codes to
		// preselect.
		countryPicker.show(defaultProvinceCode, defaultCityCode, defaultCountyCode);
	}

	public void dismiss() {
		mDialog.dismiss();
	}
}
