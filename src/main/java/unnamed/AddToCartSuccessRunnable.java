/*
 * Runs on the UI thread after a successful cart add with a positive count. It toasts the
 * cart_added string, shows the cart badge with the count returned by the server, stores that count
 * in MyApplication.cartCount and closes the progress dialog.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3719776.MyApplication;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopDetailPageView;

final class AddToCartSuccessRunnable
  implements Runnable
{
  private AddToCartRunnable owner;
  private CartAddResult result;

  AddToCartSuccessRunnable(AddToCartRunnable owner, CartAddResult result)
  {
    this.owner = owner;
    this.result = result;
  }

  public final void run()
  {
    Toast.makeText(WeShopDetailPageView.getActivity(this.owner.owner.view), WeShopDetailPageView.getActivity(this.owner.owner.view).getResources().getString(R.string.cart_added), Toast.LENGTH_SHORT).show();
    WeShopDetailPageView.getCartBadge(this.owner.owner.view).setVisibility(View.VISIBLE);
    // Appending "" turns the int count into the badge text, e.g. 3 becomes "3".
    WeShopDetailPageView.getCartBadge(this.owner.owner.view).setText(this.result.count + "");
    MyApplication.cartCount = this.result.count;
    WeShopDetailPageView.getProgressDialog(this.owner.owner.view).dismiss();
  }
}
