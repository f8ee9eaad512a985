/*
 * Runs on the UI thread and shows a web view load error as a long toast on the detail screen's
 * activity.
 */
package unnamed;

import android.annotation.TargetApi;
import android.widget.Toast;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopAroundDetailView;

final class WebErrorToastTask
  implements Runnable
{
  private AroundWebViewClient client;
  private String message;

  WebErrorToastTask(AroundWebViewClient webViewClient, String errorMessage)
  {
    this.client = webViewClient;
    this.message = errorMessage;
  }

  @Override
  @TargetApi(8)
  public final void run()
  {
    // The text joins a fixed resource string, ": " and the description the web view passed to its
    // error callback.
    Toast.makeText(WeShopAroundDetailView.getActivity(this.client.detailView), WeShopAroundDetailView.getActivity(this.client.detailView).getString(R.string.image_load_error) + ": " + this.message, Toast.LENGTH_LONG).show();
  }
}
