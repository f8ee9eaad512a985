/*
 * Runs on the worker thread started by AddToCartClickListener. It builds the cart-add URL from the
 * product id, the chosen sku id and the quantity picker value, then calls the server. The parsed
 * answer goes to the UI thread through the view's handler as a success or failure runnable. Any
 * exception dismisses the progress dialog and posts an error toast instead.
 */
package unnamed;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.view.WeShopDetailPageView;

final class AddToCartRunnable
  implements Runnable
{
  final AddToCartClickListener owner;

  AddToCartRunnable(AddToCartClickListener owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    try
    {
      BaseActivity activity = WeShopDetailPageView.getActivity(this.owner.view);
      long productId = WeShopDetailPageView.getProductId(this.owner.view);
      long skuId = WeShopDetailPageView.getSkuId(this.owner.view);
      int count = WeShopDetailPageView.getQuantityPicker(this.owner.view).getValue();
      String url = ServerConfig.getBaseUrl(activity, "") + "/weshop/order/WsShopCartAdd." + ServerConfig.pageSuffix + "?ItemID=" + productId + "&SkuId=" + skuId + "&Num=" + count + ServerConfig.getCommonParams(activity);
      CartAddResult result = new CartAddResult(HttpClient.request(activity, url, 0, true, false));
      if (result.status.success)
      {
        // A successful answer with a count of zero or less posts nothing, so the badge is left
        // alone; the dialog is still dismissed below.
        if (result.count > 0)
          WeShopDetailPageView.getHandler(this.owner.view).post(new AddToCartSuccessRunnable(this, result));
      }
      else
        WeShopDetailPageView.getHandler(this.owner.view).post(new AddToCartFailRunnable(this, result));
      WeShopDetailPageView.getProgressDialog(this.owner.view).dismiss();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      WeShopDetailPageView.getProgressDialog(this.owner.view).dismiss();
      WeShopDetailPageView.getHandler(this.owner.view).post(new AddToCartErrorRunnable(this, e));
    }
  }
}
