/*
 * Shows a user's personal center: a shop header with a follow button and its summary, then four
 * tabs that take turns on one shared XListView. Each tab keeps its own slot, by tab index, in the
 * pages, pageCounts, items, adapters, results and tasks arrays. The load tasks run on background
 * threads and reach that state through the static getters and setters. bind must come first: it
 * fills the records tab from the passed result, wires the list and shows that tab. Other tabs
 * start their load task the first time they are picked. Load-more, pull-to-refresh and refreshView
 * all go through load, which records the page and then starts the shown tab's task.
 */
package cn.zhui.client3719776.view;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.component.XListView;
import unnamed.ActionItem;
import unnamed.FollowShopTask;
import unnamed.HomePageResult;
import unnamed.LoadingDialog;
import unnamed.PersonalCenterBinder;
import unnamed.PersonalCenterDefaultLoadTask;
import unnamed.PersonalCenterFriendAdapter;
import unnamed.PersonalCenterInitTask;
import unnamed.PersonalCenterKid2Task;
import unnamed.PersonalCenterKid3Task;
import unnamed.PersonalCenterLoadTask;
import unnamed.PersonalCenterResultHandler;
import unnamed.PersonalCenterSlideTouchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A personal center ("HomePage"): its owner's shop with the follow button and what it says of
 * itself, then four tabs that share one list, each with its own pages: the records (two a row),
 * the gallery (kid=2, two a row), and two goods lists (kid=3 and kid=4). Pulling the list down past
 * its top loads the shown tab anew; coming back from an entry's action reads the follow state again.
 */
public class WeShopPersonalCenterView extends LinearLayout {
	/** How far the finger has moved up since it came down while the list stood at its top. */
	public static class PullTracker {
		/**
		 * Set by dispatchTouchEvent as downY minus the current y. For example, down at 400 and now
		 * at 520 gives -120, a pull downward.
		 */
		public int offsetY;
	}

	private BaseActivity activity;
	/**
	 * Bound to the thread that builds the view, so Runnables posted to it from the load tasks run
	 * on that thread.
	 */
	private final Handler uiHandler = new Handler();
	private final LoadingDialog progressDialog;
	private final XListView listView;
	/**
	 * headerView is the block whose top margin moveBy shifts; pullHint is hidden once a pull
	 * refresh starts.
	 */
	private final View emptyView, headerView, pullHint, followIcon;
	private final Button followButton;
	private final TextView infoText;
	private final Button[] tabs = new Button[4];
	private final Animation followAnimation;
	private final PullTracker pullTracker = new PullTracker();
	private float downY;
	private ActionItem pageItem;
	private HomePageResult.ShopInfo shopInfo;
	/**
	 * Both flags are only read and written through the static accessors; startPullRefresh is the
	 * one place here that sets refreshing.
	 */
	private boolean refreshing, needsReload;
	/** The shown tab; each array holds one entry a tab: records, gallery, kid=3, kid=4. */
	private int tab;
	/**
	 * pages holds the last page asked for in each tab and pageCounts the total the server
	 * reported. showTab compares the two to mark the last page.
	 */
	private final int[] pages = new int[4], pageCounts = new int[4];
	/**
	 * The records list is replaced by the result's list in bind; the other three start empty.
	 */
	private final ArrayList[] items = { new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList() };
	/**
	 * Only the records and gallery tabs show entries two a row, so only they keep grouped rows,
	 * made by groupItems.
	 */
	private final ArrayList[] groups = new ArrayList[2];
	/**
	 * A null slot means the tab has never loaded, and showTab then starts its first page instead
	 * of showing it. The records slot is set in bind; the others are set through the typed
	 * setters.
	 */
	private final BaseAdapter[] adapters = new BaseAdapter[4];
	private final HomePageResult[] results = new HomePageResult[4];
	/**
	 * The index of each Runnable matches the tab index, and load reuses the same instance for
	 * every page of that tab.
	 */
	private final Runnable[] tasks = { new PersonalCenterDefaultLoadTask(this), new PersonalCenterKid2Task(this),
			new PersonalCenterKid3Task(this), new PersonalCenterLoadTask(this) };

