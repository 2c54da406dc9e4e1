/*
 * Checks the launch path and the home tiles against a local StubServer that serves
 * src/main/assets. Before each test the server is started and the app is pointed at it through the
 * cartoon.server system property. After each test the server is stopped and EvviToManager's stored
 * pay mode is reset to -1. Each test launches with StartApp.run, takes the last screen as the
 * MainActivity, and taps trending tiles through tapTile. tapTile is also called from other test
 * classes.
 */
package com.calvinia.cartoon.feature.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.calvinia.cartoon.feature.album.AlbumActivity;
import com.calvinia.cartoon.feature.evvito.EvviToMainActivity;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItemAdapter;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;
import com.calvinia.cartoon.feature.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.util.List;

import app.evvito.EvviToManager;
import app.manager.SelectedTemplate;
import host.StartApp;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartToHomeTest {
    StubServer server;

    @Before
    public void startServer() {
        // The port the server actually got is read back with port() to build the server URL.
        server = StubServer.start(0, new File("src/main/assets"));
        System.setProperty("cartoon.server", "http://127.0.0.1:" + server.port() + "/");
        System.setProperty("host.quietMs", "3000");
    }

    @After
    public void stopServer() {
        server.stop();
        // the manager outlives a test: let the next one draw its own pay mode
        EvviToManager.getInstance().prefs.putInt(EvviToManager.KEY_PAY_MODE, -1);
    }

    @Test
    public void launcherGoesThroughSplashToHomeWithBundledTemplates() throws Exception {
        List<Activity> screens = StartApp.run();

        // The first screen must be the splash and the last the home. A non-empty trending list
        // shows the bundled templates were loaded.
        assertTrue(screens.get(0) instanceof SplashActivity);
        MainActivity home = (MainActivity) screens.get(screens.size() - 1);
        assertTrue(home.homePage.trendingAdapter.getItemCount() > 0);
    }

    /** Taps the home tile of the template with this id and returns the screen it starts. */
    public static Intent tapTile(MainActivity home, int id) {
        // Storage permissions are granted before the tap so the tile goes on to its next screen.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeToonItemAdapter adapter = home.homePage.trendingAdapter;
        // Every item whose id matches is clicked. If none matches, nothing starts, the returned
        // intent is null, and the callers' getComponent call throws.
        for (HomeToonItem item : adapter.dataList) {
            if (item.id == id) {
                adapter.onSelectListener.onItemClick(adapter.dataList.indexOf(item), item);
            }
        }
        // The tap's follow-up work is posted to the main looper, so it must run before the started
        // screen can be read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Reads the intent from the home screen's own shadow and removes it from that queue.
        return Shadows.shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void freeTemplateTileOpensTheAlbumOncePhotosAreAllowed() throws Exception {
        List<Activity> screens = StartApp.run();
        // 1001 is a free cartoon template in the bundled home config
        Intent next = tapTile((MainActivity) screens.get(screens.size() - 1), 1001);
        assertEquals(AlbumActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void evviToAndHaircutTilesOpenTheirFirstScreens() throws Exception {
        List<Activity> screens = StartApp.run();
        MainActivity home = (MainActivity) screens.get(screens.size() - 1);
        // 9003 is the EvviTo tile, 9008 the haircut tile of the bundled home config
        assertEquals(EvviToMainActivity.class.getName(), tapTile(home, 9003).getComponent().getClassName());
        // The same home is tapped twice, and the first tap's intent was already consumed, so the
        // second read sees only the haircut tile's start.
        assertEquals(AlbumActivity.class.getName(), tapTile(home, 9008).getComponent().getClassName());
        // the face picked in the album goes to the hair loading screen for type 8 (HaircutFlowTest)
        assertEquals(8, SelectedTemplate.instance.getType());
    }

    @Test
    public void paidTemplateTileOpensThePurchasePageInPayModeOne() throws Exception {
        // The pay mode is stored before launch so the app starts in mode 1.
        EvviToManager.getInstance().prefs.putInt(EvviToManager.KEY_PAY_MODE, 1);
        List<Activity> screens = StartApp.run();
        // 1002 is a pro cartoon template
        Intent next = tapTile((MainActivity) screens.get(screens.size() - 1), 1002);
        assertEquals(PurchaseActivity.class.getName(), next.getComponent().getClassName());
    }
}
