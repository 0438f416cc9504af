/*
 * Shows dialogs and a verification-code timer on the main screen returned by startApp(). Each
 * callback's arguments are recorded in got and checked along with the visible state. The list got
 * belongs to the test instance and callbacks only append to it, so each expected list holds every
 * value passed so far. The timer test runs in real time and polls the main looper through waitFor.
 */
package com.ixvonix.goodsowner.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ixvonix.goodsowner.AppTestBase;
import com.ixvonix.goodsowner.R;
import com.ixvonix.goodsowner.activity.MainActivity;
import com.ixvonix.goodsowner.dialog.AddressInputDialog;
import com.ixvonix.goodsowner.dialog.CityPickerDialog;
import com.ixvonix.goodsowner.dialog.InputDialog;
import com.ixvonix.goodsowner.util.VerifyCodeTool;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** The components no screen opens yet, built on the running app's main screen. */
public class ComponentsTest extends AppTestBase {
	private final List<Object> got = new ArrayList<Object>();

	/**
	 * Runs pending work first so that the dialog just shown is the one returned.
	 */
	private static View shown() {
		settle();
		return dialog().getWindow().getDecorView();
	}

	@Test
	public void inputDialogPassesFlagIdAndText() {
		InputDialog input = new InputDialog(startApp(), (flag, inputId, text) -> got.addAll(Arrays.asList(flag, inputId, text)));
		input.setFlag(3);
		input.setInputId("note");
		input.setInputMaxLength(4);
		input.setEditTextLines(3);
		input.show();
		View root = shown();
		EditText edit = (EditText) root.findViewById(R.id.inputEditText);
		edit.setText("123456");
		assertEquals(3, edit.getMinLines());
		assertEquals(3, edit.getMaxLines());
		Dialog dialog = dialog();
		click(root, "确定");
		// The callback gets the flag, the input id and the text cut to the maximum length of 4, so
		// 123456 becomes 1234. The dialog stays open until setDismissAfterConfirm(true) is set.
		assertEquals(Arrays.asList(3, "note", "1234"), got);
		assertTrue(dialog.isShowing());
		input.setDismissAfterConfirm(true);
		click(root, "确定");
		assertFalse(dialog.isShowing());
	}

	@Test
	public void addressInputDialogPresetsCodesAndPassesDetail() {
		AddressInputDialog address = new AddressInputDialog(startApp(), (p, c, county, detail) -> got.addAll(Arrays.asList(p, c, county, detail)));
		address.show("320000", "320100", "320104");
		View root = shown();
		((EditText) root.findViewById(R.id.inputEditText)).setText("中山路1号");
		click(root, "确定");
		assertEquals(Arrays.asList("320000", "320100", "320104", "中山路1号"), got);
		assertFalse(dialog().isShowing());
	}

	@Test
	public void cityPickerDialogPassesCodesAndCityName() {
		CityPickerDialog city = new CityPickerDialog(startApp(), R.string.public_select_please, (p, c, name) -> got.addAll(Arrays.asList(p, c, name)));
		city.show();
		View root = shown();
		// drag the province wheel up by one item: 北京市 -> 河北省, whose first city is 石家庄市
		View province = ((ViewGroup) root.findViewById(R.id.citypicker)).getChildAt(0);
		// Treats the wheel as seven rows high. The drag runs from row 3.0 up to row 2.2, which is
		// 0.8 of a row and is expected to settle one step on.
		float item = province.getHeight() / 7f;
		long t = SystemClock.uptimeMillis();
		province.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 3 * item, 0));
		province.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 2.2f * item, 0));
		province.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 2.2f * item, 0));
		click(root, "确定");
		assertEquals(Arrays.asList("130000", "130100", "石家庄市"), got);
	}

	@Test
	public void verifyCodeToolCountsDownThenEnables() throws Exception {
		MainActivity main = startApp();
		final Button button = new Button(main);
		// Attaches the button to the window; -2 is WRAP_CONTENT for both width and height.
		main.addContentView(button, new ViewGroup.LayoutParams(-2, -2));
		VerifyCodeTool tool = new VerifyCodeTool(main, new EditText(main), button);
		tool.startTimer();
		assertFalse(button.isEnabled());
		waitFor(() -> "59秒后重新获取".contentEquals(button.getText()));
		assertFalse(button.isEnabled());
		// skip most of the 60 seconds
		java.lang.reflect.Field left = VerifyCodeTool.class.getDeclaredField("iTime");
		left.setAccessible(true);
		left.setInt(tool, 1);
		waitFor(() -> button.isEnabled());
		assertEquals("重新获取验证码", button.getText().toString());
	}

	/** Runs the main looper until the condition holds (the timer ticks in real time). */
	private static void waitFor(Callable<Boolean> condition) throws Exception {
		// Polls at most 100 times, 50 ms apart, about five seconds in all. The final assertion
		// reports a condition that is still false.
		for (int i = 0; i < 100 && !condition.call(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.call());
	}
}
