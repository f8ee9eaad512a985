/*
 * Submits the order from a background thread. It copies the comment, adds any chosen coupon id to
 * the deliver string and sends BuyCount, ItemId, SkuId, the encoded comment, ReceiverId,
 * OrderIdentity and deliver to WsOrderSubmit. On success it opens the pay screen when payment is
 * needed, or the order-finished screen otherwise, both under request 60234. A server failure goes
 * to SubmitErrorRunnable, and any exception dismisses the dialog and is logged.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.WeShopPayActivity;
import cn.zhui.client3719776.view.WeShopOrderSubmitView;

import java.net.URLEncoder;

final class SubmitOrderRunnable implements Runnable {
	final SubmitOrderClickListener owner;

	SubmitOrderRunnable(SubmitOrderClickListener owner) {
		this.owner = owner;
	}

	public final void run() {
		try {
			if (!WeShopOrderSubmitView.getCommentEdit(owner.view).getText().equals(""))
				WeShopOrderSubmitView.setComment(owner.view, WeShopOrderSubmitView.getCommentEdit(owner.view).getText().toString());
			// -1 is the no-coupon value set for type 0; any other id becomes "&couponId=17" for id
			// 17. Because deliver is appended unencoded after "&deliver=", the coupon id reaches
			// the server as its own couponId parameter.
			if (WeShopOrderSubmitView.getCouponId(owner.view) != -1) {
				WeShopOrderSubmitView.appendDeliver(owner.view, "&couponId=" + WeShopOrderSubmitView.getCouponId(owner.view));
			}
			// Only the comment is URL-encoded; the ids and deliver go in as their plain string
			// forms.
			SubmitOrderResult result = new SubmitOrderResult(HttpClient.request(WeShopOrderSubmitView.getActivity(owner.view), 
				new StringBuilder(ServerConfig.getBaseUrl(WeShopOrderSubmitView.getActivity(owner.view), "")).append("/weshop/order/WsOrderSubmit.").append(ServerConfig.pageSuffix).append("?BuyCount=").append(WeShopOrderSubmitView.getSkuInfo(owner.view).buyCount).append("&ItemId=").append(WeShopOrderSubmitView.getSkuInfo(owner.view).itemId).append("&SkuId=").append(WeShopOrderSubmitView.getSkuInfo(owner.view).skuId).append("&BuyComment=").append(URLEncoder.encode(WeShopOrderSubmitView.getComment(owner.view))).append("&ReceiverId=").append(WeShopOrderSubmitView.getReceiverId(owner.view)).append("&OrderIdentity=").append(WeShopOrderSubmitView.getOrderInfo(owner.view).orderIdentity).append("&deliver=").append(WeShopOrderSubmitView.getDeliver(owner.view)).append(ServerConfig.getCommonParams(WeShopOrderSubmitView.getActivity(owner.view))).toString()
				, 0, true, false));
			// The dialog closes as soon as the response is parsed, before any screen opens or the
			// error is posted.
			WeShopOrderSubmitView.getLoadingDialog(owner.view).dismiss();
			if (result.status.success) {
				// Payment needed: the pay screen gets the first order item's payee uid, the trade
				// id and the allowed pay types.
				if (result.needPay) {
					Intent intent = new Intent(WeShopOrderSubmitView.getActivity(owner.view), WeShopPayActivity.class);
					intent.putExtra("toUID", ((OrderShop) WeShopOrderSubmitView.getOrderInfo(owner.view).items.get(0)).payeeUid);
					intent.putExtra("TID", result.tradeId);
					intent.putExtra("PayTypeList", result.payTypes);
					WeShopOrderSubmitView.getActivity(owner.view).startActivityForResult(intent, 60234);
				} else {
					// No payment needed: the order-finished screen gets buyok true and the first
					// order item's seller uid.
					Intent intent = new Intent(WeShopOrderSubmitView.getActivity(owner.view), BaseActivity.class);
					ActionItem actionItem = new ActionItem();
					actionItem.type = ActionType.ORDER_FINISH;
					intent.putExtra("buyok", true);
					intent.putExtra("toUID", ((OrderShop) WeShopOrderSubmitView.getOrderInfo(owner.view).items.get(0)).sellerUid);
					intent.putExtra("ActionItem", actionItem);
					WeShopOrderSubmitView.getActivity(owner.view).startActivityForResult(intent, 60234);
				}
			} else {
				// The error message is shown through the view's handler rather than from this
				// worker thread.
				WeShopOrderSubmitView.getHandler(owner.view).post(new SubmitErrorRunnable(this, result));
			}
		} catch (Exception e) {
			WeShopOrderSubmitView.getLoadingDialog(owner.view).dismiss();
			e.printStackTrace();
		}
	}
}
