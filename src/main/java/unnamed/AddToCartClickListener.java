/*
 * Drives the add-to-cart button of the detail page in two stages. While the sku panel is folded, a
 * tap unfolds it with an animation. Once it is open, a tap shows the progress dialog and sends the
 * cart request on a new background thread through AddToCartRunnable.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.zhui.client3719776.view.WeShopDetailPageView;

public final class AddToCartClickListener
  implements View.OnClickListener
{
  final WeShopDetailPageView view;

  public AddToCartClickListener(WeShopDetailPageView view)
  {
    this.view = view;
  }

  public final void onClick(View clickedView)
  {
    // the first click only opens the sku panel
    if (WeShopDetailPageView.isFolded(this.view))
    {
      WeShopDetailPageView.getExpandView(this.view).setVisibility(View.VISIBLE);
      // setRotation exists only from API 11, so on older devices the arrow stays unrotated while
      // the panel still opens.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        WeShopDetailPageView.getArrowView(this.view).setRotation(180.0F);
      new ExpandAnimTask(this.view).execute(new Integer[] { Integer.valueOf(Math.abs(WeShopDetailPageView.getExpandView(this.view).getHeight())), Integer.valueOf(15) });
      return;
    }
    WeShopDetailPageView.getProgressDialog(this.view).show();
    new Thread(new AddToCartRunnable(this)).start();
  }
}
