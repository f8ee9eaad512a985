package unnamed;

import android.widget.AbsListView;

/**
 * Tells a ScrollEndListener where its list stands each time the list's scrolling stops, and one
 * that hears the scrolling itself of each change.
 */
public final class ScrollEndNotifier implements AbsListView.OnScrollListener {
	private final ScrollEndListener listener;

	public ScrollEndNotifier(ScrollEndListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// A listener that hears the scrolling itself is told of each change too.
		if (listener instanceof AbsListView.OnScrollListener)
			((AbsListView.OnScrollListener) listener).onScrollStateChanged(view, scrollState);
		// Only a stop is reported, with the position read at that moment. The child count includes
		// partly visible rows.
		if (scrollState == SCROLL_STATE_IDLE)
			listener.onScrollEnd(view.getFirstVisiblePosition(), view.getChildCount(), view.getCount());
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
