/*
 * Checks HttpClient.request's cache: a first request made while the stub server runs keeps the
 * answer, and a second with the same arguments still returns its title after the server stops. A
 * request whose last argument is true must throw, because it goes to the stopped server.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.HttpClient;
import unnamed.ServerConfig;

/** Answers kept for their cache time, and a reload that asks the server again. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
	@Test
	public void aKeptAnswerServesUntilAReloadAsksTheServer() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		String url = ServerConfig.getBaseUrl(context, "") + "/app/Home.json?cache";
		Shop.startServer();
		HttpClient.request(context, url, 60, true, false);
		StubServer.stop();
		assertEquals("Green Valley", HttpClient.request(context, url, 60, true, false).getString("Title"));
		try {
			HttpClient.request(context, url, 60, true, true);
			fail("a reload reached no server");
		} catch (Exception expected) {
		}
	}
}
