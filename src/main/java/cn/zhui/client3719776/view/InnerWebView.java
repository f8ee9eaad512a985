package cn.zhui.client3719776.view;

import android.os.Handler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3719776.BaseActivity;
import unnamed.DownloadPromptListener;
import unnamed.FileChooserChromeClient;
import unnamed.InnerWebViewClient;

import java.util.Stack;

/**
 * A web page in the app: it keeps the addresses it visits, shows the page's title in the header,
 * answers JavaScript alerts and file inputs natively and asks before a download.
 */
public class InnerWebView extends WebView {
	public final BaseActivity context;
	public String OrgTitle = "";
	/** Waits for the file that the chooser picks. */
	public ValueCallback mUploadMessage;
	public final Handler mHandler = new Handler();
	/**
	 * Shared with ContentShowView, which pops it on back().
	 */
	public final Stack historyback = new Stack();

	public InnerWebView(BaseActivity context) {
		super(context);
		this.context = context;
		// The activity holds the last InnerWebView built.
		context.webPage = this;
		// Pages run their JavaScript, so their alerts reach the chrome client.
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(new InnerWebViewClient(this));
		setWebChromeClient(new FileChooserChromeClient(this, new WebChromeClient()));
		setDownloadListener(new DownloadPromptListener(this));
	}
}
