/*
 * Fetches a freight calculation for the cart on a background thread, from the cart id, the chosen
 * receiver's city id and the view's receiver id. It parses the response into a FreightResult and
 * posts a FreightApplyRunnable to the view's UI handler so the result is applied on the UI thread.
 */
package unnamed;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.view.WeShopOrderCartView;

final class FreightCalcRunnable implements Runnable {
	final ReceiverResultListener listener;
	private ReceiverInfo info;

	FreightCalcRunnable(ReceiverResultListener receiverResultListener, ReceiverInfo receiverInfo) {
		this.listener = receiverResultListener;
		this.info = receiverInfo;
	}

	public final void run() {
		try {
			BaseActivity activity = WeShopOrderCartView.getActivity(this.listener.view);
			String cartId = WeShopOrderCartView.getCartId(this.listener.view);
			int cityCode = this.info.cityId;
			long address = WeShopOrderCartView.getReceiverId(this.listener.view);
			String api = ServerConfig.getBaseUrl(activity, "");
			// The query joins cartId, cityId and receiverId, followed by the common parameters
			// from ServerConfig.
			String params = "/weshop/order/WsOrderCartYunfeiCalculator."
					+ ServerConfig.pageSuffix + "?&cartId=" + cartId + "&cityId="
					+ cityCode + "&receiverId=" + address
					+ ServerConfig.getCommonParams(activity);
			String requestUrl = api + params;
			FreightResult result = new FreightResult(HttpClient.request(activity,
					requestUrl, 0, true, false));
			WeShopOrderCartView.getUiHandler(this.listener.view).post(
					new FreightApplyRunnable(this, result));
		} catch (Exception e) {
			// Any failure is only printed: no FreightApplyRunnable is posted, so the cart keeps
			// its previous freight display.
			e.printStackTrace();
		}

	}
}
