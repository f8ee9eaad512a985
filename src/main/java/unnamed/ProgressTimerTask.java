/*
 * Scheduler tick that posts a ProgressUpdater to the activity's handler, so UI updates run on the
 * handler's thread rather than the scheduler's.
 */
package unnamed;

import cn.zhui.client3719776.MediaPlayerActivity;

final class ProgressTimerTask implements Runnable
{
	final PlaybackPreparedListener listener;
	
	ProgressTimerTask(PlaybackPreparedListener listener)
	{
		this.listener = listener;
	}
    public final void run()
    {
      MediaPlayerActivity.getHandler(this.listener.activity).post(new ProgressUpdater(this));
    }
}
