package unnamed;

import cn.zhui.client3719776.view.WeShopDetailPageView;

/**
 * Sends the add-favorite request; it does network work, so run it off the UI thread.
 */
public final class FavoriteRequestRunnable
  implements Runnable
{
  final WeShopDetailPageView view;

  public FavoriteRequestRunnable(WeShopDetailPageView view)
  {
    this.view = view;
  }

  /**
   * Runs off the UI thread, so every view change goes through the view's handler.
   */
  public final void run()
  {
    try
    {
      // Throws if the shop has no favorite action; the exception is logged and the user is told
      // that the request could not be done.
      ApiResult result = ApiClient.addFavorite(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView.getItemInfo(this.view).shop.favoriteAction.actionParam);
      // A failed status is ignored silently; only success posts an update.
      if (result.status.success)
        WeShopDetailPageView.getHandler(this.view).post(new FavoriteRunnable(this, result));
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // Any failure, including a missing item or shop, ends in the load-error toast, posted to the
      // UI thread.
      WeShopDetailPageView.getHandler(this.view).post(new LoadErrorToast(WeShopDetailPageView.getActivity(this.view)));
    }
  }
}
