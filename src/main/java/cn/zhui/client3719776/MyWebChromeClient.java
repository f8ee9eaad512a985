package cn.zhui.client3719776;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The app's chrome clients: a page's file input reaches openFileChooser, which a subclass answers
 * with the picked file's address, or with null when none is picked.
 */
public class MyWebChromeClient extends WebChromeClient {
	/** The given client is the platform's plain one, whose defaults this class keeps. */
	public MyWebChromeClient(WebChromeClient client) {
	}

	public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
		// Each request's callback is answered once; null means nothing was picked.
		uploadMsg.onReceiveValue(null);
	}

	/**
	 * The older entry points without a capture or an accept type reach the three-argument form
	 * with empty strings.
	 */
	public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
		openFileChooser(uploadMsg, acceptType, "");
	}

	public void openFileChooser(ValueCallback uploadMsg) {
		openFileChooser(uploadMsg, "", "");
	}

	/** The web view's file input: the chooser's one address comes back as the list it expects. */
	@Override
	public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
		openFileChooser(new ValueCallback<Uri>() {
			@Override
			public void onReceiveValue(Uri uri) {
				filePathCallback.onReceiveValue(uri == null ? null : new Uri[] { uri });
			}
		}, params.getAcceptTypes().length > 0 ? params.getAcceptTypes()[0] : "", "");
		// Returning true takes over the request, so the callback above has to be answered, which
		// openFileChooser always does.
		return true;
	}
}
