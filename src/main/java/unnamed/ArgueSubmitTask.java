/*
 * Sends an order complaint to the server on a worker thread. It then closes the loading dialog and
 * either toasts the server's message or finishes the activity with result 60235.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3719776.WeShopArgueActivity;

import java.net.URLEncoder;

final class ArgueSubmitTask implements Runnable{
	private ArgueSubmitListener owner;
	
	ArgueSubmitTask(ArgueSubmitListener owner){
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		try{
			// The URL is the base URL, the WsOrderArgue page, the order's actionParam, the
			// URL-encoded message text and the common params; encoding keeps spaces or "&" in the
			// message from breaking the query.
			String s = ServerConfig.getBaseUrl(owner.activity, "") + "/weshop/order/WsOrderArgue." + ServerConfig.pageSuffix + "?" 
			+ WeShopArgueActivity.getOrderInfo(owner.activity).actionParam + "&msg=" + URLEncoder.encode(WeShopArgueActivity.getMessageInput(owner.activity).getText().toString()) + 
			ServerConfig.getCommonParams(owner.activity);
			ActionPage actPage = new ActionPage(HttpClient.request(owner.activity, s, 0, true, false).getObject("StatusInfo"));
			// 投诉完成后关闭对话框
			WeShopArgueActivity.getLoadingDialog(owner.activity).dismiss();
			// A failed status reaches the Toast through runOnUiThread, since a Toast is shown from
			// the UI thread.
			if(!actPage.success)
				owner.activity.runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(owner.activity, actPage.message, Toast.LENGTH_SHORT).show();
					}
				});
			else{
				owner.activity.setResult(60235);
				owner.activity.finish();
			}
		}catch(Exception exception){
			exception.printStackTrace();
			// A complaint that could not be sent closes the dialog and says so.
			WeShopArgueActivity.getLoadingDialog(owner.activity).dismiss();
			owner.activity.runOnUiThread(new LoadErrorToast(owner.activity));
		}
	}
}
