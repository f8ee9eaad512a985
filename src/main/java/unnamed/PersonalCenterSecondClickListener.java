/*
 * Second click handler with the same body as PersonalCenterFirstClickListener. It dispatches the
 * item's action through ActionRouter on the binder's activity and marks the center view for
 * reload.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopPersonalCenterView;

final class PersonalCenterSecondClickListener
  implements View.OnClickListener
{
  private PersonalCenterBinder binder;
  private PersonalCenterItem item;

  PersonalCenterSecondClickListener(PersonalCenterBinder personalCenterBinder, PersonalCenterItem personalCenterItem)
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
