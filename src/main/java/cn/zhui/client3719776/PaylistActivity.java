/*
 * Lists the ways to pay for the inherited actionItem; a tap shows a cancelable progress dialog and
 * starts a PayTask for the chosen way's type. Subclasses can change the ways through payTypes and
 * readPayTypes, and the action through payParams. They can also change the OK of the completion
 * question through checkListener and the handling of answers through resultHandler. Messages
 * reaching handleMessage go straight to that handler, and the server's pay info is kept through
 * setPayInfo.
 */
package cn.zhui.client3719776;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import unnamed.ActionItem;
import unnamed.PayDismissListener;
import unnamed.PayInfoResponse;
import unnamed.PayResultHandler;
import unnamed.PayTask;

import java.util.ArrayList;

/**
 * The ways to pay for an action (type 270): a tap gets the payment's information from the server
 * and hands it to the payment service, whose answer comes back as a message.
 */
public class PaylistActivity extends BaseActivity implements Handler.Callback {
	protected ArrayList payTypes = new ArrayList();
	private Handler resultHandler;
	private PayInfoResponse payInfo;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		container.addView(getLayoutInflater().inflate(R.layout.pay, container, false), fill());
		setHeaderTitle(getString(R.string.pay_title), null);
		// The handler is set first, before any message can reach handleMessage, which forwards to
		// it without a null check.
		resultHandler = resultHandler();
		// There are two default ways, type 1 and type 2, each titled from its own string.
		for (int type = 1; type <= 2; type++) {
			ActionItem way = new ActionItem();
			way.type = type;
			way.title = getString(type == 1 ? R.string.pay_alipay : R.string.pay_card);
			payTypes.add(way);
		}
		// This runs after the defaults and before the names are read, so a subclass can change the
		// list the screen shows.
		readPayTypes();
		ArrayList names = new ArrayList();
		// The names follow payTypes' order, so a tapped position indexes payTypes directly.
		for (Object way : payTypes)
			names.add(((ActionItem) way).title);
		ListView list = (ListView) findViewById(R.id.pay_types);
		list.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The dialog is kept so dismissProgress can close it, and the back key can also
				// cancel it.
				progressDialog = ProgressDialog.show(PaylistActivity.this, null, getString(R.string.loading), true, true);
				new PayTask(PaylistActivity.this, payParams(), PaylistActivity.this, ((ActionItem) payTypes.get(position)).type).execute();
			}
		});
		findViewById(R.id.pay_check).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel has no listener, so it only closes the question.
				new AlertDialog.Builder(PaylistActivity.this).setMessage(R.string.pay_check_question)
						.setPositiveButton(R.string.alert_dialog_ok, checkListener()).setNegativeButton(R.string.alert_dialog_cancel, null).show();
			}
		});
	}

	/** The ways to pay; the generic list offers them all. */
	protected void readPayTypes() {
	}

	/** The action whose payment the server describes. */
	protected ActionItem payParams() {
		return actionItem;
	}

	/** What OK does on the question whether the payment is done. */
	protected DialogInterface.OnClickListener checkListener() {
		return new PayDismissListener(this);
	}

	protected Handler resultHandler() {
		return new PayResultHandler(this);
	}

	/** The payment service's answer. */
	@Override
	public boolean handleMessage(Message message) {
		// The message is handled at once on this thread, not queued, and returning true marks it
		// as handled.
		resultHandler.handleMessage(message);
		return true;
	}

	public void dismissProgress() {
		// The dialog is null before the first tap.
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	public static PayInfoResponse getPayInfo(PaylistActivity activity) {
		return activity.payInfo;
	}

	public static void setPayInfo(PaylistActivity activity, PayInfoResponse payInfo) {
		activity.payInfo = payInfo;
	}

	public static String getPayParams(PaylistActivity activity) {
		// This is valid only after setPayInfo; before that, payInfo is null and the read throws.
		return activity.payInfo.payParams;
	}

	public static void setProgressDialog(PaylistActivity activity, ProgressDialog dialog) {
		activity.progressDialog = dialog;
	}
}
