/*
 * When tapped, shows the search input's cursor, removes its hint and hides the search icon, making
 * the field ready for typing. The scroll listener and the editor-action listener put the hint and
 * icon back when the field is left empty.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopAroundView;

public final class AroundHintClickListener
  implements View.OnClickListener
{
  private WeShopAroundView aroundView;

  public AroundHintClickListener(WeShopAroundView shopAroundView)
  {
    this.aroundView = shopAroundView;
  }

  @Override
  public final void onClick(View view)
  {
    WeShopAroundView.getSearchInput(this.aroundView).setCursorVisible(true);
    WeShopAroundView.getSearchInput(this.aroundView).setHint(null);
    WeShopAroundView.getSearchIcon(this.aroundView).setVisibility(View.GONE);
  }
}
