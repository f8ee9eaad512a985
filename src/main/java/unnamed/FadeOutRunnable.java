/*
 * Fades the html-mode hint view from fully opaque to transparent over 1000 ms, then hides it.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3719776.HtmlModeActivity;

public final class FadeOutRunnable implements Runnable
{
	private HtmlModeActivity activity;
	
	public FadeOutRunnable(HtmlModeActivity activity)
	{
		this.activity = activity;
	}
	
    public final void run()
    {
      AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
      animation.setDuration(1000);
      HtmlModeActivity.getHintView(this.activity).startAnimation(animation);
      // GONE is set in the same call that starts the animation, so the view's layout space is
      // released at once.
      HtmlModeActivity.getHintView(this.activity).setVisibility(View.GONE);
    }
}
