/*
 * WebViewClient for the inner web view. It posts load errors and page titles to the view's handler
 * and cancels loads on SSL errors. It pushes visited URLs onto the view's history stack. Clicked
 * links are routed through ApiClient.handleUrl, which decides between loading in the view and
 * running app actions.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3719776.view.InnerWebView;

import java.util.List;

/**
 * 自定义WebViewClient，处理http错误、ssl授权、页面载入事件
 * @see WebViewClient
 */
public final class InnerWebViewClient extends WebViewClient {
	final InnerWebView webView;
	public InnerWebViewClient(InnerWebView webView) {
		super();
		this.webView = webView;
	}
	@Override
	public final void onReceivedError(WebView view, int errorCode, String description,String failingUrl) {
		 // Only the error text is passed on; it is posted to the view's handler.
		 webView.mHandler.post(new ReceivedErrorRunnable(this,description));
	}
	// SSL证书错误时取消加载
    @Override
    @TargetApi(8)
	public final void onReceivedSslError(WebView view, SslErrorHandler handler,
            SslError error) {
    	handler.cancel();
    }
    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload){
    	// Skips the server's own Jump.aspx URLs; every other URL, reloads included, is pushed onto
    	// historyback.
    	if(!(url.indexOf("Jump.aspx?")>=0&&url.startsWith(ServerConfig.getBaseUrl(view.getContext(), "")))){
    	   webView.historyback.push(new HistoryItem(url,false,true));
    	}
    }
    @Override
    public final void onPageFinished(WebView view, String url) {    
		  // Lets network images load again once the page has finished.
		  view.getSettings().setBlockNetworkImage(false);
		  webView.OrgTitle=view.getTitle();
		  // getTitle can return null; an empty string keeps OrgTitle non-null for the title
		  // runnable.
		  if(webView.OrgTitle==null){
			  webView.OrgTitle="";
		  }	
		  webView. mHandler.post(new PageTitleRunnable(this));      
	         // Flushes cookies to storage after each finished page.
	         CookieSyncManager.getInstance().sync(); 
	       super.onPageFinished(view, url);
		}
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		 // The default is true, so the WebView loads the URL itself only when handleUrl returns
		 // loadInWebView.
		 boolean overrding=true;
		 // handleUrl is called for every URL, including the redirect-host case below.
		 UrlHandleResult result=ApiClient.handleUrl(webView.context, url);
		 // Links on this redirect host are offered to one installed app if present; returning
		 // false still lets the WebView load the URL as well.
		 if(url.startsWith("http://redirect.simba.taobao.com")){
			 Uri uri =Uri.parse(url);
			 Intent intent = new Intent(Intent.ACTION_VIEW,uri);
			 List<ResolveInfo> apps=webView.context.getPackageManager().queryIntentActivities(intent, 0);
			 for(ResolveInfo app:apps){
				 if(app.activityInfo.packageName.equals("com.taobao.taobao")){
					 intent.setPackage(app.activityInfo.packageName);
					 webView.context.startActivity(intent);
					 break;
				 }
			 }
			 return false;
		 } 
		 else if(result.loadInWebView){
			 // The base result is ignored; overriding becomes false so the WebView loads the URL.
			 super.shouldOverrideUrlLoading(view, url);
			 overrding=false;
		 }else{	
			 // Action groups are sent on as an "actionitems:<id>" URL, so actionId "12" becomes
			 // "actionitems:12"; parseInt throws on a non-numeric id.
			 if(result.actionType==ActionType.ACTIONGROUP){
				 int actionGroupId=  Integer.parseInt(result.actionId);
				 ApiClient.handleUrl(webView.context, "actionitems:"+actionGroupId);
			 }
		}
		return overrding;
   }
}
