import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.zhui.client3719776.main;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Before
	public void server() throws Exception {
		Shop.startServer();
	}

	@Test
	public void startShowsTheHomeEntries() throws Exception {
		main activity = Robolectric.buildActivity(main.class).setup().get();
		Shop.waitFor(() -> Shop.texts(activity).contains("Green Valley Tea House"));
		assertTrue(Shop.texts(activity).contains("Old Mill Bakery"));
	}
}
