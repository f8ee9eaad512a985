/*
 * Fetches one order's detail on a background thread and shows it in a list that fills the view.
 * The constructor adds the list, then starts a thread that calls ApiClient.getOrderDetail with the
 * action's parameter, and any exception turns into a null result. show posts to the handler, so
 * the adapter or the error dialog is set up on the thread that built the view.
 */
package cn.zhui.client3719776.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.OrderDetailData;
import unnamed.WeShopOrderDetailAdapter;

/**
 * An order's detail (type 233, "&OID=..."): its lines with their buttons, then its summary.
 */
public class WeShopOrderDetailPage extends RelativeLayout {
	private final BaseActivity activity;
	private final ListView listView;
	private final Handler handler = new Handler();

	public WeShopOrderDetailPage(BaseActivity activity, final ActionItem action) {
		super(activity);
		this.activity = activity;
		listView = new ListView(activity);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		new Thread(new Runnable() {
			public void run() {
				try {
					show(ApiClient.getOrderDetail(WeShopOrderDetailPage.this.activity, action.actionParam));
				} catch (Exception e) {
					e.printStackTrace();
					// A failure still reaches show, so the user sees the load error rather than an
					// empty list.
					show(null);
				}
			}
		}).start();
	}

	/** The detail on the list, or why there is none. */
	private void show(final OrderDetailData data) {
		handler.post(new Runnable() {
			public void run() {
				// A null result gets the generic load error; a result whose status is not a
				// success gets the server's message.
				if (data != null && data.status.success)
					listView.setAdapter(new WeShopOrderDetailAdapter(WeShopOrderDetailPage.this, activity, data));
				else
					new AlertDialog.Builder(activity).setMessage(data == null ? activity.getString(R.string.load_error) : data.status.message)
							.setPositiveButton(R.string.alert_dialog_ok, null).show();
			}
		});
	}
}
