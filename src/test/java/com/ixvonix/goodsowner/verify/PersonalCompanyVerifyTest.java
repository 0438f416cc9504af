/*
 * Opens verification from the home menu as the seed shipper, submits the personal and company
 * forms, and checks the shown states and the user's isverity value on the server. The shipper
 * starts with 认证通过, stored as isverity 2, for personal verification and 未认证 for the company.
 */
package com.ixvonix.goodsowner.verify;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.GridView;
import android.widget.TextView;

import com.ixvonix.goodsowner.AppTestBase;
import com.ixvonix.goodsowner.R;
import com.ixvonix.goodsowner.activity.MainActivity;

import org.junit.Test;

import stubserver.State;

public class PersonalCompanyVerifyTest extends AppTestBase {

	/** Home menu 我的认证 (position 2) as the logged-in seed shipper. */
	private Activity open() {
		MainActivity main = startLoggedIn();
		GridView menu = (GridView) main.findViewById(R.id.menuGridView);
		// Clicks menu position 2 without a row view.
		menu.performItemClick(null, 2, 2);
		return next(main);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	private static void submit(Activity a, int id) {
		a.findViewById(id).performClick();
		settle();
	}

	@Test
	public void personalSubmitIsPending() {
		Activity verify = open();
		assertEquals("认证通过", text(verify, R.id.personalStateTextView));
		assertEquals("未认证", text(verify, R.id.companyStateTextView));
		type(verify, R.id.personalNameEditText, "张三");
		// An 18-character id with a final X is accepted, and the state turns to 认证中.
		type(verify, R.id.idCardEditText, "11010119900307123X");
		submit(verify, R.id.personalSubmitBtn);
		assertEquals("认证中", text(verify, R.id.personalStateTextView));
		// appPeopleMsg (the personal centre) reports the user's isverity
		assertEquals("1", State.str(server.state().userByUid("1"), "isverity"));
	}

	@Test
	public void companySubmitIsPending() {
		Activity verify = open();
		verify.findViewById(R.id.companyTab).performClick();
		type(verify, R.id.companyNameEditText, "冷链物流有限公司");
		type(verify, R.id.licenceEditText, "91110000123456789X");
		submit(verify, R.id.companySubmitBtn);
		assertEquals("认证中", text(verify, R.id.companyStateTextView));
		// A freshly opened screen still shows the company as pending, so the state comes from the
		// server.
		assertEquals("认证中", text(open(), R.id.companyStateTextView));
	}

	@Test
	public void emptyFieldOrBadIdCardIsRefusedBeforeSending() {
		Activity verify = open();
		submit(verify, R.id.personalSubmitBtn);
		assertEquals("请输入真实姓名", toast());
		type(verify, R.id.personalNameEditText, "张三");
		// The same id without its last character, 17 characters, is refused locally.
		type(verify, R.id.idCardEditText, "11010119900307123");
		submit(verify, R.id.personalSubmitBtn);
		assertEquals("身份证号格式不正确", toast());
		type(verify, R.id.companyNameEditText, "冷链物流有限公司");
		// A company name without a licence number is refused.
		submit(verify, R.id.companySubmitBtn);
		assertEquals("请输入营业执照号", toast());
		// No refusal changed a state, on screen or on the server.
		assertEquals("认证通过", text(verify, R.id.personalStateTextView));
		assertEquals("2", State.str(server.state().userByUid("1"), "isverity"));
		assertEquals("未认证", text(open(), R.id.companyStateTextView));
	}
}
