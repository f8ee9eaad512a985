/*
 * Confirm handler for the exit dialog: it sets RESULT_OK on the activity reached through the
 * back-button listener's setup task, finishes all tracked activities, then ends the process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client3719776.MyApplication;

final class ExitAppDialogListener implements DialogInterface.OnClickListener
{
	// fields
    private BackButtonClickListener parentListener;
	
	// constructors
    ExitAppDialogListener (BackButtonClickListener parentListener)
	{
		this.parentListener = parentListener;
	}
    
	@Override
    public final void onClick (DialogInterface dialog, int which)
    {
        this.parentListener.setupTask.holder.activity.setResult (Activity.RESULT_OK);
        MyApplication.instance.finishAll ();
        // Runs last, because no code after System.exit executes.
        System.exit (0);
    }
}
