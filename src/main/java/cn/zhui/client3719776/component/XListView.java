/*
 * Adds a LoadingFooter to the list in the constructor, and a tap on it (ListRefreshClick) leads to
 * loadMore. loadMore sets the footer to state 2 and runs the listener unless isLastPage is set. An
 * observer on the current adapter sets state 3 on the last page and 1 otherwise, each time the
 * data changes. Without an adapter, the state is 0.
 */
package cn.zhui.client3719776.component;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

import unnamed.ListRefreshClick;
import unnamed.LoadingFooter;

/**
 * A list that loads its next page when its footer is tapped.
 */
public class XListView extends ListView {
	/** Set when the list shows the last page: the footer then says there is no more. */
	public boolean isLastPage;
	private final LoadingFooter footer;
	private final DataSetObserver footerUpdater = new DataSetObserver() {
		@Override
		public void onChanged() {
			footer.setState(isLastPage ? 3 : 1);
		}
	};
	private Runnable loadMoreListener;
	private ListAdapter observed;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		footer = new LoadingFooter(this, context);
		footer.setOnClickListener(new ListRefreshClick(this));
		// Added in the constructor, before any adapter can be set, as older ListView versions
		// require for footers.
		addFooterView(footer);
		footer.setState(0);
	}

	public void setLoadMoreListener(Runnable listener) {
		this.loadMoreListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The old adapter is detached first so that its later changes no longer reset this footer.
		if (observed != null)
			observed.unregisterDataSetObserver(footerUpdater);
		super.setAdapter(adapter);
		observed = adapter;
		if (adapter == null) {
			footer.setState(0);
			return;
		}
		adapter.registerDataSetObserver(footerUpdater);
		// Called once right away so the footer matches the new adapter without waiting for a data
		// change.
		footerUpdater.onChanged();
	}

	public void loadMore() {
		// isLastPage is only read here, so the caller must set it before the next tap.
		if (loadMoreListener != null && !isLastPage) {
			footer.setState(2);
			loadMoreListener.run();
		}
	}
}
