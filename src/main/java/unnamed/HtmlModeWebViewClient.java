package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * HTML mode's pages load in its web view; when one has loaded, its pictures come and its title is
 * kept.
 */
final class HtmlModeWebViewClient extends WebViewClient {
	private final HtmlModeSetupTask owner;

	HtmlModeWebViewClient(HtmlModeSetupTask owner) {
		this.owner = owner;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		// Lets pictures load again once the page itself has loaded.
		view.getSettings().setBlockNetworkImage(false);
		// A page without a title is kept as empty, never null.
		owner.holder.activity.pageTitle = view.getTitle() == null ? "" : view.getTitle();
		owner.holder.activity.url = url;
	}
}
