package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3719776.HtmlModeActivity;

/**
 * When the panel is expanded, any touch restores the menu button and floating bar in place of the
 * mini bar. Down and up events also request focus.
 */
final class HtmlModeFocusTouchListener implements View.OnTouchListener
{
	private HtmlModeSetupTask owner;
	
	HtmlModeFocusTouchListener(HtmlModeSetupTask owner)
	{
		this.owner = owner;
	}
	public final boolean onTouch(View v, MotionEvent motionEvent)
	{
		if ((this.owner.holder.activity.panel.expanded) && (HtmlModeActivity.getMiniBar(this.owner.holder.activity).getVisibility() == 0))
		{
			HtmlModeActivity.getMiniBar(this.owner.holder.activity).setVisibility(View.GONE);
			HtmlModeActivity.getMenuButton(this.owner.holder.activity).setVisibility(View.VISIBLE);
			HtmlModeActivity.getFloatingBar(this.owner.holder.activity).setVisibility(View.VISIBLE);
		}
    	switch(motionEvent.getAction()){
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
			// Focusing on touch lets the view take keyboard input.
			if (!v.hasFocus())
				v.requestFocus();
		default:
			break;
		}
		// Not consumed, so the view still processes the touch.
		return false;
	}
}
