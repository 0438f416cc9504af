/*
 * Collects a cargo quantity from two text boxes in a non-cancelable dialog and reports one value
 * with a unit type to an optional listener. The constructor wires only the submit button. That
 * button prefers the first box, falls back to the second, and closes the dialog in every case. The
 * listener is attached after construction through the setter and is checked for null at click
 * time, so it only has to be set before the user submits.
 */
package com.ixvonix.goodsowner.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.ixvonix.goodsowner.R;

import xtom.frame.XtomObject;

public class HuozhuHuodanAddHuoliangDialog extends XtomObject{
	private Dialog mDialog;

	private EditText dunEditText;
	private EditText fangEditText;

	public HuozhuHuodanAddHuoliangDialogListener getHuozhuHuodanAddHuoliangDialogListener() {
		return huozhuHuodanAddHuoliangDialogListener;
	}

	public void setHuozhuHuodanAddHuoliangDialogListener(
			HuozhuHuodanAddHuoliangDialogListener huozhuHuodanAddHuoliangDialogListener) {
		this.huozhuHuodanAddHuoliangDialogListener = huozhuHuodanAddHuoliangDialogListener;
	}

	private HuozhuHuodanAddHuoliangDialogListener huozhuHuodanAddHuoliangDialogListener;

	public HuozhuHuodanAddHuoliangDialog(Context context) {
		mDialog = new Dialog(context, R.style.dialog);
		View v = LayoutInflater.from(context).inflate(R.layout.huodan_add_huoliang_view, null);
		// The fields are bound to these two layout ids; whatever is typed in the first is reported
		// as type 0 and the second as type 1.
		dunEditText = (EditText) v.findViewById(R.id.EditText_xiehuodi);
		fangEditText = (EditText) v.findViewById(R.id.EditText_xiehuolianxiren);

		mDialog.setCancelable(false);
		mDialog.setContentView(v);

		v.findViewById(R.id.companySubmitBtn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//确定
				String value = "";
				// 0: tons (first box), 1: cubic metres (second box).
				int type = 0;
				// Trace: first "5", second "3" gives ("5", 0); first empty, second "3" gives ("3",
				// 1); both empty gives ("", 0), and the listener is still called.
				if (dunEditText.getText().toString() != null && dunEditText.getText().toString().length() > 0) {
					value = dunEditText.getText().toString();
				} else if (fangEditText.getText().toString() != null && fangEditText.getText().toString().length() > 0) {
					value = fangEditText.getText().toString();
					type = 1;
				}
				// With no listener set, the input is dropped, but the dialog still closes.
				if (huozhuHuodanAddHuoliangDialogListener != null) {
					huozhuHuodanAddHuoliangDialogListener.didConfirm(value, type);
				}

				mDialog.cancel();
			}
		});

		
		WindowManager wm = mDialog.getWindow().getWindowManager();
		Display display = wm.getDefaultDisplay();
		WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
		// Same sizing as the picker dialogs: half the display height and 90% of its width.
		params.height = (int) (display.getHeight() * 0.5);
		params.width = (int) (display.getWidth() * 0.9);
		
		mDialog.getWindow().setAttributes(params);

	}

	public static interface HuozhuHuodanAddHuoliangDialogListener {
		/**
		 * value is the raw text, not parsed, and may be empty; type is 0 or 1 as chosen above.
		 */
		public void didConfirm(String value, int type);
	}

	public void show() {
		mDialog.show();
	}

	public void dismiss() {
		mDialog.dismiss();
	}
}
