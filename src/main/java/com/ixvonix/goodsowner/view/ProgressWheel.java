/*
 * Draws a circular progress view: a grey full ring, a theme-colored arc that starts at the top and
 * sweeps clockwise by progress percent, and text centered in the ring. setProgress and setText
 * only store values and invalidate. All geometry is recomputed in onDraw from the current size and
 * padding, so the wheel follows whatever size it is laid out at.
 */
package com.ixvonix.goodsowner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixvonix.goodsowner.R;

/**
 * 圆环进度视图：底环、进度弧(progress为0到100)和居中的文字，可点击
 */
public class ProgressWheel extends View {
	private int progress;
	private String text = "";
	private Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF circleBounds = new RectF();

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Stroke width is 4 dp in pixels. Both rings use it, so the progress arc covers the rim
		// exactly.
		float width = 4 * getResources().getDisplayMetrics().density;
		int themeColor = getResources().getColor(R.color.theme_color_1);
		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setStrokeWidth(width);
		rimPaint.setColor(0xFFDDDDDD);
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeWidth(width);
		barPaint.setColor(themeColor);
		textPaint.setColor(themeColor);
		textPaint.setTextAlign(Paint.Align.CENTER);
		setClickable(true);
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	public void setText(String text) {
		// null becomes "", so drawText always gets a string.
		this.text = text == null ? "" : text;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A stroke is centered on its path, so the stroke width is subtracted to keep it inside
		// the view. A 100 px content box with a 6 px stroke gives diameter 94; radius 47 plus half
		// the stroke (3) reaches exactly 50.
		float diameter = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
				getHeight() - getPaddingTop() - getPaddingBottom()) - rimPaint.getStrokeWidth();
		float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
		float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		circleBounds.set(centerX - diameter / 2, centerY - diameter / 2, centerX + diameter / 2, centerY + diameter / 2);
		canvas.drawArc(circleBounds, 0, 360, false, rimPaint);
		// -90 degrees is twelve o'clock. Progress 25 gives a 90 degree sweep, a quarter ring
		// ending at three o'clock.
		canvas.drawArc(circleBounds, -90, 360 * progress / 100f, false, barPaint);
		textPaint.setTextSize(diameter / 4);
		// ascent is negative, so subtracting half of ascent plus descent moves the baseline down
		// and centers the glyphs on centerY.
		canvas.drawText(text, centerX, centerY - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
	}
}
