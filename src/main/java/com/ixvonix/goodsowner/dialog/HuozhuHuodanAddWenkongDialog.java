/*
 * Presents a full-screen temperature-control picker where the user picks one of two modes, 冷冻
 * (type 1) or 冷藏 (type 2), and a min/max range. It then reports the mode number, the range and a
 * readable description to an optional listener. The constructor fills the two-entry option list,
 * sets the layout and wires the views. show() opens the dialog, shows the range picker and resets
 * the mode to type 2 every time. The mode lives in selectedWenkongType: the two mode labels set
 * it, and the save button reads it both as the reported type and as a one-based index into
 * hdlxList.
 */
package com.ixvonix.goodsowner.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixvonix.goodsowner.R;
import com.ixvonix.goodsowner.view.WenkongPicker;
import com.ixvonix.goodsowner.viewholder.WenkongViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

import xtom.frame.XtomObject;

public class HuozhuHuodanAddWenkongDialog extends XtomObject{
	private Dialog mDialog;

	private View wenkongView;
	private WenkongViewHolder wenkongViewHolder;
	/**
	 * Entries are in order 冷冻 then 冷藏, so the entry for a mode is at index type minus one.
	 */
	private ArrayList<HashMap<String, String>> hdlxList = new ArrayList<HashMap<String, String>>();
	/**
	 * Must be 1 or 2 when save is pressed, since save reads hdlxList at this value minus one;
	 * show() sets it to 2 before the user can act.
	 */
	int selectedWenkongType = 0;

	private HuozhuHuodanAddWenkongDialogListener huozhuHuodanAddWenkongDialogListener;

	public HuozhuHuodanAddWenkongDialogListener getHuozhuHuodanAddWenkongDialogListener() {
		return huozhuHuodanAddWenkongDialogListener;
	}

	public void setHuozhuHuodanAddWenkongDialogListener(
			HuozhuHuodanAddWenkongDialogListener huozhuHuodanAddWenkongDialogListener) {
		this.huozhuHuodanAddWenkongDialogListener = huozhuHuodanAddWenkongDialogListener;
	}

	public HuozhuHuodanAddWenkongDialog(Context context) {
		mDialog = new Dialog(context, R.style.dialog_Fullscreen);
		wenkongView = LayoutInflater.from(context).inflate(R.layout.view_wenkong_select, null);

		// The option list is filled here so it is ready before any save click reads it.
		initHdlx();

		// Unlike the other dialogs here, back press can close this one, and closing that way does
		// not notify the listener.
		mDialog.setCancelable(true);
		mDialog.setContentView(wenkongView);

		// Must run before show(), which uses wenkongViewHolder.wenkongPicker assigned inside it.
		findAndInitWenkongView();

	}

	public static interface HuozhuHuodanAddWenkongDialogListener {
		public void didConfirm(String lengType, String min, String max, String description);
	}

	public void show() {
		mDialog.show();
		wenkongViewHolder.wenkongPicker.show();
		// Resetting after the picker is shown means a 冷冻 choice from a previous showing is not
		// kept.
		selectWenkongLengCangType();
	}

	public void dismiss() {
		mDialog.dismiss();
	}

	/*
	 * 初始化温控view
	 */
	private void findAndInitWenkongView() {
		wenkongViewHolder = new WenkongViewHolder();
		wenkongViewHolder.left = (TextView) wenkongView.findViewById(R.id.wenkong_title_btn_left);
		wenkongViewHolder.right = (Button) wenkongView.findViewById(R.id.wenkong_title_btn_right);
		wenkongViewHolder.title = (TextView) wenkongView.findViewById(R.id.wenkong_title_text);

		wenkongViewHolder.left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.cancel();
			}
		});
		wenkongViewHolder.title.setText("");
		wenkongViewHolder.right.setText("保存");
		wenkongViewHolder.right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is closed first, then the listener receives values read from the
				// picker and the mode state.
				mDialog.cancel();
				if (huozhuHuodanAddWenkongDialogListener != null) {
					// Example: mode 2 with min 0 and max 8 sends "2", "0", "8" and the description
					// "冷藏 0至8", built from the option text, a space, min, "至" and max.
					huozhuHuodanAddWenkongDialogListener.didConfirm(selectedWenkongType + "",
							wenkongViewHolder.wenkongPicker.getMin() + "", wenkongViewHolder.wenkongPicker.getMax() + "",
							hdlxList.get(selectedWenkongType - 1).get("value") + " "
									+ Integer.toString(wenkongViewHolder.wenkongPicker.getMin()) + "至"
									+ Integer.toString(wenkongViewHolder.wenkongPicker.getMax()));
				}
			}
		});

		wenkongViewHolder.wenkongPicker = (WenkongPicker) wenkongView.findViewById(R.id.picker_wenkong);

		wenkongViewHolder.lengDongTextView = (TextView) wenkongView.findViewById(R.id.textView_lengdong);
		wenkongViewHolder.lengDongTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectWenkongLengDongType();
			}
		});

		wenkongViewHolder.lengCangTextView = (TextView) wenkongView.findViewById(R.id.textView_lengcang);
		wenkongViewHolder.lengCangTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectWenkongLengCangType();
			}
		});
	}

	/*
	 * 选择冷藏
	 */
	private void selectWenkongLengCangType() {
		// The chosen label gets the blue color and a "●" prefix, and the other label reverts to
		// gray without the prefix; both labels are rewritten so the state is shown on exactly one.
		this.selectedWenkongType = 2;
		wenkongViewHolder.lengDongTextView.setTextColor(Color.rgb(77, 77, 77));
		wenkongViewHolder.lengDongTextView.setText("冷冻");
		wenkongViewHolder.lengCangTextView.setTextColor(Color.rgb(72, 141, 225));
		wenkongViewHolder.lengCangTextView.setText("●冷藏");
	}

	/*
	 * 选择冷冻
	 */
	private void selectWenkongLengDongType() {
		// Mirror of the 冷藏 case, marking 冷冻 and setting type 1.
		this.selectedWenkongType = 1;
		wenkongViewHolder.lengDongTextView.setTextColor(Color.rgb(72, 141, 225));
		wenkongViewHolder.lengDongTextView.setText("●冷冻");
		wenkongViewHolder.lengCangTextView.setTextColor(Color.rgb(77, 77, 77));
		wenkongViewHolder.lengCangTextView.setText("冷藏");
	}

	/*
	 * 货运类型选项
	 */
	private void initHdlx() {
		// Only the "value" entry is read by the save button; list position, not "key", links an
		// entry to the mode number.
		HashMap<String, String> hashMap1 = new HashMap<String, String>();
		hashMap1.put("key", "1");
		hashMap1.put("value", "冷冻");
		hdlxList.add(hashMap1);

		HashMap<String, String> hashMap2 = new HashMap<String, String>();
		hashMap2.put("key", "2");
		hashMap2.put("value", "冷藏");
		hdlxList.add(hashMap2);
	}
}
