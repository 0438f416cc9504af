/*
 * Draws a CheckBox as a slider switch: a rounded track, theme-coloured when checked and grey
 * otherwise, with a white round thumb at the right end when checked and at the left end when not.
 */
package com.ixvonix.goodsowner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.ixvonix.goodsowner.R;

/**
 * 开关按钮：点击切换选中状态(CheckBox)，画成滑块开关，选中时滑块在右
 */
public class UISwitchButton extends CheckBox {
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF trackBounds = new RectF();

	public UISwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		// Redraws so that onDraw moves the thumb to match the new state.
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// Wants 52 by 30 dp; at density 2 that is 104 by 60 px, which resolveSize cuts down when
		// the parent allows less.
		setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
				resolveSize((int) (30 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float height = getHeight();
		float radius = height / 2;
		trackBounds.set(0, 0, getWidth(), height);
		paint.setColor(isChecked() ? getResources().getColor(R.color.theme_color_1) : 0xFFCCCCCC);
		canvas.drawRoundRect(trackBounds, radius, radius, paint);
		paint.setColor(0xFFFFFFFF);
		// The thumb's centre sits one radius in from an end, and its radius is 2 dp smaller, so a
		// rim of track shows around it.
		float thumbX = isChecked() ? getWidth() - radius : radius;
		canvas.drawCircle(thumbX, radius, radius - 2 * getResources().getDisplayMetrics().density, paint);
	}
}
