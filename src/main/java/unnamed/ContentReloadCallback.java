/*
 * Retry callback that reloads the current page of the view's WebView.
 */
package unnamed;

import cn.zhui.client3719776.view.ContentShowView;

/**
 * 重试回调
 */
public final class ContentReloadCallback implements RetryCallback {
	private ContentShowView view;
	public ContentReloadCallback (ContentShowView view){
		this.view=view;
	}
	@Override
	public final void onRetry() {
		view.webView.reload();
	}
}
