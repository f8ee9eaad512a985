package cn.zhui.client3719776.view;

import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import unnamed.LoadingDialog;
import unnamed.ReceiverAddress;
import unnamed.ReceiverAddressMgtResultHandler;
import unnamed.ReceiverListInitTask;
import unnamed.ReceiverListLoader;

/**
 * The user's receiver addresses (type 210) with the button that adds one. Opened by the cart or
 * the order with the addresses in "ReceiverInfo", a row picks its address (result 10002);
 * otherwise a row opens its detail.
 */
public class WeShopReceiverAddressMgtView extends RelativeLayout {
	private final BaseActivity activity;
	private final Handler handler = new Handler();
	private final LoadingDialog progressDialog;
	private final ListView listView;
	private final Button addButton;
	private final boolean picking;
	/**
	 * The "ReceiverInfo" extra, here a ReceiverAddress; it is replaced through setReceiverAddress.
	 */
	private ReceiverAddress receiverAddress;

	public WeShopReceiverAddressMgtView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		inflate(activity, R.layout.receiver_list, this);
		listView = (ListView) findViewById(R.id.receiver_list);
		addButton = (Button) findViewById(R.id.receiver_add);
		progressDialog = LoadingDialog.create(activity);
		activity.setHeaderTitle(activity.getString(R.string.receiver_title), null);
		activity.resultListener = new ReceiverAddressMgtResultHandler(this);
		receiverAddress = (ReceiverAddress) activity.getIntent().getSerializableExtra("ReceiverInfo");
		// Picking depends only on the extra being there, not on its status.
		picking = receiverAddress != null;
		// Addresses that were passed in and read successfully show as they are. Otherwise they are
		// loaded again. Either way, the work is posted and runs after the constructor returns.
		if (picking && receiverAddress.status.success)
			showReceivers(this);
		else
			reloadReceivers(this);
	}

	/** Whether a row picks its address for the screen that opened the list. */
	public static boolean isPicking(WeShopReceiverAddressMgtView view) {
		return view.picking;
	}

	/** Loads the addresses again and shows them, or why they cannot be had. */
	public static void reloadReceivers(WeShopReceiverAddressMgtView view) {
		// Posted to the UI handler, so it runs after the current call returns.
		view.handler.post(new ReceiverListLoader(view));
	}

	public static void showReceivers(WeShopReceiverAddressMgtView view) {
		view.handler.post(new ReceiverListInitTask(view));
	}

	public static ReceiverAddress getReceiverAddress(WeShopReceiverAddressMgtView view) {
		return view.receiverAddress;
	}

	public static void setReceiverAddress(WeShopReceiverAddressMgtView view, ReceiverAddress receiverAddress) {
		view.receiverAddress = receiverAddress;
	}

	public static BaseActivity getActivity(WeShopReceiverAddressMgtView view) {
		return view.activity;
	}

	public static LoadingDialog getProgressDialog(WeShopReceiverAddressMgtView view) {
		return view.progressDialog;
	}

	public static ListView getListView(WeShopReceiverAddressMgtView view) {
		return view.listView;
	}

	public static Button getAddButton(WeShopReceiverAddressMgtView view) {
		return view.addButton;
	}
}
