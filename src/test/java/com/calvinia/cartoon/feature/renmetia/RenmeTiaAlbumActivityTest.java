/*
 * Robolectric tests that drive the album screen from a plain intent, with one picture placed in
 * the media store by setUp. The outcome of tapping that photo depends on the VIP flag and two
 * prefs counters. A paid user goes on to face recognition, and the upload screen after it. A user
 * with no photos left goes to the purchase screen. The tests read started screens back in order
 * through Wait.nextStarted. tearDown stops the server and resets the selected template, the VIP
 * flag and both counters, because each is static or stored state that would otherwise carry into
 * the next test.
 */
package com.calvinia.cartoon.feature.renmetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.feature.album.AlbumToUploadTest;
import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import app.manager.BillingManager;
import app.manager.SelectedTemplate;
import app.prefs.PrefsManager;
import app.prefs.PrefsStore;
import host.Wait;

/**
 * The face-mix album (started by intent: nothing in the app opens it): a photo of the media store
 * goes through face recognition under template type 9 to the face-mix upload while photos are
 * left; with none left, picking and "get more" open the purchase screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RenmeTiaAlbumActivityTest {
    /**
     * Taken from the flow helper so both use the same application, whose started-activity queue
     * the tests read.
     */
    Application app;
    /** the face-mix flow test's stand-in server, picture and started-screen helpers */
    FaceMixFlowTest flow;
    /**
     * The only file in the media store, so the grid's first and only cell must carry exactly this
     * path.
     */
    File photo;

    @Before
    public void setUp() throws Exception {
        flow = new FaceMixFlowTest();
        flow.startServer();
        app = flow.app;
        // Both storage permissions are granted before any activity is built, because the album
        // reads the media store while it is set up.
        Shadows.shadowOf(app).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        photo = new File(flow.picture());
        // After this the media store holds just this file, which is why openAlbumAndTapPhoto waits
        // for an item count of exactly 1.
        AlbumToUploadTest.mediaStoreHolds(photo);
    }

    @After
    public void tearDown() throws Exception {
        flow.stopServer();
        // SelectedTemplate.instance and BillingManager.isVip are shared static state, so a test
        // that sets them would leak its values into later tests.
        SelectedTemplate.instance.clear();
        BillingManager.isVip = false;
        // commit() writes synchronously, so both counters are really gone before the next test's
        // setUp reads prefs.
        prefs().preferences.edit().remove("canUseFaceTime").remove("customFaceTime").commit();
    }

    /**
     * Each call returns the app's preference store; the tests write the photo counters through it
     * before opening the album.
     */
    static PrefsStore prefs() {
        return PrefsManager.getInstance().getSpUtil();
    }

    /** Opens the album as an intent would and taps the photo once the grid shows it. */
    RenmeTiaAlbumActivity openAlbumAndTapPhoto() throws Exception {
        // setup() carries the activity through create, start and resume, the same as a launch by
        // intent.
        RenmeTiaAlbumActivity album = Robolectric.buildActivity(RenmeTiaAlbumActivity.class,
                new Intent(app, RenmeTiaAlbumActivity.class)).setup().get();
        RecyclerView grid = album.binding.rvPhotos;
        // The grid fills asynchronously, so the wait is needed before reading dataList or the
        // first cell.
        Wait.until(() -> album.photoAdapter.getItemCount() == 1);
        assertEquals(photo.getAbsolutePath(), ((FileItem) album.photoAdapter.dataList.get(0)).getFilePath());
        // Robolectric does no layout pass of its own, so the grid is measured and laid out at a
        // 1080×1600 size by hand. Without this, findViewHolderForAdapterPosition finds no holder
        // and returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1600);
        RecyclerView.ViewHolder cell = grid.findViewHolderForAdapterPosition(0);
        assertNotNull("the photo is shown", cell);
        // The album is returned so callers can inspect its views after the tap has started the
        // next screen.
        cell.itemView.performClick();
        return album;
    }

    @Test
    public void aPaidUsersPhotoGoesThroughRecognitionToTheFaceMixUpload() throws Exception {
        // no code of this version grants free photos: only a paid user passes the check
        BillingManager.isVip = true;
        openAlbumAndTapPhoto();

        Intent recognition = Wait.nextStarted();
        assertEquals(FaceRecognitionActivity.class.getName(), recognition.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), recognition.getStringExtra("imagePath"));
        // The tap stores template type 9 in the shared SelectedTemplate before recognition starts,
        // and tearDown clears it.
        assertEquals(9, SelectedTemplate.instance.getType());

        FaceRecognitionActivity faces = Robolectric.buildActivity(FaceRecognitionActivity.class, recognition).setup().get();
        // The panel becomes visible only once recognition has finished, and btnNext is pressed
        // only after that.
        Wait.until(() -> faces.binding.layoutPanel.getVisibility() == View.VISIBLE);
        faces.binding.btnNext.performClick();
        Intent upload = Wait.nextStarted();
        assertEquals(RenmeTiaUploadActivity.class.getName(), upload.getComponent().getClassName());
        assertNotNull(upload.getStringExtra("imagePath"));
    }

    @Test
    public void withNoPhotoLeftTheCountStopsAtZeroAndPickingOrGetMoreOpensThePurchaseScreen() throws Exception {
        // more used than allowed: the count shows 0, not -2
        prefs().putInt("canUseFaceTime", 1);
        prefs().putInt("customFaceTime", 3);
        RenmeTiaAlbumActivity album = openAlbumAndTapPhoto();
        // The tap happens with the count already at 0, so it leads to the purchase screen rather
        // than recognition.
        assertEquals("0", album.binding.tvLeftCount.getText().toString());

        Intent purchase = Wait.nextStarted();
        assertEquals(PurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        // Source type 38 identifies the album as the screen that opened the purchase; both entry
        // points pass the same value.
        assertEquals(38, purchase.getIntExtra("sourceFromType", 0));

        // The get-more button needs no photo tap and opens the same purchase screen.
        album.findViewById(com.calvinia.cartoon.R.id.rl_get_more).performClick();
        purchase = flow.nextStarted();
        assertEquals(PurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        assertEquals(38, purchase.getIntExtra("sourceFromType", 0));
    }

    @Test
    public void theLabelSaysPhotosAgainWhenMoreThanOnePhotoIsLeftOnReturn() throws Exception {
        // With exactly one photo left, the label uses its singular form.
        prefs().putInt("canUseFaceTime", 1);
        ActivityController<RenmeTiaAlbumActivity> screen = Robolectric.buildActivity(RenmeTiaAlbumActivity.class,
                new Intent(app, RenmeTiaAlbumActivity.class)).setup();
        RenmeTiaAlbumActivity album = screen.get();
        assertEquals("Photo left", album.binding.tvLeftLabel.getText().toString());

        // photos bought meanwhile: back on the album, the count and its label show them
        prefs().putInt("canUseFaceTime", 3);
        // Pausing and then resuming makes the activity refresh the count and label on resume.
        // Without it, both keep the values from setup.
        screen.pause().resume();
        assertEquals("3", album.binding.tvLeftCount.getText().toString());
        // With 3 left, the label switches to the plural string resource.
        assertEquals(app.getString(com.calvinia.cartoon.R.string.evvito_photos_left), album.binding.tvLeftLabel.getText().toString());
    }
}
