/*
 * Builds and shows a dialog with a DatePicker above a 24-hour TimePicker, both preset from
 * initDateTime or the current time. On confirm it writes the chosen value into the given EditText
 * in the same pattern used for parsing, so that text can serve as the next initial value. Cancel
 * leaves the field unchanged. The dialog is already shown when it is returned.
 */
package com.ixvonix.goodsowner.viewholder;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import com.ixvonix.goodsowner.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期时间选择对话框，确定后把"yyyy-MM-dd HH:mm"写入输入框
 */
public class PublicDateTimePickerViewHolder {
	private Context context;
	private String initDateTime;

	/**
	 * @param initDateTime 初始时间"yyyy-MM-dd HH:mm"，为空或无法解析时用当前时间
	 */
	public PublicDateTimePickerViewHolder(Context context, String initDateTime) {
		this.context = context;
		this.initDateTime = initDateTime;
	}

	@SuppressLint("SimpleDateFormat")
	public AlertDialog dateTimePickDialog(final EditText inputDate) {
		// One format parses the initial value and formats the result, so the text round-trips.
		final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		final Calendar calendar = Calendar.getInstance();
		// The calendar starts at now; a ParseException leaves it there, and a successful parse
		// replaces it.
		try {
			calendar.setTime(format.parse(initDateTime));
		} catch (ParseException e) {
			// 用当前时间
		}
		final DatePicker datePicker = new DatePicker(context);
		// Calendar months are 0-based like DatePicker's, so the month passes through as is: March
		// is 2 in both.
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
		final TimePicker timePicker = new TimePicker(context);
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(datePicker);
		layout.addView(timePicker);
		// The stacked pickers can be taller than the dialog, so they scroll.
		ScrollView scrollView = new ScrollView(context);
		scrollView.addView(layout);

		return new AlertDialog.Builder(context).setTitle(R.string.views_datetime_title).setView(scrollView)
				.setPositiveButton(R.string.views_datetime_confirm, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Seconds and milliseconds are left from the start value, but the format
						// drops them.
						calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
								timePicker.getCurrentHour(), timePicker.getCurrentMinute());
						inputDate.setText(format.format(calendar.getTime()));
					}
				}).setNegativeButton(R.string.views_datetime_cancel, null).show();
	}
}
