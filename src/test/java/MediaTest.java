/*
 * Robolectric tests for the media player screen and the shake screen. The media test registers a
 * two-minute clip with the shadow media player for the URL that the home entry carries. It then
 * moves time forward on the main looper and checks the time text, the seek bar, pause, seeking and
 * close. The shake tests post one accelerometer event to the screen's sensor listeners and check
 * what the stub server's answer shows. They also check that, when the server cannot be reached,
 * the shake ends in a dialog whose negative button finishes the screen.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.MediaPlayerActivity;
import cn.zhui.client3719776.R;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class MediaTest extends ServerTest {
	@Test
	public void theMediaPlaysWithItsTimeAndSeekBarAndPausesSeeksAndCloses() throws Exception {
		android.content.Intent started = Shop.fromHome("Tea ceremony sounds");
		String url = ((ActionItem) started.getSerializableExtra("ActionItem")).sourceId;
		assertTrue(url, url.startsWith("http://") && url.endsWith("/web/tea.wav"));
		// MediaInfo(120000, 0) gives the clip a duration of 120 000 ms and no preparation delay,
		// which is why the total reads 02:00.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(120000, 0));
		MediaPlayerActivity player = Robolectric.buildActivity(MediaPlayerActivity.class, started).setup().get();
		Shop.idle();
		assertEquals(View.GONE, player.findViewById(R.id.media_loading).getVisibility());
		assertTrue(MediaPlayerActivity.getPlayer(player).isPlaying());
		TextView time = (TextView) player.findViewById(R.id.media_time);
		SeekBar seek = (SeekBar) player.findViewById(R.id.media_seek);
		// Thirty seconds of looper time is a quarter of the 120 000 ms clip, so the text reads
		// 00:30 / 02:00 and the seek bar sits at max / 4.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		// The time text is updated on the looper, so each poll idles it first.
		Shop.waitFor(() -> {
			Shop.idle();
			return time.getText().toString().equals("00:30 / 02:00");
		});
		assertEquals(seek.getMax() / 4, seek.getProgress());
		player.findViewById(R.id.media_play).performClick();
		assertTrue(!MediaPlayerActivity.getPlayer(player).isPlaying());
		assertEquals(R.drawable.media_play, shadowOf(((android.widget.ImageButton) player.findViewById(R.id.media_play)).getDrawable()).getCreatedFromResId());
		// The listener is called with fromUser set to true at max / 2, which seeks to half of 120
		// 000 ms, that is 60 000 ms, while the player is paused.
		shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, seek.getMax() / 2, true);
		Shop.idle();
		assertEquals(60000, MediaPlayerActivity.getPlayer(player).getCurrentPosition());
		player.findViewById(R.id.media_close).performClick();
		assertTrue(player.isFinishing());
	}

	/**
	 * Sends one accelerometer reading of 25, 5 and 9.8 with timestamp 1 to every listener
	 * registered on the screen's sensor manager.
	 */
	private static void shake(BaseActivity screen) {
		ShadowSensorManager sensors = shadowOf((SensorManager) screen.getSystemService(Context.SENSOR_SERVICE));
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), new float[] { 25, 5, 9.8f })
				.setTimestamp(1).build());
	}

	@Test
	public void aShakeShowsWhatTheServerFoundAndItsActionOpensIt() throws Exception {
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, Shop.fromHome("Shake for a tea")).setup().get();
		shake(screen);
		Shop.waitFor(() -> Shop.texts(screen).contains("You found Dragon Well green tea"));
		// Another shake finds the next item.
		shake(screen);
		// The first found text goes away, which shows that the second shake's answer replaced it.
		Shop.waitFor(() -> !Shop.texts(screen).contains("You found Dragon Well green tea"));
		Shop.nextAction();
		Shop.tapText(screen, "See the tea");
		assertTrue(Shop.waitForStarted(screen).hasExtra("WeShopItemInfo"));
	}

	@Test
	public void aShakeThatCannotReachTheServerOffersExit() throws Exception {
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, Shop.fromHome("Shake for a tea")).setup().get();
		// The server is stopped only after the screen is set up, so only the shake's request
		// fails.
		StubServer.stop();
		shake(screen);
		AlertDialog error = Shop.alertAfter(null);
		error.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Shop.idle();
		assertTrue(screen.isFinishing());
	}
}
