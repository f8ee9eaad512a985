/*
 * Keeps the name label of one area row so a reused row needs no new lookup; the constructor
 * argument is not stored.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3719776.view.WeShopAroundView;

public final class AreaViewHolder
{
  TextView nameView;

  public AreaViewHolder(WeShopAroundView shopAroundView)
  {
  }
}
