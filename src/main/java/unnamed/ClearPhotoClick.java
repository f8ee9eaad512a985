package unnamed;

import android.net.Uri;
import android.view.View;

import cn.zhui.client3719776.view.ActionView;

/**
 * Clears the chosen photo and hides its preview.
 */
public final class ClearPhotoClick
  implements View.OnClickListener
{
  private ActionView view;

  public ClearPhotoClick(ActionView paramActionView)
  {
    this.view = paramActionView;
  }

  public final void onClick(View paramView)
  {
    ActionView.setPhotoUri(this.view, (Uri)null);
    // Clearing the bitmap drops the reference to the old image.
    ActionView.getPhotoHolder(this.view).preview.setImageBitmap(null);
    ActionView.getPhotoHolder(this.view).previewLayout.setVisibility(View.GONE);
  }
}
