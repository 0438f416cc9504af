// Stand-in for the ZS app framework (com.zsapp.zs_FrameWork.dialog.ZSButtonDialog): a text with a left
// and a right button; shown by its constructor.
package com.zsapp.zs_FrameWork.dialog;

import android.content.Context;
import android.view.View;

public class ZSButtonDialog extends ZSBaseDialog {
	public ZSButtonDialog(Context context) {
		super(context);
	}

	public void setText(String text) {
		textView.setText(text);
	}

	public void setLeftButtonText(int textId) {
		setButtonText(leftButton, textId);
	}

	public void setButtonListener(final OnButtonListener listener) {
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onLeftButtonClick(ZSButtonDialog.this);
			}
		});
		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onRightButtonClick(ZSButtonDialog.this);
			}
		});
	}

	public interface OnButtonListener {
		void onLeftButtonClick(ZSButtonDialog dialog);

		void onRightButtonClick(ZSButtonDialog dialog);
	}
}
