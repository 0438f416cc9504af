/*
 * Hosts four fragments behind a bottom row of radio buttons, matched by index in two parallel
 * arrays. Every tap, and the first show, goes through setSelectedTab. For a logged-out user it
 * turns away any tab other than 0 by opening the login screen and keeping the current tab.
 */
package com.ixvonix.goodsowner.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixvonix.goodsowner.BaseActivity;
import com.ixvonix.goodsowner.BaseApplication;
import com.ixvonix.goodsowner.R;
import com.ixvonix.goodsowner.ToLogin;
import com.ixvonix.goodsowner.activity.fragment.HomeFragment;
import com.ixvonix.goodsowner.activity.fragment.HuodanFindCarFragment;
import com.ixvonix.goodsowner.activity.fragment.PersonalCenterFragment;
import com.ixvonix.goodsowner.activity.fragment.YundanGuanliFragment;
import com.zsapp.zs_FrameWork.ZSNetTask;
import com.zsapp.zs_FrameWork.result.ZSBaseResult;

import xtom.frame.util.XtomSharedPreferencesUtil;

/**
 * Main screen: four tabs (home, orders, waybills, personal centre) in a bottom bar; tabs 1 to 3
 * need a login.
 */
public class MainActivity extends BaseActivity {

	/**
	 * Index i of TAB_FRAGMENTS goes with index i of TAB_BUTTONS; both arrays must keep the same
	 * length and order.
	 */
	private static final Class<?>[] TAB_FRAGMENTS = { HomeFragment.class, HuodanFindCarFragment.class,
			YundanGuanliFragment.class, PersonalCenterFragment.class };
	private static final int[] TAB_BUTTONS = { R.id.main_tab_0, R.id.main_tab_1, R.id.main_tab_2, R.id.main_tab_3 };

	private RadioGroup tabGroup;
	/**
	 * -1 until onCreate picks the first tab.
	 */
	private int selectedTab = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_main);
		super.onCreate(savedInstanceState);
		setSelectedTab(0);
	}

	@SuppressWarnings("unchecked")
	public void setSelectedTab(int tab) {
		// When logged out, the tap is undone: e.g. on tab 0, a tap on tab 2 opens the login
		// screen, tab becomes 0 again and button 0 is checked again.
		if (tab != 0 && !isLogin()) {
			ToLogin.showLogin(this);
			tab = selectedTab < 0 ? 0 : selectedTab;
		}
		selectedTab = tab;
		((RadioButton) findViewById(TAB_BUTTONS[tab])).setChecked(true);
		changeFragment((Class<? extends Fragment>) TAB_FRAGMENTS[tab]);
	}

	private boolean isLogin() {
		// Logged in means both a saved token and a login answer held by the application.
		return !isNull(XtomSharedPreferencesUtil.get(mContext, "token"))
				&& BaseApplication.getInstance().getUser_2() != null;
	}

	@Override
	protected void findView() {
		tabGroup = (RadioGroup) findViewById(R.id.main_tabs);
	}

	@Override
	protected void setListener() {
		for (int i = 0; i < TAB_BUTTONS.length; i++) {
			final int tab = i;
			findViewById(TAB_BUTTONS[i]).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					setSelectedTab(tab);
				}
			});
		}
	}

	@Override
	protected void getExras() {
	}

	@Override
	protected void callBeforeDataBack(ZSNetTask netTask) {
	}

	@Override
	protected void callAfterDataBack(ZSNetTask netTask) {
	}

	@Override
	protected void callBackForServerSuccess(ZSNetTask netTask, ZSBaseResult baseResult) {
	}

	@Override
	protected void callBackForGetDataFailed(ZSNetTask netTask, int failedType) {
	}
}
