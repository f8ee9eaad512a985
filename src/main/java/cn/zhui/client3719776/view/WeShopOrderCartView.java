/*
 * Builds the order screen for a cart from an OrderInfo. Each cart group is an ArrayList whose
 * first row is the shop's freight line and whose other rows are its items, and the group's coupons
 * sit at the same index in couponGroups. The constructor makes one CartSelection and one
 * CartRemark per group, in group order, so index i in cartGroups, couponGroups, shopNames,
 * couponSelections and remarks always names the same shop. Outside listeners change the discount
 * and freight totals, the receiver ids and the parameter strings through the static accessors.
 */
package cn.zhui.client3719776.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import unnamed.CartItemInfo;
import unnamed.CartRemark;
import unnamed.CartSelection;
import unnamed.CartSpecItemClickListener;
import unnamed.CouponItem;
import unnamed.LoadingDialog;
import unnamed.OrderCartDismissListener;
import unnamed.OrderCartSubmitClickListener;
import unnamed.OrderInfo;
import unnamed.ReceiverClickListener;
import unnamed.ReceiverResultListener;
import unnamed.ShipAddressClickListener;

import java.util.ArrayList;

/**
 * The order of the cart (type 230 from the cart, "OrderSubmitInfo" with a cart id): the receiver
 * or the prompt to add one, each shop's items with its freight, coupon and remark, and the total
 * of the goods, less the coupons, plus the freight.
 */
public class WeShopOrderCartView extends RelativeLayout {
	private final BaseActivity context;
	private final OrderInfo cartInfo;
	private final Handler uiHandler = new Handler();
	private final LoadingDialog progressDialog;
	private final TextView receiverNameView, receiverAddressView, receiverHintView, totalView;
	private final BaseAdapter cartAdapter = new GroupAdapter();
	/**
	 * Both start at 0. discountTotal moves by addDiscount and removeDiscount with no floor, and
	 * freightTotal grows by updateFreight until setFreightReceiverId resets it.
	 */
	private double discountTotal, freightTotal;
	/**
	 * receiverId is the chosen receiver and freightReceiverId the one whose freight was asked for
	 * last; both start at 0.
	 */
	private long receiverId, freightReceiverId;
	private final StringBuilder commentParams = new StringBuilder(), couponParams = new StringBuilder();
	/**
	 * The same lists the OrderInfo holds, not copies, so a change made through them shows in
	 * cartInfo too.
	 */
	public final ArrayList cartGroups, couponGroups;
	/**
	 * One entry per cart group, added in group order by the constructor.
	 */
	public final ArrayList couponSelections = new ArrayList(), remarks = new ArrayList();

	public WeShopOrderCartView(BaseActivity context, OrderInfo cartInfo) {
		super(context);
		this.context = context;
		this.cartInfo = cartInfo;
		cartGroups = cartInfo.cartGroups;
		couponGroups = cartInfo.couponGroups;
		// Every group must hold at least its first row, or get(0) throws; an empty cartGroups
		// leaves both lists empty.
		for (Object rows : cartGroups) {
			// The group's first row gives the shop id through its count field; getView draws that
			// same row as the freight line.
			int shopId = ((CartItemInfo) ((ArrayList) rows).get(0)).count;
			CartSelection selection = new CartSelection(this);
			selection.value = shopId;
			couponSelections.add(selection);
			remarks.add(new CartRemark(shopId));
		}
		inflate(context, R.layout.order_cart, this);
		progressDialog = LoadingDialog.create(context);
		receiverNameView = (TextView) findViewById(R.id.cart_receiver_name);
		receiverAddressView = (TextView) findViewById(R.id.cart_receiver_address);
		receiverHintView = (TextView) findViewById(R.id.cart_receiver_hint);
		totalView = (TextView) findViewById(R.id.cart_total);
		context.setHeaderTitle(context.getString(R.string.word_cart), null);
		((ListView) findViewById(R.id.cart_list)).setAdapter(cartAdapter);
		((TextView) findViewById(R.id.cart_goods)).setText(context.getString(R.string.cart_goods) + " " + getCurrencySymbol(this)
				+ String.format("%.2f", cartInfo.goodsTotal));
		// Until coupons and freight come in, the total shown is the goods total alone, to two
		// decimals: 59.9 shows as 59.90 after the currency symbol.
		totalView.setText(getCurrencySymbol(this) + String.format("%.2f", cartInfo.goodsTotal));
		findViewById(R.id.cart_receiver).setOnClickListener(new ReceiverClickListener(this));
		findViewById(R.id.cart_submit).setOnClickListener(new OrderCartSubmitClickListener(this));
		findViewById(R.id.cart_addresses).setOnClickListener(new ShipAddressClickListener(this));
		// Registered before the default receiver is passed on below, since that step calls this
		// listener directly.
		context.resultListener = new ReceiverResultListener(this);
		// The default receiver shows as a picked one does, and its freight is asked for.
		if (cartInfo.receiver != null)
			context.resultListener.onActivityResult(60234, 10002, new Intent().putExtra("ReceiverInfo", cartInfo.receiver));
	}

