/*
 * Shows a single text field in a non-cancelable dialog. On the right button it passes the
 * caller-set flag, the input id and the typed text to a callback. One instance can serve several
 * inputs, so callers set flag and inputId before show() and the callback uses them to tell which
 * input it is answering. The left button always closes the dialog. The right one closes it only
 * when dismissAfterConfirm is on; otherwise the dialog stays open until the caller calls
 * dismiss().
 */
package com.ixvonix.goodsowner.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvonix.goodsowner.R;
import com.ixvonix.goodsowner.interf.IOnInputDialogConfirm;

import xtom.frame.XtomObject;

/**
 * 输入对话框
 */
public class InputDialog extends XtomObject{
	private Dialog mDialog;

	private TextView mTitleTextView;

	private EditText mInputEditText;
	
	/** 识别Id，用于确认提交的时候做判断 */
	private int flag = 0;
	/** 输入元素Id，用于确认提交的时候返回 */
	private String inputId = "";

	/** 是否在确认后自动dismiss对话框，默认为否 */
	private boolean dismissAfterConfirm = false;

	public InputDialog(Context context, final IOnInputDialogConfirm callback) {
		mDialog = new Dialog(context, R.style.dialog);
		View v = LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
		mTitleTextView = (TextView) v.findViewById(R.id.titleTextView);
		mInputEditText = (EditText) v.findViewById(R.id.inputEditText);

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
				// flag and inputId are read at click time, so their values at the moment of the
				// click are the ones reported.
				callback.onInputDialogConfirm(flag, inputId, mInputEditText.getText().toString());
				// With the default false, the dialog stays open after confirm, and the caller must
				// close it with dismiss().
				if(dismissAfterConfirm) mDialog.cancel();
			}
		});
	}

	
	public boolean isDismissAfterConfirm() {
		return dismissAfterConfirm;
	}


	public void setDismissAfterConfirm(boolean dismissAfterConfirm) {
		this.dismissAfterConfirm = dismissAfterConfirm;
	}


	/**
	 * 设置标题
	 * 
	 * @param titleId
	 */
	public void setTitle(int titleId) {
		mTitleTextView.setText(titleId);
	}
	
	public void setEditTextLines(int lines){
		// Fixes the field's height to the given number of text lines.
		mInputEditText.setLines(lines);
	}

	/**
	 * 设置默认值
	 * 
	 * @param defaultStr
	 */
	public void setInputDefaultText(String defaultStr) {
		mInputEditText.setText(defaultStr);
	}

	/**
	 * 设置输入框最大字数
	 * 
	 * @param length
	 */
	public void setInputMaxLength(int length) {
		// Replaces the whole filter array, so any filter set earlier, including one from the
		// layout, is dropped.
		mInputEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(length) });
	}
	
	

	public int getFlag() {
		return flag;
	}


	public void setFlag(int flag) {
		this.flag = flag;
	}


	/**
	 * There is no getter; the id reaches the caller only through the confirm callback.
	 */
	public void setInputId(String inputId) {
		this.inputId = inputId;
	}


	public void show() {
		mDialog.show();
	}

	public void dismiss() {
		mDialog.dismiss();
	}
}
