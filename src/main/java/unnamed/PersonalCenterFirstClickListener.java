/*
 * Click handler bound to a personal-center item. It runs the item's action through ActionRouter on
 * the binder's activity, then sets the center view's reload flag.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopPersonalCenterView;

final class PersonalCenterFirstClickListener
  implements View.OnClickListener
{
  private PersonalCenterBinder binder;
  private PersonalCenterItem item;

  PersonalCenterFirstClickListener(PersonalCenterBinder personalCenterBinder, PersonalCenterItem personalCenterItem)
  {
    this.binder = personalCenterBinder;
    this.item = personalCenterItem;
  }

  @Override
  public final void onClick(View v)
  {
    ActionRouter.runAction(this.binder.activity, this.item.action, null);
    WeShopPersonalCenterView.setNeedsReload(this.binder.centerView, true);
  }
}
