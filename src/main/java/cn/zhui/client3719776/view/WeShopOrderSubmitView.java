/*
 * Builds the submit screen for one SKU from an OrderInfo and keeps the order's working state: the
 * count, receiver and area, the chosen coupon or typed code, the comment, freight, discount and
 * total. The constructor fills the views from the OrderInfo, shows the receiver if one came with
 * it, wires the click listeners and the activity's result listener, and ends with showTotal.
 * Listeners outside the class change that state through the static accessors and call showTotal
 * again to redraw the total. The typed coupon code and other parts of the request collect in the
 * deliver builder.
 */
package cn.zhui.client3719776.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import unnamed.AddressClickListener;
import unnamed.CancelClickListener;
import unnamed.ConfirmClickListener;
import unnamed.CountDialogClickListener;
import unnamed.CouponItem;
import unnamed.LoadingDialog;
import unnamed.OrderCouponClickListener;
import unnamed.OrderInfo;
import unnamed.OrderReceiverResultListener;
import unnamed.PriceResult;
import unnamed.SkuInfo;
import unnamed.SubmitOrderClickListener;
import unnamed.SubmitViewClickListener;

import java.util.ArrayList;

/**
 * Order submit (type 230, "OrderSubmitInfo"): the item and its count, the receiver or the prompt to
 * add one, a coupon or a code, a comment, and the total of price times count, less the discount,
 * plus the freight.
 */
public class WeShopOrderSubmitView extends RelativeLayout {
	public final BaseActivity context;
	private final OrderInfo orderInfo;
	private final Handler handler = new Handler();
	private final LoadingDialog loadingDialog;
	private final TextView receiverNameText, receiverPhoneText, receiverAddressText, addReceiverText, countText, couponText, totalText;
	private final View receiverLayout, couponInput;
	private final EditText commentEdit;
	/**
	 * Null until setCountDialog stores one.
	 */
	private Dialog countDialog;
	private PriceResult priceResult;
	/**
	 * showTotal recomputes total; freight and discount start from the OrderInfo, and setFreight
	 * and setDiscount can replace them.
	 */
	private double total, freight, discount;
	private int newCount;
	private boolean countChanged;
	/**
	 * Both stay 0 unless a receiver comes with the OrderInfo or is set later.
	 */
	private long receiverId;
	private int areaId;
	/**
	 * -1 means no coupon is chosen, so showTotal matches none unless a coupon's id is -1.
	 */
	private int couponId = -1;
	/**
	 * Empty and not null until setComment.
	 */
	private String comment = "";
	/**
	 * Only appended to in this class; onConfirmClick adds one couponCode part per confirmed code.
	 */
	private final StringBuilder deliver = new StringBuilder();

