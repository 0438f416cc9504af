// Stand-in for the ZS app framework (com.zsapp.zs_FrameWork.dialog.ZSConfirmButtonDialog): a text with a
// single (right) button; shown by its constructor, show() shows it again.
package com.zsapp.zs_FrameWork.dialog;

import android.content.Context;
import android.view.View;

public class ZSConfirmButtonDialog extends ZSBaseDialog {
	public ZSConfirmButtonDialog(Context context) {
		super(context);
	}

	public void setButtonListener(final OnSingleButtonListener listener) {
		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onRightButtonClick(ZSConfirmButtonDialog.this);
			}
		});
	}

	public void show() {
		dialog.show();
	}

	public interface OnSingleButtonListener {
		void onRightButtonClick(ZSConfirmButtonDialog dialog);
	}
}
