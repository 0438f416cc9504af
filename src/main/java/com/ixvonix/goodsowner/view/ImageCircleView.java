/*
 * An ImageView drawn through a circular clip. onDraw rebuilds the circle from the current size on
 * every draw, clips the canvas to it, lets ImageView draw, then restores the canvas.
 */
package com.ixvonix.goodsowner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形ImageView，图片裁剪为视图内切圆
 */
public class ImageCircleView extends ImageView {
	private Path circlePath = new Path();

	public ImageCircleView(Context context) {
		super(context);
	}

	public ImageCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		circlePath.reset();
		// The radius is half the shorter side: a 100×60 view gets a 30 px circle centered at (50,
		// 30).
		circlePath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		// save and restore keep the clip from reaching anything drawn after the image.
		canvas.save();
		canvas.clipPath(circlePath);
		super.onDraw(canvas);
		canvas.restore();
	}
}
