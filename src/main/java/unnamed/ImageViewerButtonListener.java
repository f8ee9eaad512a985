/*
 * Shows the image viewer's controls on click; the viewer's touch listeners hide them again on the
 * next touch.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.ImageViewerActivity;

public final class ImageViewerButtonListener implements View.OnClickListener
{
	private ImageViewerActivity activity;
	
	public ImageViewerButtonListener(ImageViewerActivity activity)
	{
		this.activity = activity;
	}
    public final void onClick(View v)
    {
      this.activity.controls.show();
    }
}
