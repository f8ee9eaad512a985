/*
 * Handles the yes answer to the exit question from HtmlModeTouchListener: it sets RESULT_OK on the
 * html-mode activity, finishes every activity the application tracks, then ends the process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client3719776.MyApplication;

final class ExitDialogClickListener implements DialogInterface.OnClickListener
{
	private HtmlModeTouchListener touchListener;
	
	ExitDialogClickListener(HtmlModeTouchListener owner)
	{
		this.touchListener = owner;
	}
    public final void onClick(DialogInterface dialogInterface, int which)
    {
      this.touchListener.owner.holder.activity.setResult(Activity.RESULT_OK);
      MyApplication.instance.finishAll();
      // Runs last, after the result and the finish calls have been issued.
      System.exit(0);
    }
}