	public WeShopOrderSubmitView(BaseActivity context, OrderInfo orderInfo) {
		super(context);
		this.context = context;
		this.orderInfo = orderInfo;
		inflate(context, R.layout.order_submit, this);
		loadingDialog = LoadingDialog.create(context);
		receiverLayout = findViewById(R.id.submit_receiver);
		receiverNameText = (TextView) findViewById(R.id.submit_receiver_name);
		receiverPhoneText = (TextView) findViewById(R.id.submit_receiver_phone);
		receiverAddressText = (TextView) findViewById(R.id.submit_receiver_address);
		addReceiverText = (TextView) findViewById(R.id.submit_add_receiver);
		countText = (TextView) findViewById(R.id.submit_count);
		couponText = (TextView) findViewById(R.id.submit_coupon);
		couponInput = findViewById(R.id.submit_coupon_input);
		commentEdit = (EditText) findViewById(R.id.submit_comment);
		totalText = (TextView) findViewById(R.id.submit_total);
		SkuInfo sku = orderInfo.sku;
		context.setHeaderTitle(context.getString(R.string.submit_title), null);
		((TextView) findViewById(R.id.submit_item)).setText(sku.title + "  " + sku.spec + "  " + sku.price.getText());
		// The shown count starts at the SKU's buy count, the same field that showTotal multiplies
		// by.
		countText.setText(String.valueOf(sku.buyCount));
		freight = orderInfo.freight;
		discount = orderInfo.discount;
		// Without a receiver, the visibility set in the layout stays as it is, and receiverId and
		// areaId stay 0.
		if (orderInfo.receiver != null) {
			receiverLayout.setVisibility(View.VISIBLE);
			addReceiverText.setVisibility(View.GONE);
			receiverNameText.setText(orderInfo.receiver.receiverName);
			receiverPhoneText.setText(orderInfo.receiver.phone);
			receiverAddressText.setText(orderInfo.receiver.address);
			receiverId = orderInfo.receiver.receiverId;
			areaId = orderInfo.receiver.districtId;
		}
		receiverLayout.setOnClickListener(new AddressClickListener(this));
		addReceiverText.setOnClickListener(new AddressClickListener(this));
		countText.setOnClickListener(new CountDialogClickListener(this));
		couponText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				chooseCoupon();
			}
		});
		findViewById(R.id.submit_coupon_use).setOnClickListener(new ConfirmClickListener(this));
		findViewById(R.id.submit_coupon_cancel).setOnClickListener(new CancelClickListener(this));
		findViewById(R.id.submit_shop).setOnClickListener(new SubmitViewClickListener(this));
		findViewById(R.id.submit_button).setOnClickListener(new SubmitOrderClickListener(this));
		// Replaces the activity's previous result listener.
		context.resultListener = new OrderReceiverResultListener(this);
		// Last, so the first total uses the freight and discount read above.
		showTotal(this);
	}

	/** The coupons that may serve, the last entry being a code to type. */
	private void chooseCoupon() {
		Dialog dialog = new Dialog(context);
		ListView list = new ListView(context);
		ArrayList titles = new ArrayList();
		for (Object coupon : orderInfo.coupons)
			titles.add(((CouponItem) coupon).title);
		list.setAdapter(new ArrayAdapter(context, android.R.layout.simple_list_item_1, titles));
		// The dialog is handed over so that the listener can close it.
		list.setOnItemClickListener(new OrderCouponClickListener(this, dialog));
		dialog.setContentView(list);
		dialog.setTitle(R.string.submit_coupon);
		dialog.show();
	}

	/**
	 * Shows the total: the price times the count, less the discount, plus the freight; a chosen
	 * coupon counts instead of the discount, as OrderCouponClickListener counts it.
	 */
	public static void showTotal(WeShopOrderSubmitView view) {
		SkuInfo sku = view.orderInfo.sku;
		// A price value that is not a number throws NumberFormatException. A price of 12.50 and a
		// count of 3 give goods of 37.5.
		double goods = Double.parseDouble(sku.price.value) * sku.buyCount;
		// The default when no coupon matches: goods 37.5, discount 5 and freight 8 give 40.5.
		view.total = goods - view.discount + view.freight;
		// A coupon whose id equals couponId replaces the default; if several match, the last one
		// of type 1 or 3 wins, and other types leave the default.
		for (Object each : view.orderInfo.coupons) {
			CouponItem coupon = (CouponItem) each;
			// Type 1 takes the amount off only when goods strictly exceed the threshold, and the
			// discount is dropped: goods 37.5, threshold 30, amount 10 and freight 8 give 35.5,
			// while a threshold of 37.5 takes nothing off.
			if (coupon.couponId == view.couponId && coupon.type == 1)
				view.total = goods - (goods > Double.parseDouble(coupon.threshold.value) ? Double.parseDouble(coupon.amount.value) : 0) + view.freight;
			else if (coupon.couponId == view.couponId && coupon.type == 3)
				view.total = Math.max(0, goods - Double.parseDouble(coupon.amount.value) + view.freight);
		}
		// Two decimals after the prefix, so 40.5 shows as 40.50.
		view.totalText.setText(getPricePrefix(view) + String.format("%.2f", view.total));
	}

	/** The typed coupon code goes with the order. */
	public static void onConfirmClick(WeShopOrderSubmitView view) {
		// trim drops the surrounding spaces, so an all-blank code counts as empty and changes
		// nothing.
		String code = ((EditText) view.couponInput.findViewById(R.id.submit_coupon_code)).getText().toString().trim();
		if (code.length() == 0)
			return;
		// The code goes into deliver and not into couponId, and the total is not redrawn, so
		// showTotal still counts no coupon for it.
		view.deliver.append("&couponCode=").append(code);
		view.couponText.setText(code);
		view.couponInput.setVisibility(View.GONE);
	}

	/** No code after all. */
	public static void onCancelClick(WeShopOrderSubmitView view) {
		((EditText) view.couponInput.findViewById(R.id.submit_coupon_code)).setText("");
		// Unlike confirm, this leaves deliver as it was.
		view.couponInput.setVisibility(View.GONE);
	}

	/** Puts the keyboard up for the input of the view. */
	public void showInput(Context context, View input) {
		View edit = input.findViewById(R.id.submit_coupon_code);
		// Focus comes first, so the keyboard opens for the coupon code field and not for whatever
		// held focus before.
		edit.requestFocus();
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(edit, 0);
	}

	/** The server's message in a dialog that OK closes. */
	public static void showMessage(WeShopOrderSubmitView view, Activity activity, String message) {
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.alert_dialog_ok, null).show();
	}

	public static BaseActivity getActivity(WeShopOrderSubmitView view) {
		return view.context;
	}

	public static OrderInfo getOrderInfo(WeShopOrderSubmitView view) {
		return view.orderInfo;
	}

	public static SkuInfo getSkuInfo(WeShopOrderSubmitView view) {
		return view.orderInfo.sku;
	}

	public static int getCurrentCount(WeShopOrderSubmitView view) {
		// Reads sku.buyCount, not newCount.
		return view.orderInfo.sku.buyCount;
	}

	public static String getPricePrefix(WeShopOrderSubmitView view) {
		return "\u00a5";
	}

	public static Handler getHandler(WeShopOrderSubmitView view) {
		return view.handler;
	}

	public static LoadingDialog getLoadingDialog(WeShopOrderSubmitView view) {
		return view.loadingDialog;
	}

	public static Dialog getCountDialog(WeShopOrderSubmitView view) {
		return view.countDialog;
	}

	public static void setCountDialog(WeShopOrderSubmitView view, Dialog dialog) {
		view.countDialog = dialog;
	}

	public static void setPriceResult(WeShopOrderSubmitView view, PriceResult result) {
		view.priceResult = result;
	}

	public static double getTotal(WeShopOrderSubmitView view) {
		return view.total;
	}

	public static void setTotal(WeShopOrderSubmitView view, double total) {
		view.total = total;
	}

	public static double getFreight(WeShopOrderSubmitView view) {
		return view.freight;
	}

	public static void setFreight(WeShopOrderSubmitView view, double freight) {
		view.freight = freight;
	}

	public static double getDiscount(WeShopOrderSubmitView view) {
		return view.discount;
	}

	public static void setDiscount(WeShopOrderSubmitView view, double discount) {
		view.discount = discount;
	}

	public static int getNewCount(WeShopOrderSubmitView view) {
		return view.newCount;
	}

	public static void setNewCount(WeShopOrderSubmitView view, int count) {
		view.newCount = count;
	}

	public static boolean isCountChanged(WeShopOrderSubmitView view) {
		return view.countChanged;
	}

	public static void setCountChanged(WeShopOrderSubmitView view, boolean changed) {
		view.countChanged = changed;
	}

	public static long getReceiverId(WeShopOrderSubmitView view) {
		return view.receiverId;
	}

	public static void setReceiverId(WeShopOrderSubmitView view, long receiverId) {
		view.receiverId = receiverId;
	}

	public static int getAreaId(WeShopOrderSubmitView view) {
		return view.areaId;
	}

	public static void setAreaId(WeShopOrderSubmitView view, int areaId) {
		view.areaId = areaId;
	}

	public static int getCouponId(WeShopOrderSubmitView view) {
		return view.couponId;
	}

	public static void setCouponId(WeShopOrderSubmitView view, int couponId) {
		view.couponId = couponId;
	}

	public static String getComment(WeShopOrderSubmitView view) {
		return view.comment;
	}

	public static void setComment(WeShopOrderSubmitView view, String comment) {
		view.comment = comment;
	}

	public static String getDeliver(WeShopOrderSubmitView view) {
		return view.deliver.toString();
	}

	public static void appendDeliver(WeShopOrderSubmitView view, Object part) {
		view.deliver.append(part);
	}

	public static TextView getCountText(WeShopOrderSubmitView view) {
		return view.countText;
	}

	public static TextView getCouponText(WeShopOrderSubmitView view) {
		return view.couponText;
	}

	public static View getCouponInput(WeShopOrderSubmitView view) {
		return view.couponInput;
	}

	public static TextView getTotalText(WeShopOrderSubmitView view) {
		return view.totalText;
	}

	public static EditText getCommentEdit(WeShopOrderSubmitView view) {
		return view.commentEdit;
	}

	public static View getReceiverLayout(WeShopOrderSubmitView view) {
		return view.receiverLayout;
	}

	public static TextView getReceiverNameText(WeShopOrderSubmitView view) {
		return view.receiverNameText;
	}

	public static TextView getReceiverPhoneText(WeShopOrderSubmitView view) {
		return view.receiverPhoneText;
	}

	public static TextView getReceiverAddressText(WeShopOrderSubmitView view) {
		return view.receiverAddressText;
	}

	public static TextView getAddReceiverText(WeShopOrderSubmitView view) {
		return view.addReceiverText;
	}
}
