/*
 * Submits the action view's form when a button is clicked, passing the clicked view's context, the
 * button's action and the group's field list.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.ActionView;

import java.util.ArrayList;

final class CatalogItemClick
  implements View.OnClickListener
{
  private ArrayList items;
  private ActionItem action;
  private ActionViewBuilder parent;

  CatalogItemClick(ActionViewBuilder actionViewBuilder, ActionItem actionItem, ArrayList arrayList)
  {
    this.parent = actionViewBuilder;
    this.action = actionItem;
    this.items = arrayList;
  }

  public final void onClick(View v)
  {
    ActionView.submitForm(this.parent.view, v.getContext(), this.action, this.items);
  }
}
