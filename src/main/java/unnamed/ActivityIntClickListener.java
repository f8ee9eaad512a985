/*
 * Click listener that, on any click of any view, asks the stored activity to select the item at a
 * fixed index, passing true as the second argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.BaseActivity;

public final class ActivityIntClickListener implements View.OnClickListener
{
	// fields
    private BaseActivity activity;
    private int index;
	
	// constructors
    public ActivityIntClickListener (BaseActivity activity, int index)
	{
		this.activity = activity;
		this.index = index;
	}
	
	// methods
    @Override public final void onClick (View v)
    {
        this.activity.selectItem (this.index, true);
    }
}
