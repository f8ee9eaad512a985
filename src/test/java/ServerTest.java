import org.junit.After;
import org.junit.Before;

/** A test of the app against the stub server, which starts before each test and stops after it. */
public abstract class ServerTest {
	@Before
	public void startTheServer() throws Exception {
		Shop.startServer();
	}

	@After
	public void stopTheServer() {
		// Every test starts a server on the same port, so each one must stop its own.
		StubServer.stop();
	}
}
