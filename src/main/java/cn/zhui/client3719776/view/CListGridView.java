package cn.zhui.client3719776.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import unnamed.ActionBarAdapter;
import unnamed.ActionItem;
import unnamed.ActionPage;
import unnamed.GridActionChoiceListener;
import unnamed.GridDataRefresher;
import unnamed.GridLoadTask;
import unnamed.LoadingDialog;
import unnamed.PageResult;

import java.util.ArrayList;

/**
 * An image grid: the pictures of the action's list a page at a time, or the thumbnails of its
 * groups, which a tap opens; a bar of the list's actions filters or sorts it.
 */
public class CListGridView extends LinearLayout {
	private final BaseActivity activity;
	private final ActionItem requestParams;
	private final Handler handler = new Handler();
	private final GridLoadTask loadTask = new GridLoadTask(this);
	private final LoadingDialog progressDialog;
	private final GridView gridView;
	private final GridView actionBar;
	private final ArrayList dataItems = new ArrayList();
	private final ArrayList listItems = new ArrayList();
	private final int cellSize;
	private PageResult result;
	private ActionItem currentAction;
	private ArrayList actions = new ArrayList();
	private int pageIndex = 1;
	private boolean loading, shouldClear, firstLoad = true;

	public CListGridView(BaseActivity activity, ActionItem requestParams) {
		super(activity);
		this.activity = activity;
		this.requestParams = requestParams;
		inflate(activity, R.layout.clist_grid, this);
		gridView = (GridView) findViewById(R.id.grid_items);
		actionBar = (GridView) findViewById(R.id.grid_actions);
		// Three columns of square cells: 1080 px wide gives 360 px cells.
		cellSize = activity.screenWidth / 3;
		gridView.setColumnWidth(cellSize);
		// The end of the grid loads its next page.
		gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int state) {
			}

			@Override
			public void onScroll(AbsListView view, int first, int visible, int total) {
				// Loads only when the last cell shows, the grid is not empty, a page has arrived,
				// a later page exists and no load runs.
				if (total > 0 && first + visible == total && result != null && pageIndex < result.paging.pageCount && !loading) {
					// shouldClear false: the next page is added to the cells already shown.
					shouldClear = false;
					pageIndex++;
					load();
				}
			}
		});
		progressDialog = LoadingDialog.create(activity);
		// The first page loads while the view is built.
		load();
	}

	private void load() {
		// The flag is set on the UI thread before the thread starts, so the next scroll event
		// cannot start a second load.
		loading = true;
		progressDialog.show();
		new Thread(loadTask).start();
	}

	/** The action bar of the first page. */
	public void initActions(ArrayList actions) {
		refreshActions(this, actions);
	}

	public static void refreshActions(CListGridView grid, ArrayList actions) {
		grid.actions = actions;
		// Each action gets its own column in one row; with no actions the bar still keeps one
		// column.
		grid.actionBar.setNumColumns(Math.max(1, actions.size()));
		grid.actionBar.setAdapter(new ActionBarAdapter(grid, actions));
	}

	/** The grid shows the list as the chosen action filters or sorts it, from the first page. */
	public static void reloadForAction(CListGridView grid) {
		grid.pageIndex = 1;
		// shouldClear true: the cells shown are replaced by the first page of the new choice.
		grid.shouldClear = true;
		grid.load();
	}

	/** A page that failed: the server's message with its actions, Retry and Close. */
	public void handleFailedPage(BaseActivity activity, ActionPage page) {
		// Clearing the flag lets scrolling start a load again after the dialog.
		loading = false;
		progressDialog.dismiss();
		CharSequence[] choices = page.choices(activity);
		new AlertDialog.Builder(activity).setTitle(page.message).setItems(choices, new GridActionChoiceListener(this, page, activity, choices)).show();
	}

	/** Shows the loaded page, on the UI thread. */
	public static void showLoadedData(CListGridView grid) {
		grid.handler.post(new GridDataRefresher(grid));
	}

	/** The index in the action bar of the chosen action, which each page's answer brings anew, or -1. */
	public static int getSelectedIndex(CListGridView grid) {
		// Actions are matched by actionParam, not by object, since each page brings new action
		// objects; with no chosen action the answer is -1.
		for (int i = 0; grid.currentAction != null && i < grid.actions.size(); i++)
			if (((ActionItem) grid.actions.get(i)).actionParam.equals(grid.currentAction.actionParam))
				return i;
		return -1;
	}

	public static void setCurrentAction(CListGridView grid, ActionItem action) {
		grid.currentAction = action;
	}

	/** The chosen action's parameters go with every page. */
	public static String getLoadOptions(CListGridView grid) {
		// With no chosen action the pages are asked for with no options.
		return grid.currentAction == null ? "" : grid.currentAction.actionParam;
	}

	public static ActionItem getRequestParams(CListGridView grid) {
		return grid.requestParams;
	}

	public static BaseActivity getActivity(CListGridView grid) {
		return grid.activity;
	}

	public static GridView getGridView(CListGridView grid) {
		return grid.gridView;
	}

	public static int getCellSize(CListGridView grid) {
		return grid.cellSize;
	}

	public static Handler getHandler(CListGridView grid) {
		return grid.handler;
	}

	public static GridLoadTask getLoadTask(CListGridView grid) {
		return grid.loadTask;
	}

	public static LoadingDialog getProgressDialog(CListGridView grid) {
		return grid.progressDialog;
	}

	public static ArrayList getDataItems(CListGridView grid) {
		return grid.dataItems;
	}

	public static ArrayList getListItems(CListGridView grid) {
		return grid.listItems;
	}

	public static PageResult getResult(CListGridView grid) {
		return grid.result;
	}

	public static void setResult(CListGridView grid, PageResult result) {
		grid.result = result;
	}

	public static int getPageIndex(CListGridView grid) {
		return grid.pageIndex;
	}

	public static void setPageIndex(CListGridView grid, int pageIndex) {
		grid.pageIndex = pageIndex;
	}

	public static void setLoading(CListGridView grid, boolean loading) {
		grid.loading = loading;
	}

	public static boolean shouldClear(CListGridView grid) {
		return grid.shouldClear;
	}

	public static void setShouldClear(CListGridView grid, boolean shouldClear) {
		grid.shouldClear = shouldClear;
	}

	public static void setFirstLoad(CListGridView grid, boolean firstLoad) {
		grid.firstLoad = firstLoad;
	}
}
