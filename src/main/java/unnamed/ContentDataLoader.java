/*
 * Runnable that loads the view's generated HTML into its WebView with network images blocked
 * during the load; any exception is swallowed.
 */
package unnamed;

import cn.zhui.client3719776.view.ContentShowView;

public final class ContentDataLoader implements Runnable {
	private ContentShowView view;
	public ContentDataLoader(ContentShowView view){
		this.view=view;
	}
	@Override
	public final void run() {
		try { 
			view.webView.getSettings().setBlockNetworkImage(true);
			ApiClient.log("ZhuiDebug","ReadyLoadData");
			// Empty base and history URLs are passed, so the page comes only from getHtml().
			view.webView.loadDataWithBaseURL("",view.getHtml(),"text/html", "utf-8", ""); 
			ApiClient.log("ZhuiDebug","StartLoadData");         
		} catch (Exception e) {}

	}
}
