/*
 * An end-to-end Robolectric test that the double template's album picks up a picture added after
 * it first loaded, once the list is pulled down. It seeds the media store with one picture and
 * starts the app. It taps the first home tile of type 7 and follows the import page's first face
 * slot into the album, then waits for the picture to be listed. Next it adds a second picture to
 * the store, checks the album does not list it yet, drags a finger down the refresh layout, and
 * waits for both pictures. Storage permissions are granted before each test, and the static
 * template selection is cleared after it.
 */
package com.calvinia.cartoon.feature.zendara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.feature.album.AlbumToUploadTest;
import com.calvinia.cartoon.feature.home.MainActivity;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItemAdapter;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleAlbumActivity;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleImportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.util.List;

import app.manager.SelectedTemplate;
import app.zendara.doubletemplate.callbacks.ZendaRaHelper;
import host.Pictures;
import host.ServerTest;
import host.StartApp;
import host.Wait;

/** The double album's pull-to-refresh reads the media store again. */
@RunWith(RobolectricTestRunner.class)
public class DoubleAlbumRefreshTest extends ServerTest {
    @Before
    public void grantStorage() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void clearTemplate() {
        // SelectedTemplate.instance and ZendaRaHelper.instance are static and outlive a test, so
        // they are reset to keep the next test from starting with this one's template.
        SelectedTemplate.instance.clear();
        ZendaRaHelper.instance = null;
    }

    /**
     * Matches by exact equality of the absolute path against each item's file path; an empty album
     * list gives false.
     */
    static boolean shows(DoubleAlbumActivity album, File photo) {
        for (FileItem item : album.albumAdapter.dataList) {
            if (photo.getAbsolutePath().equals(item.getFilePath())) {
                return true;
            }
        }
        return false;
    }

    /** A finger drawn down the view from its top. */
    static void pullDown(View view) {
        // Every event shares one downTime, so the view sees a single gesture, and x stays at the
        // horizontal middle.
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 10, 0));
        // y runs 30, 60, … 600, which makes 20 moves each 30 px and 30 ms apart; the up at down +
        // 620 ends a 590 px drag from y = 10.
        for (int y = 30; y <= 600; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 620, MotionEvent.ACTION_UP, x, 600, 0));
    }

    @Test
    public void pullingTheAlbumDownShowsAPhotoAddedSince() throws Exception {
        File first = Pictures.portrait("first.jpg");
        AlbumToUploadTest.mediaStoreHolds(first);
        List<Activity> screens = StartApp.run();
        // The last screen StartApp.run returns is taken as the home activity.
        HomeToonItemAdapter adapter = ((MainActivity) screens.get(screens.size() - 1)).homePage.trendingAdapter;
        for (HomeToonItem tile : adapter.dataList) {
            // Only the first tile of type 7 is clicked; break keeps a single start recorded for
            // Wait.nextStarted.
            if (tile.type == 7) {
                adapter.onSelectListener.onItemClick(adapter.dataList.indexOf(tile), tile);
                break;
            }
        }
        Intent importIntent = Wait.nextStarted();
        DoubleImportActivity importPage = Robolectric.buildActivity(DoubleImportActivity.class, importIntent).setup().get();
        importPage.binding.face1Layout.performClick();
        Intent albumIntent = Wait.nextStarted();
        assertEquals(DoubleAlbumActivity.class.getName(), albumIntent.getComponent().getClassName());
        DoubleAlbumActivity album = Robolectric.buildActivity(DoubleAlbumActivity.class, albumIntent).setup().get();
        // Waits for the album's first load, so the later check on the added picture is not racing
        // that load.
        Wait.until(() -> shows(album, first));

        File added = Pictures.portrait("added.jpg");
        // The store now holds both pictures, but the assert below shows the open album has not yet
        // listed the new one; only the pull brings it in.
        AlbumToUploadTest.mediaStoreHolds(added, first);
        assertTrue(!shows(album, added));
        pullDown(album.binding.refreshLayout);
        Wait.until(() -> shows(album, added));
        // The refresh must keep the earlier picture as well as add the new one.
        assertTrue(shows(album, first));
    }
}
