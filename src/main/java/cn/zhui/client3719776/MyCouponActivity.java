/*
 * Lists the user's coupons in an XListView and loads them in pages on worker threads, using one
 * shared CouponPageLoadTask whose results come back through CouponMessageHandler and the static
 * setters. refreshCoupons resets currentPage to 1 and the load-more callback advances it, both
 * before the task starts, so the page number is already set when the task runs. refreshList then
 * compares the coupons list with the one already shown to decide between a new adapter and a
 * change notice. Lookups by coupon id scan the loaded list, and the detail dialog's accept and
 * reject buttons start tasks keyed by the coupon's logId.
 */
package cn.zhui.client3719776;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.zhui.client3719776.component.XListView;
import unnamed.AcceptCouponTask;
import unnamed.ActionRouter;
import unnamed.CouponCodeSubmitListener;
import unnamed.CouponDrawTask;
import unnamed.CouponItem;
import unnamed.CouponItemClickListener;
import unnamed.CouponListAdapter;
import unnamed.CouponListResponse;
import unnamed.CouponMessageHandler;
import unnamed.CouponPageLoadTask;
import unnamed.CouponRefreshTask;
import unnamed.DialogDismissListener;
import unnamed.DismissDialogClickListener;
import unnamed.LoadingDialog;
import unnamed.RefreshCallback;
import unnamed.RejectCouponTask;

import java.util.ArrayList;

/**
 * My coupons, 20 a page, with the ones offered to me after them: a code redeems a coupon, a
 * coupon's detail accepts or rejects an offered one, and Use runs the coupon's action.
 */
