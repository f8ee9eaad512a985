package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.ActionView;

import java.util.ArrayList;

/**
 * Submits the form with the given action and fields.
 */
final class CatalogItemClick
  implements View.OnClickListener
{
  private ArrayList items;
  private ActionItem action;
  private ActionViewBuilder parent;

  CatalogItemClick(ActionViewBuilder paramActionViewBuilder, ActionItem paramActionItem, ArrayList paramArrayList)
  {
    this.parent = paramActionViewBuilder;
    this.action = paramActionItem;
    this.items = paramArrayList;
  }

  public final void onClick(View paramView)
  {
    // The fields list is the group's own list, so later changes to it are seen here.
    ActionView.submitForm(this.parent.view, paramView.getContext(), this.action, this.items);
  }
}
