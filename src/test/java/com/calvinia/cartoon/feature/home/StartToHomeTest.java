package com.calvinia.cartoon.feature.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.calvinia.cartoon.feature.album.AlbumActivity;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItemAdapter;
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

import host.StartApp;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartToHomeTest {
    StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0, new File("src/main/assets"));
        System.setProperty("cartoon.server", "http://127.0.0.1:" + server.port() + "/");
        System.setProperty("host.quietMs", "3000");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void launcherGoesThroughSplashToHomeWithBundledTemplates() throws Exception {
        List<Activity> screens = StartApp.run();

        assertTrue(screens.get(0) instanceof SplashActivity);
        MainActivity home = (MainActivity) screens.get(screens.size() - 1);
        assertTrue(home.homePage.trendingAdapter.getItemCount() > 0);
    }

    @Test
    public void freeTemplateTileOpensTheAlbumOncePhotosAreAllowed() throws Exception {
        List<Activity> screens = StartApp.run();
        MainActivity home = (MainActivity) screens.get(screens.size() - 1);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        HomeToonItemAdapter adapter = home.homePage.trendingAdapter;
        // 1001 is a free cartoon template in the bundled home config
        HomeToonItem free = null;
        for (HomeToonItem item : adapter.dataList) {
            if (item.id == 1001) {
                free = item;
                break;
            }
        }
        adapter.onSelectListener.onItemClick(adapter.dataList.indexOf(free), free);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), next.getComponent().getClassName());
    }
}
