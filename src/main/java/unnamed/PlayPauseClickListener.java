/*
 * Toggles playback: while playing, the button shows the play icon and the player pauses; otherwise
 * it shows the pause icon and the player starts. The icon shows the action the next tap will take.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.MediaPlayerActivity;
import cn.zhui.client3719776.R;

public final class PlayPauseClickListener implements View.OnClickListener
{
	private MediaPlayerActivity activity;
	
	public PlayPauseClickListener(MediaPlayerActivity activity)
	{
		this.activity = activity;
	}
    public final void onClick(View v)
    {
      if (MediaPlayerActivity.getPlayer(this.activity).isPlaying())
      {
        MediaPlayerActivity.getPlayButton(this.activity).setImageResource(R.drawable.media_play);
        MediaPlayerActivity.getPlayer(this.activity).pause();
        
        // The early return keeps the start branch from running right after a pause.
        return;
      }
      MediaPlayerActivity.getPlayButton(this.activity).setImageResource(R.drawable.media_pause);
      MediaPlayerActivity.getPlayer(this.activity).start();
    }
}
