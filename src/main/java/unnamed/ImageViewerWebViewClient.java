/*
 * Web view client for the image viewer: a load error appears as a long toast with the
 * image_load_error text, a colon and the error description, while page finish is left to the base
 * class.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.zhui.client3719776.ImageViewerActivity;
import cn.zhui.client3719776.R;

public final class ImageViewerWebViewClient extends WebViewClient
{
	private ImageViewerActivity activity;
	
	public ImageViewerWebViewClient(ImageViewerActivity activity)
	{
		super();
		this.activity = activity;
	}
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl)
    {
        // Only the description is shown; errorCode and failingUrl are not used.
        Toast.makeText(this.activity, this.activity.getString(R.string.image_load_error) + ": " + description, Toast.LENGTH_LONG).show();
    }
    /**
     * Adds nothing to the base behavior.
     */
    public final void onPageFinished(WebView webView, String url)
    {
        super.onPageFinished(webView, url);
    }
}
