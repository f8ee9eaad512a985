/*
 * Click listener that closes the media player screen by finishing its activity, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.MediaPlayerActivity;

public final class FinishOnClickListener implements View.OnClickListener
{
	// fields
	private MediaPlayerActivity activity;
	
	// constructors
	public FinishOnClickListener (final MediaPlayerActivity activity)
	{
		this.activity = activity;
	}
	
	// methods
	@Override public final void onClick(View v)
	{
		this.activity.finish();
	}
}
