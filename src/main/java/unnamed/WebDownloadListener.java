package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3719776.MyApplication;
import cn.zhui.client3719776.view.WeShopAroundDetailView;

/**
 * Asks for confirmation before a download from the web view proceeds. The detail view argument is
 * accepted but not stored.
 */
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
    new AlertDialog.Builder(MyApplication.currentContext).setIcon(2130837672).setTitle(2131165224).setMessage(2131165373).setPositiveButton(2131165221, new DownloadConfirmListener(this, url)).setNegativeButton(2131165222, new DownloadCancelListener(this)).show();
  }
}
