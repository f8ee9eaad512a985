/*
 * Shows a confirmation dialog when the web view starts a download. Yes passes the URL to a confirm
 * listener, and No goes to a cancel listener. The user agent, disposition, MIME type and length
 * are ignored, and the constructor argument is not stored.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3719776.MyApplication;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopAroundDetailView;

public final class WebDownloadListener
  implements DownloadListener
{
  public WebDownloadListener(WeShopAroundDetailView detailView)
  {
  }

  @Override
  public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength)
  {
    // asks the user before handing the download over
    new AlertDialog.Builder(MyApplication.currentContext).setIcon(R.drawable.dialog_alert).setTitle(R.string.dialog_title).setMessage(R.string.download_confirm).setPositiveButton(R.string.dialog_yes, new DownloadConfirmListener(this, url)).setNegativeButton(R.string.dialog_no, new DownloadCancelListener(this)).show();
  }
}
