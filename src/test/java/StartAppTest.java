import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import cn.zhui.client3719776.main;

/**
 * The start command: starts the stub server, launches main, lets the home load, prints the texts
 * the screen shows and writes a screenshot to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {
	@Test
	public void start() throws Exception {
		// The stub server runs before the activity starts, so main's first requests reach it.
		Shop.startServer();
		main activity = Robolectric.buildActivity(main.class).setup().get();
		// More than three texts on screen is taken as the home having loaded.
		Shop.waitFor(() -> Shop.texts(activity).size() > 3);
		Thread.sleep(500); // the entries' icons
		Shop.idle();
		List<String> texts = Shop.texts(activity);
		for (String text : texts)
			System.out.println(text);
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screen.png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// Stopped before the assertions, so a failing one does not leave the server running.
		StubServer.stop();
		assertTrue(texts.contains("Green Valley Tea House"));
		assertTrue(file.length() > 0);
	}
}
