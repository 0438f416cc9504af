package com.ixvonix.goodsowner;

import android.content.Context;

import com.zsapp.zs_FrameWork.dialog.ZSButtonDialog;

/**
 * Shows the update dialog for a newer version. The right button updates; the left one is
 * "later", or "exit" when flag is "2" (a forced update). The caller's listener decides what each
 * button does.
 */
public class UpGrade
{
	public UpGrade(Context context, String version, String flag,
			ZSButtonDialog.OnButtonListener buttonListener)
	{
		ZSButtonDialog buttonDialog = new ZSButtonDialog(context);
		buttonDialog.setText(context.getString(R.string.upgrade_new_version,
				version));
		buttonDialog.setLeftButtonText("2".equals(flag) ? R.string.upgrade_exit
				: R.string.upgrade_later);
		buttonDialog.setRightButtonText(R.string.upgrade_update);
		buttonDialog.setRightButtonTextColor(context.getResources().getColor(
				R.color.theme_color_1));
		buttonDialog.setButtonListener(buttonListener);
	}
}
