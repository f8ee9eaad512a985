package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3719776.ImageViewDialogActivity;
import cn.zhui.client3719776.view.ActionView;

/**
 * Opens the image dialog for the item's source ID.
 */
public final class ImageViewClick
  implements View.OnClickListener
{
  private ImageInfo item;
  private ActionView view;

  public ImageViewClick(ActionView paramActionView, ImageInfo paramImageInfo)
  {
    this.view = paramActionView;
    this.item = paramImageInfo;
  }

  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(ActionView.getActivity(this.view), ImageViewDialogActivity.class);
    // Only the source ID is passed; the dialog resolves the rest.
    localIntent.putExtra("SourceID", this.item.sourceId);
    ActionView.getActivity(this.view).startActivity(localIntent);
  }
}
