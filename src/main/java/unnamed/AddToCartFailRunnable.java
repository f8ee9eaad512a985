/*
 * Posted to the detail view's handler when the server answers the cart request with a failed
 * status, it shows that answer's status message in a short toast.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3719776.view.WeShopDetailPageView;

final class AddToCartFailRunnable
  implements Runnable
{
  private AddToCartRunnable owner;
  private CartAddResult result;

  AddToCartFailRunnable(AddToCartRunnable owner, CartAddResult result)
  {
    this.owner = owner;
    this.result = result;
  }

  public final void run()
  {
    Toast.makeText(WeShopDetailPageView.getActivity(this.owner.owner.view), this.result.status.message, Toast.LENGTH_SHORT).show();
  }
}
