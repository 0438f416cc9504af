// Stand-in for the xtom framework (xtom.frame.view.XtomRefreshLoadmoreLayout): wraps one scrolling child
// (its first child, e.g. a list). Pulling down while the child is at its top starts a refresh, pulling
// up while it is at its bottom starts a load-more; a note shows until refreshSuccess().
package xtom.frame.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

public class XtomRefreshLoadmoreLayout extends FrameLayout {
	private OnStartListener onStartListener;
	private final int touchSlop;
	private final TextView noteView;
	private float downY;
	/** 1 下拉, -1 上拉, 0 无 */
	private int pull;

	public XtomRefreshLoadmoreLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		noteView = new TextView(context);
		noteView.setGravity(Gravity.CENTER);
		noteView.setBackgroundColor(Color.WHITE);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		noteView.setPadding(pad, pad, pad, pad);
		noteView.setVisibility(View.GONE);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		addView(noteView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setOnStartListener(OnStartListener onStartListener) {
		this.onStartListener = onStartListener;
	}

	/** 刷新或加载结束 */
	public void refreshSuccess() {
		noteView.setVisibility(View.GONE);
	}

	private int direction(float dy) {
		View content = getChildAt(0);
		if (onStartListener == null || content == null || content == noteView) {
			return 0;
		}
		if (dy > touchSlop && !content.canScrollVertically(-1)) {
			return 1;
		}
		if (dy < -touchSlop && !content.canScrollVertically(1)) {
			return -1;
		}
		return 0;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			pull = 0;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			pull = direction(ev.getY() - downY);
		}
		return pull != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float dy = ev.getY() - downY;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			pull = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (pull == 0) {
				pull = direction(dy);
			}
			if (pull != 0) {
				getChildAt(0).setTranslationY(pull > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pull != 0) {
				getChildAt(0).setTranslationY(0);
			}
			if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
				if (pull > 0 && dy > touchSlop) {
					start(Gravity.TOP, "正在刷新...");
					onStartListener.onStartRefresh(this);
				} else if (pull < 0 && dy < -touchSlop) {
					start(Gravity.BOTTOM, "正在加载...");
					onStartListener.onStartLoadmore(this);
				}
			}
			pull = 0;
			break;
		}
		return true;
	}

	private void start(int gravity, String note) {
		((LayoutParams) noteView.getLayoutParams()).gravity = gravity;
		noteView.setText(note);
		noteView.setVisibility(View.VISIBLE);
		noteView.requestLayout();
	}

	public interface OnStartListener {
		void onStartRefresh(XtomRefreshLoadmoreLayout v);

		void onStartLoadmore(XtomRefreshLoadmoreLayout v);
	}
}
