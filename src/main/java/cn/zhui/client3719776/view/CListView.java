/*
 * Shows the titles of a list that the server sends a page at a time. loadTask runs on a worker
 * thread, asks ApiClient for the page held in `page`, then posts its result to the UI thread,
 * which hides the footer, clears the lists when `refreshing` is set, and appends the new entries
 * and their titles. `entries` and the adapter are filled together, so a list position indexes
 * both. The static accessors give listeners built with this view its page numbers, flags, footer
 * and loadTask, so they can choose the page and start another load.
 */
package cn.zhui.client3719776.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import unnamed.ActionItem;
import unnamed.ActionRouter;
import unnamed.ApiClient;
import unnamed.CListScrollListener;
import unnamed.DataItem;
import unnamed.HomeClickListener;
import unnamed.PageResult;
import unnamed.ScrollEndNotifier;

import java.util.ArrayList;

/**
 * A simple list of titles, a page at a time: the end of the list loads the next page, a tap runs
 * the entry's first action, and Home goes back to the home.
 */
public class CListView extends RelativeLayout {
	private final BaseActivity activity;
	private final ActionItem source;
	private final ListView listView;
	private final View footerView;
	/**
	 * Holds the DataItem objects in the same order as their titles in the adapter, so a tapped
	 * position finds its entry here.
	 */
	private final ArrayList entries = new ArrayList();
	private final ArrayAdapter<String> adapter;
	/**
	 * One-based number of the page that the next run of loadTask asks for.
	 */
	private int page = 1;
	private int pageCount;
	/**
	 * Starts at -1, meaning no position has been recorded yet; it is only read and written through
	 * the static accessors.
	 */
	private int lastPosition = -1;
	/**
	 * refreshing starts true, so the first load replaces rather than appends; loading stays true
	 * from the start of a fetch until its result is handled on the UI thread.
	 */
	private boolean loading, refreshing = true;

	/** Loads the page that is due and adds it, or says why it failed. */
	private final Runnable loadTask = new Runnable() {
		@Override
		public void run() {
			loading = true;
			PageResult loaded = null;
			try {
				// Any exception leaves loaded null, which is shown below as the generic load
				// error.
				loaded = ApiClient.fetchPage(activity, source, "", page, 0, "");
			} catch (Exception e) {
				e.printStackTrace();
			}
			final PageResult result = loaded;
			// The adapter, footer and toast may only be touched on the UI thread, so the result is
			// handled in a posted Runnable.
			post(new Runnable() {
				@Override
				public void run() {
					loading = false;
					footerView.setVisibility(View.GONE);
					// On failure the entries already shown stay as they were, and pageCount is not
					// updated.
					if (result == null || !result.page.success) {
						Toast.makeText(activity, result == null ? activity.getString(R.string.load_error) : result.page.message, Toast.LENGTH_SHORT).show();
						return;
					}
					// With refreshing false, page 2's entries are appended after page 1's; with it
					// true, only the new page remains.
					if (refreshing) {
						entries.clear();
						adapter.clear();
					}
					activity.setHeaderTitle(result.title, null);
					// Only a successful response updates pageCount, so it always reflects the last
					// page that loaded.
					pageCount = result.paging.pageCount;
					for (Object entry : result.dataItems) {
						entries.add(entry);
						adapter.add(((DataItem) entry).title);
					}
				}
			});
		}
	};

	public CListView(BaseActivity activity, ActionItem source) {
		super(activity);
		this.activity = activity;
		this.source = source;
		inflate(activity, R.layout.clist_simple, this);
		listView = (ListView) findViewById(R.id.clist_list);
		footerView = findViewById(R.id.clist_loading);
		adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new ScrollEndNotifier(new CListScrollListener(this)));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions match because each entry and its title were added in the same loop; an
				// entry with no actions ignores the tap.
				DataItem entry = (DataItem) entries.get(position);
				if (entry.actions.size() > 0)
					ActionRouter.runAction(CListView.this.activity, (ActionItem) entry.actions.get(0), null);
			}
		});
		findViewById(R.id.clist_home).setOnClickListener(new HomeClickListener(this));
		// The first load starts as soon as the view is built, for page 1 with refreshing true.
		new Thread(loadTask).start();
	}

	public static BaseActivity getActivity(CListView view) {
		return view.activity;
	}

	/** The next load is for the next page, added to the ones shown. */
	public static void nextPage(CListView view) {
		// Only moves the page number forward; the caller must also set refreshing and start
		// loadTask for anything to load.
		view.page++;
	}

	public static void setRefreshing(CListView view, boolean refreshing) {
		view.refreshing = refreshing;
	}

	public static View getFooterView(CListView view) {
		return view.footerView;
	}

	public static Runnable getLoadTask(CListView view) {
		return view.loadTask;
	}

	public static int getPage(CListView view) {
		return view.page;
	}

	public static int getPageCount(CListView view) {
		return view.pageCount;
	}

	public static int getLastPosition(CListView view) {
		return view.lastPosition;
	}

	public static void setLastPosition(CListView view, int position) {
		view.lastPosition = position;
	}

	public static boolean isLoading(CListView view) {
		return view.loading;
	}
}
