package cn.zhui.client3719776;

import android.os.Bundle;
import android.widget.EditText;

import unnamed.ActionItem;
import unnamed.ArgueSubmitListener;
import unnamed.BackClickListener;
import unnamed.LoadingDialog;

/**
 * A complaint about an order (type 244, "&OID=..."): what went wrong, sent to the shop; it returns
 * 60235 when the server took it.
 */
public class WeShopArgueActivity extends BaseActivity {
	private EditText messageInput;
	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated with a null parent, so the size comes from fill() and not from the layout's
		// root.
		container.addView(getLayoutInflater().inflate(R.layout.argue, null), fill());
		messageInput = (EditText) findViewById(R.id.argue_message);
		// Made before the listeners are set, so getLoadingDialog does not return null to a click.
		loadingDialog = LoadingDialog.create(this);
		findViewById(R.id.argue_submit).setOnClickListener(new ArgueSubmitListener(this));
		findViewById(R.id.argue_back).setOnClickListener(new BackClickListener(this));
	}

	/** The action that names the order. */
	public static ActionItem getOrderInfo(WeShopArgueActivity activity) {
		// actionItem is the base activity's field; this screen reads it as the order.
		return activity.actionItem;
	}

	public static EditText getMessageInput(WeShopArgueActivity activity) {
		return activity.messageInput;
	}

	public static LoadingDialog getLoadingDialog(WeShopArgueActivity activity) {
		return activity.loadingDialog;
	}
}
