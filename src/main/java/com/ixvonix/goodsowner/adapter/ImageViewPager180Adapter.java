/*
 * Pages through advert images in a ViewPager and builds a matching row of radio-button page dots.
 * The constructor adds one non-clickable button per image to a horizontal RadioGroup, checks the
 * first, and places the group at the bottom centre of the given layout. The adapter never changes
 * the checked button afterwards, so the holder of getIndicator must do that. Each page is an
 * ImageView loaded through the host's imageWorker, and a tap opens ShowInternetPageActivity with
 * the image's content and link.
 */
package com.ixvonix.goodsowner.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.ixvonix.goodsowner.BaseFragmentActivity;
import com.ixvonix.goodsowner.activity.ShowInternetPageActivity;
import com.zsapp.zs_FrameWork.model.Image;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
 * 广告图片适配器：每页一张图片，点击打开图片链接；页码指示器(RadioButton)加在给定布局底部
 */
public class ImageViewPager180Adapter extends PagerAdapter {
	private Activity activity;
	private ArrayList<Image> images;
	private RadioGroup indicator;

	public ImageViewPager180Adapter(Activity activity, ArrayList<Image> images, RelativeLayout layout) {
		this.activity = activity;
		this.images = images;
		indicator = new RadioGroup(activity);
		indicator.setOrientation(RadioGroup.HORIZONTAL);
		for (int i = 0; i < images.size(); i++) {
			RadioButton button = new RadioButton(activity);
			// Not clickable, so the dots only reflect the current page and cannot be tapped to
			// change it.
			button.setClickable(false);
			indicator.addView(button);
		}
		// An empty list gets no buttons and nothing checked, but the empty group is still added to
		// the layout.
		if (images.size() > 0) {
			((RadioButton) indicator.getChildAt(0)).setChecked(true);
		}
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layout.addView(indicator, params);
	}

	/**
	 * 页码指示器，第i个子视图对应第i页
	 */
	public ViewGroup getIndicator() {
		return indicator;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page object is the ImageView itself, because instantiateItem returns the view it
		// adds.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final Image image = images.get(position);
		ImageView imageView = new ImageView(activity);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The cast throws ClassCastException unless the adapter was built with a
		// BaseFragmentActivity.
		BaseFragmentActivity baseActivity = (BaseFragmentActivity) activity;
		try {
			baseActivity.imageWorker.loadImage(baseActivity.new ImageTask(imageView, new URL(image.getImgurl()), activity, null));
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, ShowInternetPageActivity.class);
				intent.putExtra("name", image.getContent());
				intent.putExtra("path", image.getLinkurl());
				activity.startActivity(intent);
			}
		});
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the same view that instantiateItem added, since the page object is that view.
		container.removeView((View) object);
	}
}
