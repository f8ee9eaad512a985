package cn.zhui.client3719776;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import unnamed.ActionItem;
import unnamed.PayCheckDialogListener;
import unnamed.PayConfirmClickListener;
import unnamed.WeShopPayResultHandler;

import java.util.ArrayList;

/**
 * Paying a submitted order ("TID", or the cart's "TIDs"; "toUID", "PayTypeList"): the ways to pay,
 * the question whether it went through, and leaving for the finish screen.
 */
public class WeShopPayActivity extends PaylistActivity {
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The leave button is made visible here, and its click goes to the confirm listener.
		View leave = findViewById(R.id.pay_leave);
		leave.setVisibility(View.VISIBLE);
		leave.setOnClickListener(new PayConfirmClickListener(this));
	}

	@Override
	protected void readPayTypes() {
		// A missing or empty list keeps the pay types the base class already holds, so the intent
		// never empties the choices.
		ArrayList offered = (ArrayList) getIntent().getSerializableExtra("PayTypeList");
		if (offered != null && !offered.isEmpty())
			payTypes = offered;
	}

	/** The order's trades, for the server to describe their payment. */
	@Override
	protected ActionItem payParams() {
		// sourceId holds the single trade and extra the cart's list, and either may be empty.
		// Example: TID "5" and no TIDs give sourceId "5" and extra "&TIDs=".
		ActionItem trade = new ActionItem();
		trade.sourceId = getTid(this);
		trade.extra = "&TIDs=" + getTids(this);
		return trade;
	}

	@Override
	protected DialogInterface.OnClickListener checkListener() {
		// The check dialog gets the request code that opened this screen.
		return new PayCheckDialogListener(this, getResultCode(this));
	}

	@Override
	protected Handler resultHandler() {
		return new WeShopPayResultHandler(this);
	}

	public static String getTid(WeShopPayActivity activity) {
		String tid = activity.getIntent().getStringExtra("TID");
		// A missing TID reads as "" rather than null.
		return tid == null ? "" : tid;
	}

	public static String getTids(WeShopPayActivity activity) {
		// A missing TIDs reads as "", so the extra becomes "&TIDs=" rather than "&TIDs=null".
		String tids = activity.getIntent().getStringExtra("TIDs");
		return tids == null ? "" : tids;
	}

	public static String getToUid(WeShopPayActivity activity) {
		// Unlike getTid and getTids, this returns null when the extra is missing.
		return activity.getIntent().getStringExtra("toUID");
	}

	/** The request code with which the order opened this screen. */
	public static int getResultCode(WeShopPayActivity activity) {
		// Falls back to 60234 when the intent carries no ResultCode.
		return activity.getIntent().getIntExtra("ResultCode", 60234);
	}

	public static Handler getHandler(WeShopPayActivity activity) {
		return activity.handler;
	}
}
