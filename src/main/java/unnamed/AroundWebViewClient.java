/*
 * Drives the web view on the shop detail screen. It reports load errors as a toast on the UI
 * thread and cancels loads that hit certificate errors. When a page finishes it turns network
 * images back on and syncs cookies. It sends every clicked URL through the app's URL handler,
 * letting the web view load only what that handler marks for it, and opens one redirect prefix in
 * a matching installed app.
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

import cn.zhui.client3719776.view.WeShopAroundDetailView;

public final class AroundWebViewClient extends WebViewClient
{
  final WeShopAroundDetailView detailView;

  public AroundWebViewClient(WeShopAroundDetailView aroundDetailView)
  {
    this.detailView = aroundDetailView;
  }

  @Override
  public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl)
  {
    // Web view callbacks are not run on the handler's thread, so the toast is posted as a task
    // carrying the error description.
    WeShopAroundDetailView.getUiHandler(this.detailView).post(new WebErrorToastTask(this, description));
  }

  @Override
  @TargetApi(8)
  public final void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error)
  {
    // Cancelling the handler stops the load of the resource whose certificate failed.
    handler.cancel();
  }

  @Override
  public final void onPageFinished(WebView webView, String url)
  {
    // Network images are turned on once a page finishes, so any blocking set earlier lasts only
    // until then.
    webView.getSettings().setBlockNetworkImage(false);
    CookieSyncManager.getInstance().sync();
    super.onPageFinished(webView, url);
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView webView, String url)
  {
    // Starts as true, which tells the web view not to load the URL itself; only the branch below
    // that leaves loading to the web view sets it to false.
    boolean handled = true;
    // handleUrl runs for every url, including the redirect links handled below.
    UrlHandleResult action = ApiClient.handleUrl(WeShopAroundDetailView.getActivity(this.detailView), url);
    // sponsored Taobao links are opened in the Taobao app when it is installed
    if (url.startsWith("http://redirect.simba.taobao.com"))
    {
      Uri uri = Uri.parse(url);
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      // The URL is offered to every activity that can view it, and only one from the package named
      // below is started; if none matches, nothing is launched.
      for (ResolveInfo info : WeShopAroundDetailView.getActivity(this.detailView).getPackageManager().queryIntentActivities(intent, 0))
      {
        if (info.activityInfo.packageName.equals("com.taobao.taobao"))
        {
          intent.setPackage(info.activityInfo.packageName);
          WeShopAroundDetailView.getActivity(this.detailView).startActivity(intent);
          break;
        }
      }
      // Returning false lets the web view load the redirect URL too, whether or not an app was
      // opened.
      return false;
    }
    if (action.loadInWebView)
    {
      super.shouldOverrideUrlLoading(webView, url);
      handled = false;
    }
    else if (action.actionType == ActionType.ACTIONGROUP)
    {
      // The action id must be numeric; a non-numeric id throws NumberFormatException out of this
      // callback.
      int groupId = Integer.parseInt(action.actionId);
      // The group is handled again by passing the URL handler a built "actionitems:" URL carrying
      // the group id.
      ApiClient.handleUrl(WeShopAroundDetailView.getActivity(this.detailView), "actionitems:" + groupId);
    }
    return handled;
  }
}
