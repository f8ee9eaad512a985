/*
 * Touch listener that hides the activity's popups on every touch and returns false, so the touch
 * is not consumed and still reaches the view's own handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3719776.BaseActivity;

public final class ActivityTouchListener implements View.OnTouchListener
{
	// fields
    private BaseActivity activity;
	
	// constructors
    public ActivityTouchListener (BaseActivity activity)
	{
		this.activity = activity;
	}
	
	// methods
    @Override public final boolean onTouch (View v, MotionEvent event)
    {
        this.activity.hidePopups ();
        return false;
    }
}
