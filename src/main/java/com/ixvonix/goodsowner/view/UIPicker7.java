/*
 * A wheel picker that draws its strings in a 7-row window, with the selected row at the vertical
 * center between two lines. A drag changes offset. Each time offset passes half a row, selected
 * moves by one and a row height is taken back out of offset, so selected and offset together give
 * the scroll position. selecting fires when the selected row changes during a drag, and endSelect
 * fires on release. setData and setDefault change the selection without notifying.
 */
package com.ixvonix.goodsowner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * 滚轮选择器：一次显示7项，中间一项为选中项，上下拖动选择，松手时通知endSelect
 */
public class UIPicker7 extends View {
	private static final int SHOW_COUNT = 7;

	/**
	 * setData replaces this list and does not copy it; it is never null.
	 */
	private ArrayList<String> data = new ArrayList<String>();
	private int selected;
	/** 拖动中选中项偏离中线的距离(像素) */
	private float offset;
	/**
	 * Y of the previous touch event, so each MOVE adds only its own delta.
	 */
	private float lastY;
	private OnSelectListener onSelectListener;
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint linePaint = new Paint();

	public UIPicker7(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(15 * density);
		textPaint.setColor(0xFF999999);
		selectedPaint.setTextAlign(Paint.Align.CENTER);
		selectedPaint.setTextSize(18 * density);
		selectedPaint.setColor(0xFF333333);
		linePaint.setColor(0xFFCCCCCC);
	}

	/**
	 * 设置数据，选中第一项
	 */
	public void setData(ArrayList<String> data) {
		this.data = data == null ? new ArrayList<String>() : data;
		selected = 0;
		offset = 0;
		invalidate();
	}

	/**
	 * 选中第index项(不通知监听)
	 */
	public void setDefault(int index) {
		if (index >= 0 && index < data.size()) {
			selected = index;
			offset = 0;
			invalidate();
		}
	}

	public int getSelected() {
		return selected;
	}

	/**
	 * 选中项文字，没有数据时为""
	 */
	public String getSelectedText() {
		// The bounds check covers empty data, where selected stays 0.
		return selected < data.size() ? data.get(selected) : "";
	}

	public int getListSize() {
		return data.size();
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		this.onSelectListener = onSelectListener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The default height is 7 rows of 36 dp, which is 252 dp or 504 px at density 2.
		// resolveSize lets an exact parent height override it.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize((int) (SHOW_COUNT * 36 * getResources().getDisplayMetrics().density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Row height follows the actual height, so the 7 rows always fill the view.
		float itemHeight = getHeight() / (float) SHOW_COUNT;
		float center = getHeight() / 2f;
		for (int i = 0; i < data.size(); i++) {
			// Row i sits (i - selected) rows from the center, plus the drag offset. At height 700,
			// rows are 100 and the center is 350; with selected 3 and offset 20, row 5 is drawn at
			// 570.
			float y = center + (i - selected) * itemHeight + offset;
			// Rows more than a full row outside the view are skipped; rows partly outside are
			// drawn and cut off at the edge.
			if (y < -itemHeight || y > getHeight() + itemHeight) {
				continue;
			}
			Paint paint = i == selected ? selectedPaint : textPaint;
			canvas.drawText(data.get(i), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
		}
		// The two lines bound the center row, half a row above and below the center.
		canvas.drawLine(0, center - itemHeight / 2, getWidth(), center - itemHeight / 2, linePaint);
		canvas.drawLine(0, center + itemHeight / 2, getWidth(), center + itemHeight / 2, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float itemHeight = getHeight() / (float) SHOW_COUNT;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			// Keeps a scrolling parent from taking over the vertical drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			offset += event.getY() - lastY;
			lastY = event.getY();
			int old = selected;
			// 拖过半项即换选中项，向下拖选中上一项
			while (offset > itemHeight / 2 && selected > 0) {
				selected--;
				offset -= itemHeight;
			}
			while (offset < -itemHeight / 2 && selected < data.size() - 1) {
				selected++;
				offset += itemHeight;
			}
			// At either end of the list the loops stop early, so this clamp limits offset to half
			// a row and the wheel cannot be dragged past the first or last entry.
			offset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, offset));
			if (old != selected && onSelectListener != null) {
				onSelectListener.selecting(selected, getSelectedText());
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Releasing snaps to the selected row by dropping offset. endSelect fires on every
			// release or cancel, even after a tap that changed nothing.
			offset = 0;
			invalidate();
			if (onSelectListener != null) {
				onSelectListener.endSelect(selected, getSelectedText());
			}
			break;
		default:
			break;
		}
		return true;
	}

	public interface OnSelectListener {
		/** 拖动中选中项改变 */
		public void selecting(int id, String text);

		/** 松手后的选中项 */
		public void endSelect(int id, String text);
	}
}
