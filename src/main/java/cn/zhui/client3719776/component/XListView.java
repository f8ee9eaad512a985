package cn.zhui.client3719776.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import unnamed.ListRefreshClick;
import unnamed.LoadingFooter;

/**
 * A list that loads its next page when its footer is tapped.
 */
public class XListView extends ListView {
	private final LoadingFooter footer;
	private Runnable loadMoreListener;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		footer = new LoadingFooter(this, context);
		footer.setOnClickListener(new ListRefreshClick(this));
		addFooterView(footer);
		footer.setState(0);
	}

	public void setLoadMoreListener(Runnable listener) {
		this.loadMoreListener = listener;
	}

	/** Shows the footer: 0 hidden, 1 "more", 2 loading, other values "no more". */
	public void setFooterState(int state) {
		footer.setState(state);
	}

	public void loadMore() {
		if (loadMoreListener != null) {
			footer.setState(2);
			loadMoreListener.run();
		}
	}
}
