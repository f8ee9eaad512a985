/*
 * Hides the image viewer's controls on any touch and returns false, so the view still handles the
 * touch itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3719776.ImageViewerActivity;

public final class ImageViewerTouchListener implements View.OnTouchListener
{
	private ImageViewerActivity activity;
	
	public ImageViewerTouchListener(ImageViewerActivity activity)
	{
		this.activity = activity;
	}
    public final boolean onTouch(View v, MotionEvent motionEvent)
    {
      this.activity.controls.hide();
      return false;
    }
}