	/** The group's coupons; a pick applies it, Cancel keeps the one before. */
	private void chooseCoupon(int index) {
		ArrayList titles = new ArrayList();
		// The titles keep the group's coupon order, so a clicked position points at the same
		// coupon in couponGroups.
		for (Object coupon : (ArrayList) couponGroups.get(index))
			titles.add(((CouponItem) coupon).title);
		ListView list = new ListView(context);
		list.setAdapter(new ArrayAdapter(context, android.R.layout.simple_list_item_1, titles));
		AlertDialog dialog = new AlertDialog.Builder(context).setTitle(R.string.submit_coupon).setView(list)
				.setNegativeButton(R.string.dialog_no, new OrderCartDismissListener(this)).show();
		// Set after the dialog is shown because the listener is handed the dialog itself, along
		// with the group index.
		list.setOnItemClickListener(new CartSpecItemClickListener(this, index, dialog));
	}

	/** A shop's group: its name, items and freight, the coupon picked and the remark. */
	private class GroupAdapter extends BaseAdapter {
		public int getCount() {
			return cartGroups.size();
		}

		public Object getItem(int position) {
			return cartGroups.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			// convertView is never reused: every call inflates a new row, so the remark watcher
			// added below never lands on a row that already has one.
			View row = inflate(context, R.layout.order_cart_group, null);
			((TextView) row.findViewById(R.id.cart_shop)).setText((String) cartInfo.shopNames.get(position));
			LinearLayout lines = (LinearLayout) row.findViewById(R.id.cart_lines);
			ArrayList rows = (ArrayList) cartGroups.get(position);
			// Starts at 1 because row 0 is the freight line, which is added after the items: rows
			// [freight, A, B] list A, B, then the freight, and a one-row group shows only its
			// freight.
			for (int i = 1; i < rows.size(); i++) {
				CartItemInfo item = (CartItemInfo) rows.get(i);
				addLine(lines, item.name + "  \u00d7" + item.count + "  " + item.price);
			}
			CartItemInfo freight = (CartItemInfo) rows.get(0);
			addLine(lines, freight.name + "  " + freight.price);
			TextView coupon = (TextView) row.findViewById(R.id.cart_coupon);
			// Each checked coupon sets the text, so the last checked one wins, and with none
			// checked the layout's text stays. Type 0 shows the title alone, and any other type
			// adds the amount.
			for (Object each : (ArrayList) couponGroups.get(position))
				if (((CouponItem) each).checked)
					coupon.setText(((CouponItem) each).type == 0 ? ((CouponItem) each).title
							: ((CouponItem) each).title + "  -" + ((CouponItem) each).amount.getText());
			// position is final, so the click reopens the chooser for this row's own group.
			coupon.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					chooseCoupon(position);
				}
			});
			EditText remark = (EditText) row.findViewById(R.id.cart_remark);
			// The remark lives in the CartRemark and not in the EditText, so it outlives the row
			// when the list rebuilds it.
			final CartRemark cartRemark = (CartRemark) remarks.get(position);
			remark.setText(cartRemark.remark);
			// Added after setText, so restoring the saved remark does not fire the watcher.
			remark.addTextChangedListener(new TextWatcher() {
				public void afterTextChanged(Editable text) {
					cartRemark.remark = text.toString();
				}

				public void beforeTextChanged(CharSequence text, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence text, int start, int before, int count) {
				}
			});
			return row;
		}

		private void addLine(LinearLayout lines, String text) {
			TextView line = new TextView(context);
			line.setText(text);
			lines.addView(line);
		}
	}

	/** The server's message in a dialog that OK closes. */
	public static void showMessage(WeShopOrderCartView view, Activity activity, String message) {
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.alert_dialog_ok, null).show();
	}

	public static BaseActivity getActivity(WeShopOrderCartView view) {
		return view.context;
	}

	public static OrderInfo getCartInfo(WeShopOrderCartView view) {
		return view.cartInfo;
	}

	public static String getCartId(WeShopOrderCartView view) {
		return view.cartInfo.cartId;
	}

	public static LoadingDialog getProgressDialog(WeShopOrderCartView view) {
		return view.progressDialog;
	}

	public static Handler getUiHandler(WeShopOrderCartView view) {
		return view.uiHandler;
	}

	public static BaseAdapter getCartAdapter(WeShopOrderCartView view) {
		return view.cartAdapter;
	}

	public static String getCurrencySymbol(WeShopOrderCartView view) {
		return "\u00a5";
	}

	public static double getGoodsTotal(WeShopOrderCartView view) {
		return view.cartInfo.goodsTotal;
	}

	public static double getDiscountTotal(WeShopOrderCartView view) {
		return view.discountTotal;
	}

	public static void addDiscount(WeShopOrderCartView view, double amount) {
		// Has no floor: removing more than was added leaves a negative discount.
		view.discountTotal += amount;
	}

	public static void removeDiscount(WeShopOrderCartView view, double amount) {
		view.discountTotal -= amount;
	}

	public static double getFreightTotal(WeShopOrderCartView view) {
		return view.freightTotal;
	}

	/** Adds a shop's freight to the total. */
	public static void updateFreight(WeShopOrderCartView view, double amount) {
		view.freightTotal += amount;
	}

	public static long getReceiverId(WeShopOrderCartView view) {
		return view.receiverId;
	}

	public static void setReceiverId(WeShopOrderCartView view, long receiverId) {
		view.receiverId = receiverId;
	}

	public static long getFreightReceiverId(WeShopOrderCartView view) {
		return view.freightReceiverId;
	}

	/** The freight is asked for anew for this receiver: the old total no longer holds. */
	public static void setFreightReceiverId(WeShopOrderCartView view, long receiverId) {
		view.freightReceiverId = receiverId;
		// Freights of 8 and 12 summed to 20 go back to 0 before the new receiver's freights are
		// added.
		view.freightTotal = 0;
	}

	/** Empties the remarks' and coupons' parameters, which each submit appends anew. */
	public static void clearParams(WeShopOrderCartView view) {
		// Emptied in place, so the builders are kept and only their text goes.
		view.commentParams.setLength(0);
		view.couponParams.setLength(0);
	}

	public static String getCommentParams(WeShopOrderCartView view) {
		return view.commentParams.toString();
	}

	public static void appendCommentParams(WeShopOrderCartView view, String param) {
		view.commentParams.append(param);
	}

	public static String getCouponParams(WeShopOrderCartView view) {
		return view.couponParams.toString();
	}

	public static void appendCouponParams(WeShopOrderCartView view, String param) {
		view.couponParams.append(param);
	}

	public static TextView getTotalView(WeShopOrderCartView view) {
		return view.totalView;
	}

	public static TextView getReceiverNameView(WeShopOrderCartView view) {
		return view.receiverNameView;
	}

	public static TextView getReceiverAddressView(WeShopOrderCartView view) {
		return view.receiverAddressView;
	}

	public static TextView getReceiverHintView(WeShopOrderCartView view) {
		return view.receiverHintView;
	}
}
