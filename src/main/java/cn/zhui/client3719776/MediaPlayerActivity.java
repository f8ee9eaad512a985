/*
 * Plays the ActionItem extra's sourceId with one MediaPlayer, which prepares asynchronously and
 * reports readiness to PlaybackPreparedListener. The views, the player, a single-thread scheduler
 * and a Handler are exposed through static getters to the listeners that receive the activity. The
 * scheduler runs timed work off the main thread, and the Handler, created with the activity on the
 * main thread, is the way back to the views. onDestroy stops the timed work and then frees the
 * player, and formatTime renders positions for the time view.
 */
package cn.zhui.client3719776;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import unnamed.ActionItem;
import unnamed.FinishOnClickListener;
import unnamed.MediaSeekBarListener;
import unnamed.PlayPauseClickListener;
import unnamed.PlaybackPreparedListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Plays the media at the action's address (its sourceId): loading until it is ready, then the
 * time and the seek bar follow the playback each second; play/pause, seeking and Close.
 */
public class MediaPlayerActivity extends Activity {
	private final Handler handler = new Handler();
	/**
	 * With a single thread, the timed tasks run one after another and never overlap.
	 */
	private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
	private final MediaPlayer player = new MediaPlayer();
	private ImageButton playButton;
	private TextView timeView, titleView;
	private SeekBar seekBar;
	private View loadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.media_player);
		playButton = (ImageButton) findViewById(R.id.media_play);
		timeView = (TextView) findViewById(R.id.media_time);
		titleView = (TextView) findViewById(R.id.media_title);
		seekBar = (SeekBar) findViewById(R.id.media_seek);
		loadingView = findViewById(R.id.media_loading);
		playButton.setOnClickListener(new PlayPauseClickListener(this));
		seekBar.setOnSeekBarChangeListener(new MediaSeekBarListener(this));
		findViewById(R.id.media_close).setOnClickListener(new FinishOnClickListener(this));
		player.setOnPreparedListener(new PlaybackPreparedListener(this));
		try {
			// If the extra is missing, the cast yields null and the field read throws
			// NullPointerException, which the catch below also takes.
			player.setDataSource(((ActionItem) getIntent().getSerializableExtra("ActionItem")).sourceId);
			// This returns at once, and playback can only start once the prepared listener is
			// called.
			player.prepareAsync();
		} catch (Exception e) {
			// On failure the activity stays open, and only a short toast reports it.
			e.printStackTrace();
			Toast.makeText(this, R.string.load_error, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onDestroy() {
		// The scheduled work is stopped first, interrupting any run in progress, so no tick
		// reaches the player after it is released.
		scheduler.shutdownNow();
		player.release();
		super.onDestroy();
	}

	/** Milliseconds as minutes and seconds, e.g. 65000 as 01:05. */
	public static String formatTime(int millis) {
		// Minutes are not wrapped into hours: 3725000 ms gives 62:05.
		return String.format("%02d:%02d", millis / 60000, millis / 1000 % 60);
	}

	public static MediaPlayer getPlayer(MediaPlayerActivity activity) {
		return activity.player;
	}

	public static ImageButton getPlayButton(MediaPlayerActivity activity) {
		return activity.playButton;
	}

	public static TextView getTimeView(MediaPlayerActivity activity) {
		return activity.timeView;
	}

	public static TextView getTitleView(MediaPlayerActivity activity) {
		return activity.titleView;
	}

	public static SeekBar getSeekBar(MediaPlayerActivity activity) {
		return activity.seekBar;
	}

	public static View getLoadingView(MediaPlayerActivity activity) {
		return activity.loadingView;
	}

	public static ScheduledExecutorService getScheduler(MediaPlayerActivity activity) {
		return activity.scheduler;
	}

	public static Handler getHandler(MediaPlayerActivity activity) {
		return activity.handler;
	}
}
