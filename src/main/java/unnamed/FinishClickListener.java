/*
 * Closes the image viewer activity on any click of the view it is attached to; the clicked view
 * itself is not used.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.ImageViewerActivity;

public final class FinishClickListener implements View.OnClickListener
{
	private ImageViewerActivity activity;
	
	public FinishClickListener(ImageViewerActivity activity)
	{
		this.activity = activity;
	}
    public final void onClick(View v)
    {
      this.activity.finish();
    }
}
