/*
 * A ViewPager that turns its own pages. startNext posts a Runnable on a main-thread Handler. Each
 * run moves one page forward, wrapping after the last page, then posts itself again after time ms,
 * so paging goes on until stopNext removes it.
 */
package com.ixvonix.goodsowner.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 自动翻页的ViewPager，startNext后每隔time毫秒翻到下一页，最后一页之后回到第一页
 */
public class AutoChangeViewPager extends ViewPager {
	private int time = 3000;
	private Handler handler = new Handler();
	private Runnable nextRunnable = new Runnable() {

		@Override
		public void run() {
			PagerAdapter adapter = getAdapter();
			// With zero or one page nothing moves, but the Runnable still posts itself again, so
			// paging starts once more pages exist.
			if (adapter != null && adapter.getCount() > 1) {
				// With 4 pages, from index 3 the next page is (3 + 1) % 4 = 0.
				setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
			}
			// time is read at each post, so a new interval from setTime applies from the next run.
			handler.postDelayed(this, time);
		}
	};

	public AutoChangeViewPager(Context context) {
		super(context);
	}

	public AutoChangeViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置翻页间隔(毫秒)
	 */
	public void setTime(int time) {
		this.time = time;
	}

	/**
	 * 开始自动翻页，已在翻页时重新计时
	 */
	public void startNext() {
		// Removing first keeps at most one pending run, so repeated calls restart the timer
		// instead of stacking faster paging.
		handler.removeCallbacks(nextRunnable);
		handler.postDelayed(nextRunnable, time);
	}

	/**
	 * 停止自动翻页
	 */
	public void stopNext() {
		handler.removeCallbacks(nextRunnable);
	}
}
