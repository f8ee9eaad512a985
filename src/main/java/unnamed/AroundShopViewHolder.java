/*
 * Keeps the image, badge, name, hours and distance views of one shop row so a reused row needs no
 * new lookups; the constructor argument is not stored.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3719776.component.RoundImageView;
import cn.zhui.client3719776.view.WeShopAroundView;

public final class AroundShopViewHolder
{
  TextView discountView;
  RoundImageView imageView;
  TextView distanceView;
  TextView hoursView;
  TextView nameView;

  public AroundShopViewHolder(WeShopAroundView shopAroundView)
  {
  }
}
