/*
 * Dialog button listener that does nothing, so pressing the button only lets the dialog close as
 * usual; the activity argument is accepted and dropped.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3719776.BaseActivity;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener
{
	// constructors
    public EmptyDialogClickListener (BaseActivity activity)
	{
    	// do nothing
	}
    
	@Override
    public final void onClick (DialogInterface dialog, int which)
    {
        // do nothing
    }
}
