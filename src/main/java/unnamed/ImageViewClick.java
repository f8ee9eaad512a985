/*
 * Opens ImageViewDialogActivity from the action view's activity and passes the field's sourceId as
 * the "SourceID" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3719776.ImageViewDialogActivity;
import cn.zhui.client3719776.view.ActionView;

public final class ImageViewClick
  implements View.OnClickListener
{
  private FormField item;
  private ActionView view;

  public ImageViewClick(ActionView actionView, FormField field)
  {
    this.view = actionView;
    this.item = field;
  }

  public final void onClick(View v)
  {
    Intent intent = new Intent(ActionView.getActivity(this.view), ImageViewDialogActivity.class);
    intent.putExtra("SourceID", this.item.sourceId);
    ActionView.getActivity(this.view).startActivity(intent);
  }
}
