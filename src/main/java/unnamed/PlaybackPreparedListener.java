/*
 * Runs when the media player is prepared: it hides the loading view, shows the time view, sets the
 * title to the fixed text film and starts playback. It then schedules ProgressTimerTask on the
 * activity's scheduler to run first after 1000 ms and every 1000 ms after that.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import cn.zhui.client3719776.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener
{
	/**
	 * Package-visible; ProgressTimerTask and ProgressUpdater reach the activity through it.
	 */
	final MediaPlayerActivity activity;
	
	public PlaybackPreparedListener(MediaPlayerActivity activity)
	{
		this.activity = activity;
	}
    public final void onPrepared(MediaPlayer mediaPlayer)
    {
      MediaPlayerActivity.getLoadingView(this.activity).setVisibility(View.GONE);
      MediaPlayerActivity.getTimeView(this.activity).setVisibility(View.VISIBLE);
      MediaPlayerActivity.getTitleView(this.activity).setText("film");
      mediaPlayer.start();
      MediaPlayerActivity.getScheduler(this.activity).scheduleAtFixedRate(new ProgressTimerTask(this), 1000L, 1000L, TimeUnit.MILLISECONDS);
    }
}