public class MyCouponActivity extends BaseActivity {
	private final Handler handler = new CouponMessageHandler(this);
	/**
	 * One task object serves the first load, refreshes and load-more, and each load runs it on a
	 * fresh thread.
	 */
	private final CouponPageLoadTask pageLoadTask = new CouponPageLoadTask(this);
	private XListView listView;
	private View emptyView;
	private LoadingDialog progressDialog;
	private CouponListResponse couponResponse;
	/**
	 * The list starts empty so the adapter has a list before the first page arrives.
	 */
	private ArrayList coupons = new ArrayList();
	private ArrayList loadedCoupons;
	private CouponListAdapter adapter;
	/** The list that the adapter shows: a first page brings a new one. */
	private ArrayList shownCoupons;
	/**
	 * Pages count from 1.
	 */
	private int currentPage = 1;
	private int totalPages;
	private int totalRecords;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View page = getLayoutInflater().inflate(R.layout.my_coupons, container, false);
		container.addView(page, fill());
		setHeaderTitle(getString(R.string.coupon_title), null);
		listView = (XListView) page.findViewById(R.id.coupon_list);
		emptyView = page.findViewById(R.id.coupon_empty);
		progressDialog = LoadingDialog.create(this);
		page.findViewById(R.id.coupon_redeem).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCodeDialog();
			}
		});
		// CouponItemClickListener counts a header row before the coupons.
		listView.addHeaderView(new View(this), null, false);
		// The header is added before setAdapter, which older ListView versions require by throwing
		// otherwise. shownCoupons is set to this same list, so refreshList sees no change until
		// setCoupons replaces it.
		listView.setAdapter(adapter = new CouponListAdapter(this, this, shownCoupons = coupons));
		listView.setOnItemClickListener(new CouponItemClickListener(this));
		listView.setLoadMoreListener(new Runnable() {
			@Override
			public void run() {
				// The page number moves on before the shared task starts, so it already names the
				// next page: after page 1 it is 2.
				currentPage++;
				new Thread(pageLoadTask).start();
			}
		});
		screenRefresh = new RefreshCallback() {
			@Override
			public void onRefresh() {
				// The refresh is posted rather than run directly, so it runs on the handler's
				// thread.
				handler.post(new CouponRefreshTask(MyCouponActivity.this));
			}
		};
		refreshCoupons(this);
	}

	private void showCodeDialog() {
		Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.coupon_code_dialog);
		dialog.setTitle(R.string.coupon_redeem);
		EditText code = (EditText) dialog.findViewById(R.id.coupon_code);
		dialog.findViewById(R.id.coupon_code_ok).setOnClickListener(new CouponCodeSubmitListener(this, code, dialog));
		dialog.findViewById(R.id.coupon_code_cancel).setOnClickListener(new DialogDismissListener(this, dialog));
		dialog.show();
	}

	/** Loads the first page again. */
	public static void refreshCoupons(MyCouponActivity activity) {
		// The page is reset before the thread starts, so the shared task sees page 1.
		activity.currentPage = 1;
		new Thread(activity.pageLoadTask).start();
	}

	/** Shows the coupons as loaded. */
	public static void refreshList(MyCouponActivity activity) {
		activity.listView.setVisibility(View.VISIBLE);
		activity.emptyView.setVisibility(View.GONE);
		// This is a reference comparison. A list replaced through setCoupons, as a first page
		// does, gets a new adapter; a list that is the same object, changed in place, only gets
		// notifyDataSetChanged.
		if (activity.shownCoupons != activity.coupons)
			activity.listView.setAdapter(activity.adapter = new CouponListAdapter(activity, activity, activity.shownCoupons = activity.coupons));
		else
			activity.adapter.notifyDataSetChanged();
	}

	/** Redeems a typed code. */
	public static void drawCoupon(MyCouponActivity activity, String key) {
		// The progress dialog is shown on the calling thread before the worker starts, and
		// CouponDrawTask receives the typed key.
		activity.progressDialog.show();
		new Thread(new CouponDrawTask(activity, key)).start();
	}

	/** A code added the coupon: the list shows it. */
	public static void drawCoupon(MyCouponActivity activity, int couponId) {
		// The id is not used; the whole list reloads from page 1.
		refreshCoupons(activity);
	}

	/** Use: the coupon's action, where it can be spent. */
	public static void useCoupon(MyCouponActivity activity, int couponId) {
		// Nothing happens when the id is not in the loaded list or when the coupon has no action.
		CouponItem coupon = find(activity, couponId);
		if (coupon != null && coupon.action != null)
			ActionRouter.runAction(activity, coupon.action, null);
	}

	/** The coupon in a dialog; an offered one can be accepted or rejected there. */
	public static void showCouponDetail(final MyCouponActivity activity, int couponId) {
		final CouponItem coupon = find(activity, couponId);
		if (coupon == null)
			return;
		final Dialog dialog = new Dialog(activity);
		dialog.setContentView(R.layout.coupon_detail_dialog);
		// The body below is built from optional parts: the amount's text, a line formatted from
		// the amount and threshold values, the validity as "from - to" or the unlimited string,
		// and finally the remark, with each part before the remark ending in a newline.
		dialog.setTitle(coupon.title);
		((TextView) dialog.findViewById(R.id.coupon_detail_text)).setText((coupon.amount == null ? "" : coupon.amount.getText() + "\n")
				+ (coupon.threshold == null ? "" : String.format(activity.getString(R.string.coupon_detail_expire_msg), coupon.amount.value, coupon.threshold.value) + "\n")
				+ activity.getString(R.string.coupon_validity)
				+ (coupon.hasValidity ? coupon.validFrom + " - " + coupon.validTo : activity.getString(R.string.coupon_unlimited)) + "\n" + coupon.remark);
		View accept = dialog.findViewById(R.id.coupon_detail_accept);
		View reject = dialog.findViewById(R.id.coupon_detail_reject);
		// Only offered coupons show Accept and Reject; for other coupons both are gone, so their
		// listeners are never reached.
		accept.setVisibility(coupon.offered ? View.VISIBLE : View.GONE);
		reject.setVisibility(coupon.offered ? View.VISIBLE : View.GONE);
		accept.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog closes before the worker starts, and the task receives the coupon's
				// logId rather than its couponId.
				dialog.dismiss();
				new Thread(new AcceptCouponTask(activity, coupon.logId)).start();
			}
		});
		reject.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				new Thread(new RejectCouponTask(activity, coupon.logId)).start();
			}
		});
		dialog.findViewById(R.id.coupon_detail_close).setOnClickListener(new DismissDialogClickListener(activity, dialog));
		dialog.show();
	}

	private static CouponItem find(MyCouponActivity activity, int couponId) {
		// This is a linear scan: with duplicate ids the first match wins, and null means the
		// coupon is not in the loaded list.
		for (Object each : activity.coupons)
			if (((CouponItem) each).couponId == couponId)
				return (CouponItem) each;
		return null;
	}

	public static Context getContext(MyCouponActivity activity) {
		return activity;
	}

	public static Handler getHandler(MyCouponActivity activity) {
		return activity.handler;
	}

	public static XListView getListView(MyCouponActivity activity) {
		return activity.listView;
	}

	public static View getEmptyView(MyCouponActivity activity) {
		return activity.emptyView;
	}

	public static LoadingDialog getProgressDialog(MyCouponActivity activity) {
		return activity.progressDialog;
	}

	public static CouponListResponse getCouponResponse(MyCouponActivity activity) {
		return activity.couponResponse;
	}

	public static void setCouponResponse(MyCouponActivity activity, CouponListResponse response) {
		activity.couponResponse = response;
	}

	public static ArrayList getCoupons(MyCouponActivity activity) {
		return activity.coupons;
	}

	public static void setCoupons(MyCouponActivity activity, ArrayList coupons) {
		activity.coupons = coupons;
	}

	public static ArrayList getLoadedCoupons(MyCouponActivity activity) {
		return activity.loadedCoupons;
	}

	public static void setLoadedCoupons(MyCouponActivity activity, ArrayList coupons) {
		activity.loadedCoupons = coupons;
	}

	public static int getCurrentPage(MyCouponActivity activity) {
		return activity.currentPage;
	}

	public static int getTotalPages(MyCouponActivity activity) {
		return activity.totalPages;
	}

	public static void setTotalPages(MyCouponActivity activity, int totalPages) {
		activity.totalPages = totalPages;
	}

	public static void setTotalRecords(MyCouponActivity activity, int totalRecords) {
		activity.totalRecords = totalRecords;
	}
}
