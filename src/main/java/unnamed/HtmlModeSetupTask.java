/*
 * Prepares the HTML mode screen and loads its page. It resets the title, copies the configured
 * URL, looks up the toolbar buttons and stores them on the activity, then either attaches
 * navigation listeners or hides the menu button, floating bar and menu bar, depending on
 * navigationEnabled. It then configures the WebView, attaches chrome, touch, download and page
 * clients that each receive this task, exposes a JavaScript bridge object and loads the URL. All
 * these listeners reach the activity through holder.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client3719776.HtmlModeActivity;
import cn.zhui.client3719776.JavascriptInterface;
import cn.zhui.client3719776.R;

final class HtmlModeSetupTask implements Runnable
{
	// fields
	final HtmlModeHolder holder;

	// constructors
	HtmlModeSetupTask (HtmlModeHolder holder)
	{
		this.holder = holder;
	}

	// methods
	@Override public final void run()
	{
		holder.activity.pageTitle = "";
		// The load at the end uses this copy rather than reading pageConfig directly.
		holder.activity.url = holder.activity.pageConfig.url;
		
        HtmlModeActivity.setContentLayout(holder.activity, (LinearLayout) holder.activity.findViewById(R.id.webviewLayout));
        HtmlModeActivity.setBackButton(holder.activity, (ImageView) holder.activity.findViewById(R.id.custombar_back));
        HtmlModeActivity.setRefreshButton(holder.activity, (ImageView) holder.activity.findViewById(R.id.custombar_refresh));
        HtmlModeActivity.setForwardButton(holder.activity, (ImageView) holder.activity.findViewById(R.id.custombar_forward));
        HtmlModeActivity.setPrevButton(holder.activity, (ImageView) holder.activity.findViewById(R.id.custombar_prev));
        HtmlModeActivity.setNextButton(holder.activity, (ImageView) holder.activity.findViewById(R.id.custombar_next));
        HtmlModeActivity.setCollectButton(holder.activity, (ImageView) holder.activity.findViewById(R.id.custombar_mycollect));
        // The hidden button is hidden whether or not navigation is enabled.
        HtmlModeActivity.getHiddenButton(holder.activity).setVisibility(View.GONE);
        
        // bind behavior for navigator buttons
        if (holder.activity.pageConfig.navigationEnabled)
        {
            HtmlModeActivity.getBackButton(holder.activity).setOnClickListener(new BackButtonClickListener(this));
            HtmlModeActivity.getRefreshButton(holder.activity).setOnClickListener(new RefreshButtonClickListener(this));
            HtmlModeActivity.getForwardButton(holder.activity).setOnClickListener(new ForwardButtonClickListener(this));
        	HtmlModeActivity.getMenuButton(holder.activity).setOnClickListener(new MenuButtonClickListener(this));
        	HtmlModeActivity.getMenuButton(holder.activity).setOnTouchListener(new HtmlModeTouchListener(this));
        	HtmlModeActivity.getFloatingBar(holder.activity).setOnTouchListener(new HtmlModeDragListener(this));
        }
        else
        {
        	HtmlModeActivity.getMenuButton(holder.activity).setVisibility(View.GONE);
        	HtmlModeActivity.getFloatingBar(holder.activity).setVisibility(View.GONE);
        	HtmlModeActivity.getMenuBar(holder.activity).setVisibility(View.GONE);
        }

        // locate the web view
        holder.activity.webView = (WebView) holder.activity.findViewById(R.id.contentwebview);

        // toggle some options on web view
        holder.activity.webView.getSettings().setJavaScriptEnabled(true);
        // The WebView saves neither form data nor passwords.
        holder.activity.webView.getSettings().setSaveFormData(false);
        holder.activity.webView.getSettings().setSavePassword(false);
        holder.activity.webView.getSettings().setSupportZoom(false);
        holder.activity.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        holder.activity.webView.requestFocus(View.FOCUS_DOWN);
        // Database and DOM storage are enabled so page scripts can keep data locally.
        holder.activity.webView.getSettings().setDatabaseEnabled(true);
        holder.activity.webView.getSettings().setDomStorageEnabled(true);
        holder.activity.webView.setWebChromeClient(new HtmlModeChromeClient(this, new WebChromeClient()));
        holder.activity.webView.setOnTouchListener(new HtmlModeFocusTouchListener(this));
        holder.activity.webView.setDownloadListener(new HtmlModeDownloadListener(this));
        // Multiple windows are off, so window-opening requests from scripts load in this same
        // view.
        holder.activity.webView.getSettings().setSupportMultipleWindows(false);
        holder.activity.webView.getSettings().setUseWideViewPort(true);
        holder.activity.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // Scripts may open windows without a user gesture, which together with the setting above
        // keeps such pages in this view.
        holder.activity.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // bind javascript interface
        holder.activity.webView.addJavascriptInterface(new JavascriptInterface(holder.activity), "zhuievent");
        // The page client and the bridge object are both set before loadUrl, so the first page
        // load already sees them.
        holder.activity.webView.setWebViewClient(new HtmlModeWebViewClient(this));
        // Network images are blocked before the load starts.
        holder.activity.webView.getSettings().setBlockNetworkImage(true);

        // load the page
        holder.activity.webView.loadUrl(holder.activity.url);
        // The loaded URL is logged through ApiClient.
        ApiClient.log("ZhuiDebug", holder.activity.url);
	}
}
