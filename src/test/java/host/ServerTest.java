package host;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import stub.server.StubServer;

/**
 * Base of tests that run the app against the stand-in server: started before each test (before a
 * subclass's own @Before), stopped after it; no click guard is left closed for the next test.
 */
public abstract class ServerTest {
    public StubServer server;
    public Application app;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0, new File("src/main/assets"));
        System.setProperty("cartoon.server", "http://127.0.0.1:" + server.port() + "/");
        System.setProperty("host.quietMs", "3000");
        app = RuntimeEnvironment.getApplication();
        ClickGuard.open();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        ClickGuard.open();
    }
}
