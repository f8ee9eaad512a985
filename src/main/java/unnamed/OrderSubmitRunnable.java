/*
 * Submits the cart as an order and opens the next screen. It rebuilds the seller-comment and
 * coupon query fragments from the view's remarks and coupon selections. It sends them with the
 * cart id, receiver id and order identity, then dismisses the progress dialog that
 * OrderCartSubmitClickListener showed. On success it opens the pay activity or an order-finish
 * screen; on failure it posts the message through OrderSubmitResultRunnable.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.WeShopPayActivity;
import cn.zhui.client3719776.view.WeShopOrderCartView;

import java.net.URLEncoder;

final class OrderSubmitRunnable implements Runnable {
	final OrderSubmitTask task;

	OrderSubmitRunnable(OrderSubmitTask orderSubmitTask) {
		this.task = orderSubmitTask;
	}

	public final void run() {
		try {
			WeShopOrderCartView.clearParams(this.task.listener.view);
			// Only non-empty remarks are sent, each as "&sellerComment_<count>=<URL-encoded
			// remark>". For example, count 5 with remark "a b" adds "&sellerComment_5=a+b".
			for (int i = 0; i < this.task.listener.view.remarks.size(); i++) {
				if (!((CartRemark) this.task.listener.view.remarks.get(i)).remark
						.equals(""))
					WeShopOrderCartView.appendCommentParams(
							this.task.listener.view,
							"&sellerComment_"
									+ ((CartRemark) this.task.listener.view.remarks.get(Integer
											.valueOf(i))).count
									+ "="
									+ URLEncoder
											.encode(((CartRemark) this.task.listener.view.remarks
													.get(Integer.valueOf(i))).remark));
			}
			// A coupon selection is sent only when it is selected and its selectedId is not -1, as
			// "&counponId_<value>=<selectedId>". For example, value 7 with selectedId 12 adds
			// "&counponId_7=12".
			for (int i = 0; i < this.task.listener.view.couponSelections.size(); i++) {
				if ((((CartSelection) this.task.listener.view.couponSelections.get(i)).selected)
						&& (((CartSelection) this.task.listener.view.couponSelections.get(Integer.valueOf(i))).selectedId != -1))
					WeShopOrderCartView.appendCouponParams(
							this.task.listener.view,
							"&counponId_"
									+ ((CartSelection) this.task.listener.view.couponSelections.get(Integer.valueOf(i))).value
									+ "="
									+ ((CartSelection) this.task.listener.view.couponSelections.get(Integer
											.valueOf(i))).selectedId);
			}
			BaseActivity activity = WeShopOrderCartView.getActivity(this.task.listener.view);
			String cartId = WeShopOrderCartView.getCartId(this.task.listener.view);
			// The parameters are appended anew on each submit, after clearParams emptied them.
			String remark = WeShopOrderCartView.getCommentParams(this.task.listener.view);
			String coupon = WeShopOrderCartView.getCouponParams(this.task.listener.view);
			long address = WeShopOrderCartView.getReceiverId(this.task.listener.view);
			String orderId = WeShopOrderCartView.getCartInfo(this.task.listener.view).orderIdentity;
			String api = ServerConfig.getBaseUrl(activity, "");
			// The URL has the form base + "/weshop/order/WsOrderCartSubmit." + suffix +
			// "?CartID=<id>", followed by the comment and coupon fragments, ReceiverId,
			// OrderIdentity and the common parameters.
			String params = "/weshop/order/WsOrderCartSubmit." + ServerConfig.pageSuffix
					+ "?CartID=" + cartId + remark + coupon + "&ReceiverId="
					+ address + "&OrderIdentity=" + orderId
					+ ServerConfig.getCommonParams(activity);
			String url = api + params;
			SubmitOrderResult paymentResult = new SubmitOrderResult(HttpClient.request(
					activity, url, 0, true, false));
			// The dialog is dismissed as soon as the response is parsed, before either branch
			// runs.
			WeShopOrderCartView.getProgressDialog(this.task.listener.view).dismiss();
			if (paymentResult.status.success) {
				Intent intent = new Intent();
				// An empty intent is set as this activity's result with code 10009 before the next
				// screen starts.
				WeShopOrderCartView.getActivity(this.task.listener.view).setResult(10009, intent);
				if (paymentResult.needPay) {
					intent = new Intent(
							WeShopOrderCartView.getActivity(this.task.listener.view),
							WeShopPayActivity.class);
					// The trade ids and pay types go to WeShopPayActivity as the TIDs and
					// PayTypeList extras.
					intent.putExtra("TIDs", paymentResult.tradeIds);
					intent.putExtra("PayTypeList", paymentResult.payTypes);
					WeShopOrderCartView.getActivity(this.task.listener.view).startActivityForResult(
							intent, 60234);
				} else {
					intent = new Intent(
							WeShopOrderCartView.getActivity(this.task.listener.view),
							BaseActivity.class);
					// When no payment is needed, a BaseActivity is opened with an ORDER_FINISH
					// action and buyok set to true.
					ActionItem action = new ActionItem();
					action.type = ActionType.ORDER_FINISH;
					intent.putExtra("buyok", true);
					intent.putExtra("ActionItem", action);
					WeShopOrderCartView.getActivity(this.task.listener.view).startActivityForResult(
							intent, 60234);
				}
			}else{
				WeShopOrderCartView.getUiHandler(this.task.listener.view).post(
						new OrderSubmitResultRunnable(this, paymentResult));
				}
		} catch (Exception e) {
			// Any exception only dismisses the dialog and is printed; no message is shown to the
			// user.
			WeShopOrderCartView.getProgressDialog(this.task.listener.view).dismiss();
			e.printStackTrace();
		}
	}
}
