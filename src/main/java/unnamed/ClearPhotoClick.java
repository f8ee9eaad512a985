/*
 * Clears the action view's photo uri, empties the preview image and hides the preview layout.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.ActionView;

public final class ClearPhotoClick
  implements View.OnClickListener
{
  private ActionView view;

  public ClearPhotoClick(ActionView actionView)
  {
    this.view = actionView;
  }

  public final void onClick(View v)
  {
    ActionView.setPhotoUri(this.view, null);
    ActionView.getPhotoHolder(this.view).preview.setImageBitmap(null);
    ActionView.getPhotoHolder(this.view).previewLayout.setVisibility(View.GONE);
  }
}
