/*
 * Opens the full image viewer for the dialog's source id, then closes the dialog activity so it
 * does not stay on the back stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3719776.ImageViewDialogActivity;
import cn.zhui.client3719776.ImageViewerActivity;

public final class OpenImageViewerClickListener implements View.OnClickListener
{
	private ImageViewDialogActivity activity;
	
	public OpenImageViewerClickListener(ImageViewDialogActivity activity)
	{
		this.activity = activity;
	}
    public final void onClick(View v)
    {
      Intent intent = new Intent(this.activity, ImageViewerActivity.class);
      // The viewer receives the id under the extra key SourceID.
      intent.putExtra("SourceID", ImageViewDialogActivity.getSourceId(this.activity));
      this.activity.startActivity(intent);
      this.activity.finish();
    }
}
