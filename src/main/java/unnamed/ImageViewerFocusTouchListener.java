/*
 * Hides the image viewer's controls on every touch of the view, and on down or up events asks for
 * focus if the view does not already have it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3719776.ImageViewerActivity;

public final class ImageViewerFocusTouchListener implements View.OnTouchListener
{
	private ImageViewerActivity activity;
	
	public ImageViewerFocusTouchListener(ImageViewerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent motionEvent)
	{
		this.activity.controls.hide();
		
    	switch(motionEvent.getAction()){
		// Down falls through to the up case, so both request focus.
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
			if (!v.hasFocus()) 
				  v.requestFocus(); 
		default:
			break;
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
