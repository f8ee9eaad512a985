/*
 * Seeks the media player when the user drags the seek bar; progress changes made by code are
 * ignored, and the start and stop tracking callbacks do nothing.
 */
package unnamed;

import android.widget.SeekBar;

import cn.zhui.client3719776.MediaPlayerActivity;

public final class MediaSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
	// fields
	private MediaPlayerActivity activity;
	
	// constructors
	public MediaSeekBarListener (final MediaPlayerActivity activity)
	{
		this.activity = activity;
	}
	
	// methods
	@Override public final void onStopTrackingTouch(SeekBar seekBar)
	{
		// do nothing
	}

	@Override public final void onStartTrackingTouch(SeekBar seekBar)
	{
		// do nothing
	}

	@Override public final  void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		if (fromUser)
		{
			// Converts progress to a position in the track: progress 30 of max 100 on a 200000 ms
			// track seeks to 60000 ms.
			MediaPlayerActivity.getPlayer(this.activity).seekTo((int) ((progress*1.0/seekBar.getMax())*MediaPlayerActivity.getPlayer(this.activity).getDuration()));
			seekBar.setProgress(progress);
		}
	}
}
