// Part of the stand-in for the ZS app framework's dialogs (com.zsapp.zs_FrameWork.dialog): the shared
// body of ZSButtonDialog and ZSConfirmButtonDialog, a text over a row of buttons, built in code, on a
// white window so that the theme's dark text reads. The dialog shows on construction; a button stays
// hidden until its text is set.
package com.zsapp.zs_FrameWork.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import xtom.frame.XtomObject;

abstract class ZSBaseDialog extends XtomObject {
	final Dialog dialog;
	final TextView textView;
	final Button leftButton;
	final Button rightButton;

	ZSBaseDialog(Context context) {
		int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		textView = new TextView(context);
		textView.setPadding(pad, pad, pad, pad);
		layout.addView(textView);
		LinearLayout buttons = new LinearLayout(context);
		leftButton = addButton(context, buttons);
		rightButton = addButton(context, buttons);
		layout.addView(buttons);
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layout);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
		dialog.setCancelable(false);
		dialog.show();
	}

	private static Button addButton(Context context, LinearLayout parent) {
		Button button = new Button(context);
		button.setVisibility(View.GONE);
		parent.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		return button;
	}

	static void setButtonText(Button button, int textId) {
		button.setText(textId);
		button.setVisibility(View.VISIBLE);
	}

	public void setText(int textId) {
		textView.setText(textId);
	}

	public void setRightButtonText(int textId) {
		setButtonText(rightButton, textId);
	}

	public void setRightButtonTextColor(int color) {
		rightButton.setTextColor(color);
	}

	public void cancel() {
		dialog.cancel();
	}
}
