/*
 * Checks that starting from the launcher lands on MainActivity with the home tab shown. The home
 * fragment, found by its class-name tag, is visible, the menu grid has 7 entries, and the visible
 * texts include the tab and menu labels.
 */
package com.ixvonix.goodsowner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.ixvonix.goodsowner.activity.MainActivity;
import com.ixvonix.goodsowner.activity.fragment.HomeFragment;

import org.junit.Test;

public class AppStartTest extends AppTestBase {

	@Test
	public void launcherOpensHomeTab() {
		// startApp goes from LogoActivity on to MainActivity and waits for the network.
		MainActivity main = startApp();
		HomeFragment home = (HomeFragment) main.getSupportFragmentManager()
				.findFragmentByTag(HomeFragment.class.getName());
		assertTrue(home.isVisible());
		GridView menu = (GridView) main.findViewById(R.id.menuGridView);
		assertEquals(7, menu.getAdapter().getCount());
		assertTrue(texts(main.getWindow().getDecorView()).containsAll(
				java.util.Arrays.asList("首页", "货单", "运单", "我的", "找车", "使用指南")));
	}
}
