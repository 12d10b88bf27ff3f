/*
 * Turns its inflated first child into a pull-to-refresh area by adding a header above it and a
 * footer below it in one vertical column. Every movement is made through the header's top margin:
 * minus the header height hides it, zero shows it fully, and lower values push the content up to
 * show the footer. onInterceptTouchEvent takes the gesture only once a move pulls past the
 * content's top or bottom. onTouchEvent then follows the drag, updates the labels, and on release
 * either calls a listener or springs back. Callers must call the matching complete method after
 * the refresh to hide the header or footer again.
 */
package com.sybeto.ayd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sybeto.ayd.R;

/**
 * Wraps one scrolling view. Pulling down while it is at its top shows the header and, when let go
 * past the header's height, calls onHeaderRefresh; pulling up at its bottom does the same with the
 * footer and onFooterRefresh. onHeaderRefreshComplete and onFooterRefreshComplete close them.
 */
public class PullToRefreshView extends LinearLayout {

	private static final int PULL_NONE = 0;
	private static final int PULL_DOWN = 1;
	private static final int PULL_UP = 2;

	private View mHeaderView;
	private View mFooterView;
	private TextView mHeaderText;
	private TextView mFooterText;
	private View mContentView;
	private int mHeaderHeight;
	private int mFooterHeight;
	/**
	 * Raw screen y of the last touch, so the delta is not disturbed by the view's own shifting.
	 */
	private int mLastY;
	/**
	 * Direction of the current drag; set on the first move that qualifies and reset to PULL_NONE
	 * on release.
	 */
	private int mPullState = PULL_NONE;
	private OnHeaderRefreshListener mOnHeaderRefreshListener;
	private OnFooterRefreshListener mOnFooterRefreshListener;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The child from the layout has to be taken before the header is inserted at index 0.
		mContentView = getChildAt(0);
		LayoutInflater inflater = LayoutInflater.from(getContext());
		mHeaderView = inflater.inflate(R.layout.refresh_header, this, false);
		mFooterView = inflater.inflate(R.layout.refresh_footer, this, false);
		mHeaderText = (TextView) mHeaderView.findViewById(R.id.pull_to_refresh_text);
		mFooterText = (TextView) mFooterView.findViewById(R.id.pull_to_load_text);
		mHeaderHeight = measureHeight(mHeaderView);
		mFooterHeight = measureHeight(mFooterView);
		addView(mHeaderView, 0);
		addView(mFooterView);
		// Hides the header by raising it by its own height.
		setHeaderTopMargin(-mHeaderHeight);
	}

	private static int measureHeight(View view) {
		view.measure(0, 0);
		// A floor of 1 keeps the heights positive when measuring gives zero.
		return Math.max(view.getMeasuredHeight(), 1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		int y = (int) e.getRawY();
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			mLastY = y;
		} else if (e.getAction() == MotionEvent.ACTION_MOVE) {
			// The delta here is measured from the DOWN point, since mLastY is not updated on moves
			// while intercepting.
			mPullState = pullState(y - mLastY);
		}
		// Intercepting only once a pull direction is found leaves taps and normal scrolls to the
		// child.
		return mPullState != PULL_NONE;
	}

	/** Which way a move of deltaY pulls, given where the content is scrolled. */
	private int pullState(int deltaY) {
		if (deltaY > 0 && isContentAtTop()) {
			return PULL_DOWN;
		}
		if (deltaY < 0 && isContentAtBottom()) {
			return PULL_UP;
		}
		return PULL_NONE;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		int y = (int) e.getRawY();
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = y;
			return true;
		case MotionEvent.ACTION_MOVE:
			int deltaY = y - mLastY;
			mLastY = y;
			if (mPullState == PULL_NONE) {
				mPullState = pullState(deltaY);
			}
			if (mPullState == PULL_DOWN) {
				// Halving the finger delta makes the pull feel resisted: a 100 px drag moves the
				// header 50 px.
				setHeaderTopMargin(getHeaderTopMargin() + deltaY / 2);
				// Once the header is fully out, at margin 0 or more, the label asks the user to
				// release.
				mHeaderText.setText(getHeaderTopMargin() >= 0 ? R.string.ayd_pull_to_refresh_release_label
						: R.string.ayd_pull_to_refresh_pull_label);
			} else if (mPullState == PULL_UP) {
				// Pulling up gives a negative deltaY, so the same margin falls below its resting
				// value and the content slides up over the footer.
				setHeaderTopMargin(getHeaderTopMargin() + deltaY / 2);
				// The footer is fully shown once the margin reaches minus header plus footer
				// height; with 60 and 50 that is -110 or less.
				mFooterText.setText(-getHeaderTopMargin() >= mHeaderHeight + mFooterHeight
						? R.string.ayd_pull_to_refresh_footer_release_label
						: R.string.ayd_pull_to_refresh_footer_pull_label);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int margin = getHeaderTopMargin();
			// Released with the header fully out, it is held at margin 0 while the listener
			// refreshes.
			if (mPullState == PULL_DOWN && margin >= 0) {
				setHeaderTopMargin(0);
				mHeaderText.setText(R.string.ayd_pull_to_refresh_refreshing_label);
				if (mOnHeaderRefreshListener != null) {
					mOnHeaderRefreshListener.onHeaderRefresh(this);
				}
			} else if (mPullState == PULL_UP && -margin >= mHeaderHeight + mFooterHeight) {
				setHeaderTopMargin(-(mHeaderHeight + mFooterHeight));
				mFooterText.setText(R.string.ayd_pull_to_refresh_footer_refreshing_label);
				if (mOnFooterRefreshListener != null) {
					mOnFooterRefreshListener.onFooterRefresh(this);
				}
			} else {
				// A short pull, or a drag that never found a direction, springs back to the hidden
				// position.
				setHeaderTopMargin(-mHeaderHeight);
			}
			mPullState = PULL_NONE;
			return true;
		}
		return super.onTouchEvent(e);
	}

	private boolean isContentAtTop() {
		if (mContentView instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) mContentView;
			View first = list.getChildAt(0);
			// An empty list counts as at the top; otherwise the first item must be the first
			// visible one and not scrolled above the top padding.
			return first == null || (list.getFirstVisiblePosition() == 0 && first.getTop() >= list.getPaddingTop());
		}
		return mContentView.getScrollY() <= 0;
	}

	private boolean isContentAtBottom() {
		if (mContentView instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) mContentView;
			View last = list.getChildAt(list.getChildCount() - 1);
			// An empty list counts as at the bottom; otherwise the last item must be visible and
			// end within the list's height.
			return last == null || (list.getLastVisiblePosition() == list.getCount() - 1
					&& last.getBottom() <= list.getHeight());
		}
		if (mContentView instanceof ScrollView) {
			View child = ((ScrollView) mContentView).getChildAt(0);
			// A scroll view is at its bottom when its child's height fits within the scroll offset
			// plus the visible height.
			return child == null || child.getMeasuredHeight() <= mContentView.getScrollY() + mContentView.getHeight();
		}
		// Any other kind of view counts as at the bottom, so an upward drag on it always pulls the
		// footer.
		return true;
	}

	private int getHeaderTopMargin() {
		return ((LayoutParams) mHeaderView.getLayoutParams()).topMargin;
	}

	private void setHeaderTopMargin(int topMargin) {
		LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
		params.topMargin = topMargin;
		mHeaderView.setLayoutParams(params);
	}

	public void onHeaderRefreshComplete() {
		setHeaderTopMargin(-mHeaderHeight);
		mHeaderText.setText(R.string.ayd_pull_to_refresh_pull_label);
	}

	public void onFooterRefreshComplete() {
		// The footer is hidden by resetting the header margin, since the footer is shown by moving
		// that same margin.
		setHeaderTopMargin(-mHeaderHeight);
		mFooterText.setText(R.string.ayd_pull_to_refresh_footer_pull_label);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		mOnHeaderRefreshListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		mOnFooterRefreshListener = listener;
	}

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}
}
