/*
 * Lays out a two-column grid of picture cells and loads the source's list into it one page at a
 * time on a background thread. retry shows a loading dialog and runs loadTask on a new thread.
 * loadTask fetches the current page and posts the outcome back to the view: a successful page is
 * appended to items and handed to the Adapter, a failed page shows a toast, and a thrown error
 * offers Retry. prepareLoad only advances the page number, so it must come before retry to load
 * the next page; the static getters expose the paging state.
 */
package cn.zhui.client3719776.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import unnamed.ActionItem;
import unnamed.ActionRouter;
import unnamed.ApiClient;
import unnamed.DataItem;
import unnamed.GridRefreshCallback;
import unnamed.GridRetryCallback;
import unnamed.GridScrollListener;
import unnamed.LoadingDialog;
import unnamed.PageResult;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of pictures with their titles, a page at a time: the end of the grid loads the next page.
 * A page that cannot be had offers Retry.
 */
public class CListGridImgTxtView extends RelativeLayout {
	private final BaseActivity activity;
	private final ActionItem source;
	private final GridView gridView;
	private final Adapter adapter;
	private final LoadingDialog loadingDialog;
	/**
	 * Every loaded page's entries in order; the adapter is handed this same list, so it grows
	 * across pages.
	 */
	private final ArrayList items = new ArrayList();
	/**
	 * The 1-based page the next load fetches; only prepareLoad moves it forward.
	 */
	private int page = 1;
	private int pageCount;
	private int lastPosition = -1;
	private boolean loading, hasMore;

	/** Loads the page that is due, and shows it or why it failed. */
	private final Runnable loadTask = new Runnable() {
		@Override
		public void run() {
			// Set before the fetch so isLoading reports true while the request runs; both posted
			// branches clear it.
			loading = true;
			try {
				// A blocking call, which is why this runs on its own thread; it fetches the
				// current value of page.
				final PageResult result = ApiClient.fetchPage(activity, source, "", page, 0, "");
				// The result is handled inside post, on the UI thread, where touching the views
				// and items is allowed.
				post(new Runnable() {
					@Override
					public void run() {
						loading = false;
						loadingDialog.dismiss();
						// A failed page leaves items, pageCount and the title as they were and
						// does not change page, so the next load asks for the same page again.
						if (!result.page.success) {
							Toast.makeText(activity, result.page.message, Toast.LENGTH_SHORT).show();
							return;
						}
						activity.setHeaderTitle(result.title, null);
						pageCount = result.paging.pageCount;
						// Appends rather than replaces, so page 2's entries land after page 1's.
						items.addAll(result.dataItems);
						adapter.reload(items);
					}
				});
			} catch (final Exception e) {
				post(new Runnable() {
					@Override
					public void run() {
						loading = false;
						loadingDialog.dismiss();
						// Retry goes through GridRetryCallback; Close only dismisses the dialog.
						new AlertDialog.Builder(activity).setMessage(e.getMessage()).setPositiveButton(R.string.dialog_retry, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								new GridRetryCallback(CListGridImgTxtView.this).onRetry();
							}
						}).setNegativeButton(R.string.dialog_close, null).show();
					}
				});
			}
		}
	};

	/** The cells: picture over title; a tap runs the entry's first action. */
	public static class Adapter extends BaseAdapter {
		private final BaseActivity activity;
		private final int size;
		private List items = new ArrayList();

		Adapter(BaseActivity activity) {
			this.activity = activity;
			// Square images sized to half the screen width to fit the two columns; for example, a
			// 1080 px wide screen gives 540 by 540 image requests.
			this.size = activity.screenWidth / 2;
		}

		public void reload(List items) {
			// Keeps the given list itself, so items added to it later show after the next notify.
			this.items = items;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final DataItem item = (DataItem) items.get(position);
			// A recycled cell is reused when the grid offers one; the title, image and click
			// listener are all set again below, so nothing from an old entry stays.
			View cell = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.grid_img_txt_item, parent, false);
			((TextView) cell.findViewById(R.id.grid_cell_title)).setText(item.title);
			activity.imageLoader.displayWithPlaceholder(activity, ApiClient.getImageUrl(activity, item.imageUrl, size, size),
					(ImageView) cell.findViewById(R.id.grid_cell_image), activity.defaultImage, size, size, null, 0);
			cell.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Entries without actions ignore taps; when there are several, only the first
					// one runs.
					if (item.actions.size() > 0)
						ActionRouter.runAction(activity, (ActionItem) item.actions.get(0), null);
				}
			});
			return cell;
		}
	}

	public CListGridImgTxtView(BaseActivity activity, ActionItem source) {
		super(activity);
		this.activity = activity;
		this.source = source;
		gridView = new GridView(activity);
		gridView.setNumColumns(2);
		addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		adapter = new Adapter(activity);
		gridView.setAdapter(adapter);
		gridView.setOnScrollListener(new GridScrollListener(this));
		activity.screenRefresh = new GridRefreshCallback(this);
		loadingDialog = LoadingDialog.create(activity);
		// The first page starts loading as soon as the view is built.
		retry(this);
	}

	/** Loads the page that is due again. */
	public static void retry(CListGridImgTxtView view) {
		view.loadingDialog.show();
		new Thread(view.loadTask).start();
	}

	/** The next load is for the next page. */
	public static void prepareLoad(CListGridImgTxtView view) {
		view.page++;
	}

	public static Adapter getAdapter(CListGridImgTxtView view) {
		return view.adapter;
	}

	public static ArrayList getItems(CListGridImgTxtView view) {
		return view.items;
	}

	public static Runnable getLoadTask(CListGridImgTxtView view) {
		return view.loadTask;
	}

	public static LoadingDialog getLoadingDialog(CListGridImgTxtView view) {
		return view.loadingDialog;
	}

	public static int getPage(CListGridImgTxtView view) {
		return view.page;
	}

	public static int getPageCount(CListGridImgTxtView view) {
		return view.pageCount;
	}

	public static int getLastPosition(CListGridImgTxtView view) {
		return view.lastPosition;
	}

	public static void setLastPosition(CListGridImgTxtView view, int position) {
		view.lastPosition = position;
	}

	public static boolean isLoading(CListGridImgTxtView view) {
		return view.loading;
	}

	public static void setHasMore(CListGridImgTxtView view, boolean hasMore) {
		view.hasMore = hasMore;
	}
}
