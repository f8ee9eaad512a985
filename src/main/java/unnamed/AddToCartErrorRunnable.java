/*
 * Posted to the detail view's handler when the cart request throws, it shows the exception message
 * in a short toast; String.valueOf turns a null message into the text "null".
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3719776.view.WeShopDetailPageView;

final class AddToCartErrorRunnable
  implements Runnable
{
  private Exception error;
  private AddToCartRunnable owner;

  AddToCartErrorRunnable(AddToCartRunnable owner, Exception error)
  {
    this.owner = owner;
    this.error = error;
  }

  public final void run()
  {
    Toast.makeText(WeShopDetailPageView.getActivity(this.owner.owner.view), String.valueOf(this.error.getMessage()), Toast.LENGTH_SHORT).show();
  }
}
