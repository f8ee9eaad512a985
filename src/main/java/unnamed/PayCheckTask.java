/*
 * Checks the order's payment on a worker thread: builds the WsOrderPayCheck URL from TID, TIDs and
 * the common params, and parses the reply into a PayCheckResult. It then posts the fail or success
 * runnable to the activity's handler.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3719776.WeShopPayActivity;

final class PayCheckTask implements Runnable{
	final PayCheckDialogListener owner;
	final DialogInterface dialog;
	
	PayCheckTask(PayCheckDialogListener owner, DialogInterface dialog){
		this.owner = owner; this.dialog = dialog;
	}
	
	@Override
	public final void run() {
		try {
			String url = ServerConfig.getBaseUrl(owner.activity, "") + "/weshop/order/WsOrderPayCheck." + ServerConfig.pageSuffix + 
			 "?TID=" + WeShopPayActivity.getTid(owner.activity) + "&TIDs=" + WeShopPayActivity.getTids(owner.activity) + ServerConfig.getCommonParams(owner.activity);
			// Success needs both page.success and paid; if either is false, PayCheckFailRunnable
			// is posted instead of PayCheckSuccessRunnable.
			final PayCheckResult result = new PayCheckResult(HttpClient.request(owner.activity, url, 0, true, false));
			// 判定支付情况
			if(!result.page.success || !result.paid) WeShopPayActivity.getHandler(owner.activity).post(new PayCheckFailRunnable(this));
			else WeShopPayActivity.getHandler(owner.activity).post(new PayCheckSuccessRunnable(this));
		} catch (Exception e) { e.printStackTrace(); }
	}
}
