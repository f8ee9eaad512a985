/*
 * Controls the module page's WebView. It logs page starts and cancels loads that hit SSL errors.
 * When a page finishes it turns image loading on, makes the WebView visible, clears the page's
 * loading flag and syncs cookies. Links with mailto, geo and tel schemes open in an outside app;
 * other links go to ApiClient.handleUrl, which decides whether the WebView loads them itself.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3719776.view.ModulePageView;

public final class ModuleWebViewClient extends WebViewClient {
	private ModulePageView view;
	
	public ModuleWebViewClient(ModulePageView view){
		this.view = view;
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		ApiClient.log("ZhuiDebug", "onPageStarted:"
				+ url);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		handler.cancel(); // 证书有误时不继续加载
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		ApiClient.log("ZhuiDebug", "onPageFinished");
		super.onPageFinished(view, url);
		view.getSettings().setBlockNetworkImage(false);
		view.getSettings().setLoadsImagesAutomatically(true);
		view.setVisibility(View.VISIBLE);
		ModulePageView.setLoading(this.view,false);
		// CookieSyncManager.sync copies the WebView's cookies from memory to storage so they
		// outlast the process.
		CookieSyncManager.getInstance().sync();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true tells the WebView the app has taken the url and it should not load it.
		boolean returnValue = true; // 处理完毕不继续传递此事件
		if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
			Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
			ModulePageView.getActivity(this.view).startActivity(intent);
		} else {
			UrlHandleResult result = ApiClient.handleUrl(ModulePageView.getActivity(this.view), url);
			// When handleUrl asks for the WebView, returning false lets the WebView follow the
			// link itself.
			if (result.loadInWebView) {
				super.shouldOverrideUrlLoading(view, url);
				returnValue = false;
			} else {
				// For an action group the id must be numeric, since Integer.parseInt throws
				// otherwise; it goes back to handleUrl as "actionitems:<id>", so id 12 becomes
				// "actionitems:12".
				if (result.actionType == ActionType.ACTIONGROUP) {
					int actionGId = Integer.parseInt(result.actionId);
					ApiClient.handleUrl(ModulePageView.getActivity(this.view), "actionitems:"
								+ actionGId);
				}
			}
		}
		return returnValue;
	}
}
