/*
 * Runs the first action item of the icon task when the icon is clicked, then cancels the
 * activity's pending hide callback and hides the hint view at once. With an empty item list a
 * click does nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.HtmlModeActivity;

final class IconClickListener implements View.OnClickListener
{
	private IconLoadTask iconTask;
	
	IconClickListener(IconLoadTask owner)
	{
		this.iconTask = owner;
	}
    public final void onClick(View v)
    {
      if (this.iconTask.items.size() > 0)
      {
    	  ActionItem i = (ActionItem)this.iconTask.items.get(0);
    	  ActionRouter.runAction(this.iconTask.activity, i, null);
    	  // The pending hide callback is removed because the hint is hidden directly on the next
    	  // line.
    	  this.iconTask.activity.hideHandler.removeCallbacks(HtmlModeActivity.getHideRunnable(this.iconTask.activity));
    	  HtmlModeActivity.getHintView(this.iconTask.activity).setVisibility(View.GONE);
      }
    }
}