	public WeShopPersonalCenterView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		inflate(context, R.layout.personal_center, this);
		progressDialog = LoadingDialog.create(context);
		listView = (XListView) findViewById(R.id.pc_list);
		emptyView = findViewById(R.id.pc_empty);
		headerView = findViewById(R.id.pc_header);
		pullHint = findViewById(R.id.pc_pull_hint);
		followIcon = findViewById(R.id.pc_follow_icon);
		followButton = (Button) findViewById(R.id.pc_follow);
		infoText = (TextView) findViewById(R.id.pc_info);
		// The order of these ids fixes the tab indexes, 0 to 3, used by every per-tab array.
		int[] ids = { R.id.pc_tab_records, R.id.pc_tab_gallery, R.id.pc_tab_kid3, R.id.pc_tab_goods };
		for (int i = 0; i < ids.length; i++) {
			// Copied into a final local so each click listener keeps its own tab index.
			final int index = i;
			tabs[i] = (Button) findViewById(ids[i]);
			tabs[i].setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					showTab(index);
				}
			});
		}
		// Scales the follow icon to 1.5 times its size about its centre, then plays back once in
		// reverse. The icon grows and shrinks back over 600 ms in all.
		followAnimation = new ScaleAnimation(1, 1.5f, 1, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		followAnimation.setDuration(300);
		followAnimation.setRepeatCount(1);
		followAnimation.setRepeatMode(Animation.REVERSE);
	}

	/** Shows the first page of the records; the other tabs load when first shown. */
	public void bind(BaseActivity activity, ActionItem action, HomePageResult homePage) {
		this.activity = activity;
		this.pageItem = action;
		this.shopInfo = homePage.shopInfo;
		// Results delivered to the host activity from now on go to this view's handler.
		activity.resultListener = new PersonalCenterResultHandler(this);
		followButton.setText(shopInfo.followed ? getResources().getString(R.string.following) : getResources().getString(R.string.pc_follow) + "TA");
		infoText.setText(getResources().getString(R.string.pc_about) + " " + shopInfo.summary);
		followButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// A tap on an already-followed shop does nothing; only an unfollowed one starts
				// the follow request off the UI thread.
				if (!shopInfo.followed)
					new Thread(new FollowShopTask(WeShopPersonalCenterView.this)).start();
			}
		});
		results[0] = homePage;
		pages[0] = homePage.paging.currentPage;
		pageCounts[0] = homePage.paging.pageCount;
		items[0] = homePage.records;
		// For example, 5 records become 3 rows: two, two and one.
		groups[0] = groupItems(this, items[0]);
		adapters[0] = new PersonalCenterBinder(this, activity, groups[0]);
		listView.setOnTouchListener(new PersonalCenterSlideTouchListener(this));
		listView.setLoadMoreListener(new Runnable() {
			public void run() {
				// Asks for the page after the shown tab's last one, for example page 3 when
				// pages[tab] is 2.
				load(pages[tab] + 1);
			}
		});
		// adapters[0] was set just above, so this shows the records at once rather than loading
		// them.
		showTab(0);
	}

	private void showTab(int index) {
		tab = index;
		for (int i = 0; i < tabs.length; i++)
			tabs[i].setSelected(i == index);
		// Only the start of the load happens here; the list keeps showing whatever it had until
		// something sets this tab's adapter.
		if (adapters[index] == null) {
			load(1);
			return;
		}
		// For example, page 2 of 5 leaves loading more open, while page 5 of 5 marks the last
		// page.
		listView.isLastPage = pages[index] == pageCounts[index];
		listView.setAdapter(adapters[index]);
		// An empty tab hides the list and shows the empty view in its place.
		listView.setVisibility(items[index].size() > 0 ? VISIBLE : GONE);
		emptyView.setVisibility(items[index].size() > 0 ? GONE : VISIBLE);
	}

	private void load(int page) {
		// The page is stored before the thread starts, so the task reads the page it must fetch
		// from this array.
		pages[tab] = page;
		progressDialog.show();
		new Thread(tasks[tab]).start();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// A new touch resets the pull distance, so each gesture is measured from its own starting
		// point.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
			pullTracker.offsetY = 0;
		} else if (listView.getFirstVisiblePosition() == 0)
			pullTracker.offsetY = (int) (downY - event.getY());
		// The event still passes to the children, so the list scrolls as usual.
		return super.dispatchTouchEvent(event);
	}

	/** Entries two a row, as the rows of the records and the gallery show them. */
	public static ArrayList groupItems(WeShopPersonalCenterView view, List entries) {
		ArrayList rows = new ArrayList();
		for (int i = 0; i < entries.size(); i += 2)
			rows.add(new ArrayList(entries.subList(i, Math.min(i + 2, entries.size()))));
		return rows;
	}

	/** A pull past the mark: the shown tab loads its first page anew. */
	public static void startPullRefresh(WeShopPersonalCenterView view) {
		view.refreshing = true;
		view.pullHint.setVisibility(GONE);
		// The init task is posted rather than run here, so it runs on the handler's thread after
		// the current touch handling ends.
		view.uiHandler.post(new PersonalCenterInitTask(view));
	}

	public static void refreshView(WeShopPersonalCenterView view) {
		// Resets the shown tab to page 1 and starts its task, the same path as a first load.
		view.load(1);
	}

	/** Slides the pull header by the distance, down when positive. */
	public static void moveBy(WeShopPersonalCenterView view, int distance) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.headerView.getLayoutParams();
		// For example, a margin of -100 moved by 30 becomes -70; a negative distance lifts the
		// header further.
		params.topMargin += distance;
		// The params are set again so the header is laid out with the new margin.
		view.headerView.setLayoutParams(params);
	}

	public static XListView getListView(WeShopPersonalCenterView view) {
		return view.listView;
	}

	public static Context getHostContext(WeShopPersonalCenterView view) {
		// Null until bind has run.
		return view.activity;
	}

	public static Handler getUiHandler(WeShopPersonalCenterView view) {
		return view.uiHandler;
	}

	public static LoadingDialog getProgressDialog(WeShopPersonalCenterView view) {
		return view.progressDialog;
	}

	public static View getEmptyView(WeShopPersonalCenterView view) {
		return view.emptyView;
	}

	public static View getHeaderView(WeShopPersonalCenterView view) {
		return view.headerView;
	}

	public static View getPullHint(WeShopPersonalCenterView view) {
		return view.pullHint;
	}

	public static PullTracker getPullTracker(WeShopPersonalCenterView view) {
		return view.pullTracker;
	}

	public static View getFollowIcon(WeShopPersonalCenterView view) {
		return view.followIcon;
	}

	public static Animation getFollowAnimation(WeShopPersonalCenterView view) {
		return view.followAnimation;
	}

	public static Button getFollowButton(WeShopPersonalCenterView view) {
		return view.followButton;
	}

	public static TextView getInfoText(WeShopPersonalCenterView view) {
		return view.infoText;
	}

	public static ActionItem getPageItem(WeShopPersonalCenterView view) {
		return view.pageItem;
	}

	public static HomePageResult.ShopInfo getShopInfo(WeShopPersonalCenterView view) {
		return view.shopInfo;
	}

	public static void setShopInfo(WeShopPersonalCenterView view, HomePageResult.ShopInfo shopInfo) {
		view.shopInfo = shopInfo;
	}

	public static boolean isRefreshing(WeShopPersonalCenterView view) {
		return view.refreshing;
	}

	public static void setRefreshing(WeShopPersonalCenterView view, boolean refreshing) {
		view.refreshing = refreshing;
	}

	public static boolean needsReload(WeShopPersonalCenterView view) {
		return view.needsReload;
	}

	public static void setNeedsReload(WeShopPersonalCenterView view, boolean needsReload) {
		view.needsReload = needsReload;
	}

	/**
	 * The Default accessors work on slot 0, the records tab.
	 */
	public static int getDefaultPage(WeShopPersonalCenterView view) {
		return view.pages[0];
	}

	public static void setDefaultPage(WeShopPersonalCenterView view, int page) {
		view.pages[0] = page;
	}

	public static int getDefaultPageCount(WeShopPersonalCenterView view) {
		return view.pageCounts[0];
	}

	public static void setDefaultPageCount(WeShopPersonalCenterView view, int count) {
		view.pageCounts[0] = count;
	}

	public static ArrayList getDefaultItems(WeShopPersonalCenterView view) {
		return view.items[0];
	}

	public static void setDefaultItems(WeShopPersonalCenterView view, ArrayList items) {
		view.items[0] = items;
	}

	public static ArrayList getDefaultGroups(WeShopPersonalCenterView view) {
		return view.groups[0];
	}

	public static void setDefaultGroups(WeShopPersonalCenterView view, ArrayList groups) {
		view.groups[0] = groups;
	}

	public static PersonalCenterBinder getDefaultAdapter(WeShopPersonalCenterView view) {
		return (PersonalCenterBinder) view.adapters[0];
	}

	public static void setDefaultResult(WeShopPersonalCenterView view, HomePageResult result) {
		view.results[0] = result;
	}

	/**
	 * The Kid2 accessors work on slot 1, the gallery tab.
	 */
	public static int getKid2Page(WeShopPersonalCenterView view) {
		return view.pages[1];
	}

	public static void setKid2Page(WeShopPersonalCenterView view, int page) {
		view.pages[1] = page;
	}

	public static int getKid2PageCount(WeShopPersonalCenterView view) {
		return view.pageCounts[1];
	}

	public static void setKid2PageCount(WeShopPersonalCenterView view, int count) {
		view.pageCounts[1] = count;
	}

	/**
	 * No setter here replaces items[1], so this returns the list created with the view.
	 */
	public static ArrayList getKid2Items(WeShopPersonalCenterView view) {
		return view.items[1];
	}

	public static ArrayList getKid2Groups(WeShopPersonalCenterView view) {
		return view.groups[1];
	}

	public static void setKid2Groups(WeShopPersonalCenterView view, ArrayList groups) {
		view.groups[1] = groups;
	}

	public static PersonalCenterBinder getKid2Adapter(WeShopPersonalCenterView view) {
		return (PersonalCenterBinder) view.adapters[1];
	}

	public static void setKid2Adapter(WeShopPersonalCenterView view, PersonalCenterBinder adapter) {
		view.adapters[1] = adapter;
	}

	public static void setKid2Result(WeShopPersonalCenterView view, HomePageResult result) {
		view.results[1] = result;
	}

	/**
	 * The Kid3 accessors work on slot 2.
	 */
	public static int getKid3Page(WeShopPersonalCenterView view) {
		return view.pages[2];
	}

	public static void setKid3Page(WeShopPersonalCenterView view, int page) {
		view.pages[2] = page;
	}

	public static int getKid3PageCount(WeShopPersonalCenterView view) {
		return view.pageCounts[2];
	}

	public static void setKid3PageCount(WeShopPersonalCenterView view, int count) {
		view.pageCounts[2] = count;
	}

	public static ArrayList getKid3Items(WeShopPersonalCenterView view) {
		return view.items[2];
	}

	public static void setKid3Items(WeShopPersonalCenterView view, ArrayList items) {
		view.items[2] = items;
	}

	/**
	 * The cast holds because slot 2 is only set through setKid3Adapter, which takes this type.
	 */
	public static PersonalCenterFriendAdapter getKid3Adapter(WeShopPersonalCenterView view) {
		return (PersonalCenterFriendAdapter) view.adapters[2];
	}

	public static void setKid3Adapter(WeShopPersonalCenterView view, PersonalCenterFriendAdapter adapter) {
		view.adapters[2] = adapter;
	}

	public static void setKid3Result(WeShopPersonalCenterView view, HomePageResult result) {
		view.results[2] = result;
	}

	/**
	 * The Kid4 accessors work on slot 3, the goods tab shown last.
	 */
	public static int getKid4Page(WeShopPersonalCenterView view) {
		return view.pages[3];
	}

	public static void setKid4Page(WeShopPersonalCenterView view, int page) {
		view.pages[3] = page;
	}

	public static int getKid4PageCount(WeShopPersonalCenterView view) {
		return view.pageCounts[3];
	}

	public static void setKid4PageCount(WeShopPersonalCenterView view, int count) {
		view.pageCounts[3] = count;
	}

	public static ArrayList getKid4Items(WeShopPersonalCenterView view) {
		return view.items[3];
	}

	public static void setKid4Items(WeShopPersonalCenterView view, ArrayList items) {
		view.items[3] = items;
	}

	public static PersonalCenterFriendAdapter getKid4Adapter(WeShopPersonalCenterView view) {
		return (PersonalCenterFriendAdapter) view.adapters[3];
	}

	public static void setKid4Adapter(WeShopPersonalCenterView view, PersonalCenterFriendAdapter adapter) {
		view.adapters[3] = adapter;
	}

	public static void setKid4Result(WeShopPersonalCenterView view, HomePageResult result) {
		view.results[3] = result;
	}
}
