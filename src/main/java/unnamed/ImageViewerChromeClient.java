/*
 * Forwards the web view's page-load progress to the image viewer activity's window progress.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3719776.ImageViewerActivity;

public final class ImageViewerChromeClient extends WebChromeClient
{
	private ImageViewerActivity activity;
	
	public ImageViewerChromeClient(ImageViewerActivity activity)
	{
		super();
		this.activity = activity;
	}
    public final void onProgressChanged(WebView webView, int newProgress)
    {
        // WebView reports 0 to 100 while Activity.setProgress expects 0 to 10000, so 45 becomes
        // 4500.
        this.activity.setProgress(newProgress * 100);
    }
}
