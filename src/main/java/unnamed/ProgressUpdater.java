/*
 * Updates the time label and the seek bar from the player's position, only while it is playing; a
 * paused player leaves the last values shown.
 */
package unnamed;

import cn.zhui.client3719776.MediaPlayerActivity;

final class ProgressUpdater implements Runnable
{
	private ProgressTimerTask timerTask;
	
	ProgressUpdater(ProgressTimerTask timerTask)
	{
		this.timerTask = timerTask;
	}
    public final void run()
    {
      if (MediaPlayerActivity.getPlayer(this.timerTask.listener.activity).isPlaying())
      {
        // Position is read as a float so that position / duration below is a fractional ratio
        // rather than integer division.
        float position = MediaPlayerActivity.getPlayer(this.timerTask.listener.activity).getCurrentPosition();
        int duration = MediaPlayerActivity.getPlayer(this.timerTask.listener.activity).getDuration();
        // Both values given to formatTime are milliseconds, as MediaPlayer reports them.
        MediaPlayerActivity.getTimeView(this.timerTask.listener.activity).setText(MediaPlayerActivity.formatTime((int)position) + " / " + MediaPlayerActivity.formatTime(duration));
        // Position 30000 of duration 120000 with seek bar max 1000 gives 0.25 * 1000 = 250.
        MediaPlayerActivity.getSeekBar(this.timerTask.listener.activity).setProgress((int)(position / duration * MediaPlayerActivity.getSeekBar(this.timerTask.listener.activity).getMax()));
      }
    }
}
