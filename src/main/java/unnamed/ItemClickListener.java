/*
 * Share action for the image viewer's menu: each click starts a new ShareImageTask with the viewer
 * activity and its current source id.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.ImageViewerActivity;

final class ItemClickListener implements View.OnClickListener
{
	private MediaListAdapter adapter;
	
	ItemClickListener(MediaListAdapter owner)
	{
		this.adapter = owner;
	}
    public final void onClick(View v)
    {
      new ShareImageTask(this.adapter.activity, ImageViewerActivity.getSourceId(this.adapter.activity)).execute();
    }
}
