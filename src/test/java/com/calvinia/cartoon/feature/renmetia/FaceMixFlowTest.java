/*
 * Runs the face-mix flow end to end under Robolectric against a StubServer that serves
 * src/main/assets, reached through the "cartoon.server" system property. An upload screen sends a
 * generated face on to the editor. The editor's adjust opens the upload screen again and gets the
 * aged face back as an activity result, and save goes on to the result page. The album, retry,
 * purchase and share paths are each checked on their own. Screens are chained by taking the next
 * started intent from the application shadow and building the target activity from it, and results
 * are delivered by hand with receiveResult, so the steps in each test must run in the order
 * written.
 */
package com.calvinia.cartoon.feature.renmetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;
import com.calvinia.cartoon.feature.renmetia.bean.FBEditPanelGroup;
import com.calvinia.cartoon.feature.renmetia.bean.FBPanelParam;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.dialog.AlertDialog;
import app.evvito.EvviToManager;
import app.manager.ConfigManager;
import app.prefs.PrefsManager;
import host.ClickGuard;
import host.Pictures;
import host.Wait;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FaceMixFlowTest {
    StubServer server;
    Application app;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the stub pick a free port. server.port() reads it back for the URL and for a
        // later restart on the same port.
        server = StubServer.start(0, new File("src/main/assets"));
        System.setProperty("cartoon.server", "http://127.0.0.1:" + server.port() + "/");
        app = RuntimeEnvironment.getApplication();
        ClickGuard.open();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // leave no click guard closed for the next test
        ClickGuard.open();
    }

    /** A face-sized picture with detail: a red-to-blue gradient and a round yellow face on it. */
    String picture() throws Exception {
        // Worked values: a disc of radius 70 centred on (120,120) is filled with rgb(230,190,60).
        // Outside it, red falls from 200 at x=0 to 200-239*160/240=41 at x=239, and blue rises
        // from 40 to 199 down the rows.
        int size = 240;
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int dx = x - size / 2;
                int dy = y - size / 2;
                // At the centre dx=dy=0, so the middle pixel is the yellow (230,190,60), whose red
                // minus blue of 170 the ageing test relies on.
                pixels[y * size + x] = dx * dx + dy * dy < 70 * 70
                        ? Color.rgb(230, 190, 60)
                        : Color.rgb(200 - x * 160 / size, 40, 40 + y * 160 / size);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        File file = new File(app.getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG is lossy, which is why later colour checks compare with tolerances and not
            // exact values.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // Each call overwrites the same face.jpg in the cache dir and returns the same path.
        return file.getPath();
    }

    Intent nextStarted() {
        // Takes the pending start off the shadow's queue, so each started intent is read once. It
        // gives null when nothing was started.
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    /** The face recognition page hands the face on as UploadNavigateTask's case 9 does. */
    RenmeTiaEditActivity uploadToEditor() throws Exception {
        // Both sourcePath and imagePath name the same generated file. The upload screen's network
        // work starts the editor later, so Wait.nextStarted is used here, not nextStarted().
        Intent upload = new Intent(app, RenmeTiaUploadActivity.class);
        String path = picture();
        upload.putExtra("sourcePath", path);
        upload.putExtra("imagePath", path);
        Robolectric.buildActivity(RenmeTiaUploadActivity.class, upload).setup();
        Intent edit = Wait.nextStarted();
        // The editor intent must already carry an existing image file and an npyUrl before the
        // editor is built from it.
        assertEquals(RenmeTiaEditActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(new File(edit.getStringExtra("imagePath")).isFile());
        assertNotNull(edit.getStringExtra("npyUrl"));
        return Robolectric.buildActivity(RenmeTiaEditActivity.class, edit).setup().get();
    }

    static int[] centre(String path) {
        // Returns the RGB of the middle pixel. For the 240-pixel picture that is (120,120), inside
        // the yellow disc.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        int c = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return new int[]{Color.red(c), Color.green(c), Color.blue(c)};
    }

    @Test
    public void uploadedFaceIsAgedByTheServerAndSavedToTheResult() throws Exception {
        RenmeTiaEditActivity editor = uploadToEditor();
        // Kept to compare against later, because imagePath changes once the adjusted face is
        // applied.
        String made = editor.imagePath;
        String firstNpy = editor.npyUrl;
        // the start-up loads the bundled config, which sets the free adjust allowance
        ConfigManager.getInstance().loadLocalConfig();
        ConfigManager.getInstance().applyRatingConfig();

        // Every param with id "age", in every group, is set to 50.
        for (FBEditPanelGroup group : editor.groups) {
            for (FBPanelParam param : group.paramList) {
                if (param.id.equals("age")) {
                    param.value = 50;
                }
            }
        }
        // Adjust does not edit in place: it starts the upload screen again, which talks to the
        // server.
        editor.findViewById(R.id.rl_adjust).performClick();
        Intent adjust = Wait.nextStarted();
        assertEquals(RenmeTiaUploadActivity.class.getName(), adjust.getComponent().getClassName());
        RenmeTiaUploadActivity uploadAgain = Robolectric.buildActivity(RenmeTiaUploadActivity.class, adjust).setup().get();
        // The upload screen finishes after its server round trip. Its result intent is then handed
        // to the editor as RESULT_OK.
        Wait.until(uploadAgain::isFinishing);
        Shadows.shadowOf(editor).receiveResult(adjust, Activity.RESULT_OK, Shadows.shadowOf(uploadAgain).getResultIntent());
        // The editor applies the result asynchronously, so this waits for imagePath to move off
        // the first face.
        Wait.until(() -> !made.equals(editor.imagePath));

        // age 50 makes the face grey: the yellow centre loses its colour
        int[] before = centre(made);
        int[] after = centre(editor.imagePath);
        // Before: 230-60=170 > 100. After: the greyed centre must have red and blue within 20 of
        // each other.
        assertTrue(before[0] - before[2] > 100);
        assertTrue(Math.abs(after[0] - after[2]) < 20);
        assertNotEquals(firstNpy, editor.npyUrl);
        // One adjust is counted under "usedRenmeTiaAdjustTimes" in the EvviToManager prefs.
        assertEquals(1, EvviToManager.getInstance().prefs.getInt("usedRenmeTiaAdjustTimes", 0));

        // save writes the face on screen as a result file and goes on with it to the result page
        editor.findViewById(R.id.iv_face_save).performClick();
        Intent result = Wait.nextStarted();
        assertEquals(RenmeTiaResultActivity.class.getName(), result.getComponent().getClassName());
        String saved = result.getStringExtra("imagePath");
        // Save writes a separate file into a folder named "result". Its centre must be within 10
        // per channel of the face on screen.
        assertNotEquals(editor.imagePath, saved);
        assertEquals("result", new File(saved).getParentFile().getName());
        int[] savedCentre = centre(saved);
        for (int i = 0; i < 3; i++) {
            assertTrue(Math.abs(savedCentre[i] - after[i]) < 10);
        }
        assertEquals(editor.npyUrl, result.getStringExtra("npyUrl"));
        // the face before the edits, where the result page's face morph starts
        assertEquals(made, result.getStringExtra("originalPath"));
        // The loading overlay must be hidden again once save has finished.
        assertEquals(View.GONE, editor.findViewById(R.id.loading_layout).getVisibility());
        RenmeTiaResultActivity resultScreen = Robolectric.buildActivity(RenmeTiaResultActivity.class, result).setup().get();
        // The result page loads its bitmap asynchronously, so this waits for it.
        Wait.until(() -> resultScreen.getResultBitmap() != null);
    }

    @Test
    public void albumReturnsTheRecognisedFaceUnderItsTypeWhileItsAllowanceLasts() throws Exception {
        // The album screen is set up with storage permissions granted.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String photo = picture();
        // the EvviTo adjust screen opens the album for its second face
        Intent open = new Intent(app, FaceMixAlbumActivity.class).putExtra("faceType", 1);
        FaceMixAlbumActivity album = Robolectric.buildActivity(FaceMixAlbumActivity.class, open).setup().get();
        // Selecting a photo opens face recognition with the photo under imagePath.
        album.mixAlbumView.selectPhoto(photo);
        Intent recognition = nextStarted();
        assertEquals(FaceRecognitionActivity.class.getName(), recognition.getComponent().getClassName());
        assertEquals(photo, recognition.getStringExtra("imagePath"));

        // the recognition screen hands back the cropped face as it does for EvviTo (result 0)
        Intent face = new Intent().putExtra("sourcePath", photo).putExtra("isUseTime", true);
        // Result code 0 with sourcePath and isUseTime makes the album finish with code 1, return
        // the photo under imagePath and count one use in "faceMixAlbumTime".
        Shadows.shadowOf(album).receiveResult(recognition, 0, face);
        assertTrue(album.isFinishing());
        assertEquals(1, Shadows.shadowOf(album).getResultCode());
        assertEquals(photo, Shadows.shadowOf(album).getResultIntent().getStringExtra("imagePath"));
        assertEquals(1, PrefsManager.getInstance().getSpUtil().preferences.getInt("faceMixAlbumTime", 0));

        // the bundled config allows two photos: the third goes to purchase
        PrefsManager.getInstance().getSpUtil().putInt("faceMixAlbumTime", 2);
        // The same open intent builds a new album, which reads the counter now at 2.
        FaceMixAlbumActivity again = Robolectric.buildActivity(FaceMixAlbumActivity.class, open).setup().get();
        again.mixAlbumView.selectPhoto(photo);
        Intent purchase = nextStarted();
        assertEquals(PurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        assertEquals(39, purchase.getIntExtra("sourceFromType", 0));
    }

    @Test
    public void failedUploadOffersRetryWhichCarriesOnOnceTheServerIsBack() throws Exception {
        // The port is kept so the restarted server listens at the address the property still
        // names.
        int port = server.port();
        server.stop();
        String path = picture();
        Intent upload = new Intent(app, RenmeTiaUploadActivity.class).putExtra("sourcePath", path).putExtra("imagePath", path);
        Robolectric.buildActivity(RenmeTiaUploadActivity.class, upload).setup();
        // The failed upload shows an AlertDialog and starts no activity.
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(null, nextStarted());

        // Reassigned so that @After stops the new server.
        server = StubServer.start(port, new File("src/main/assets"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).rightButton.performClick();
        Intent edit = Wait.nextStarted();
        assertEquals(RenmeTiaEditActivity.class.getName(), edit.getComponent().getClassName());
    }

    @Test
    public void aFailedAdjustRetriedOnceTheServerIsBackReturnsTheAdjustedFace() throws Exception {
        RenmeTiaEditActivity editor = uploadToEditor();
        ConfigManager.getInstance().loadLocalConfig();
        ConfigManager.getInstance().applyRatingConfig();
        editor.findViewById(R.id.rl_adjust).performClick();
        Intent adjust = Wait.nextStarted();
        assertEquals(RenmeTiaUploadActivity.class.getName(), adjust.getComponent().getClassName());

        // the gene edit fails while the server cannot be reached (the stand-in server keeps running
        // with the faces it made: a restarted one would not know the face to adjust)
        String root = System.getProperty("cartoon.server");
        // Port 1 is set only while the upload screen is built, so its request fails. It is
        // restored before the retry so the retry reaches the running server.
        System.setProperty("cartoon.server", "http://127.0.0.1:1/");
        RenmeTiaUploadActivity uploadAgain = Robolectric.buildActivity(RenmeTiaUploadActivity.class, adjust).setup().get();
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        System.setProperty("cartoon.server", root);
        // the retry sends the gene edit again: the adjust has no picture of its own to upload
        ((AlertDialog) ShadowDialog.getLatestDialog()).rightButton.performClick();
        Wait.until(uploadAgain::isFinishing);
        Intent back = Shadows.shadowOf(uploadAgain).getResultIntent();
        // The retried adjust finishes with RESULT_OK and an imagePath naming an existing file.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(uploadAgain).getResultCode());
        assertTrue(new File(back.getStringExtra("imagePath")).isFile());
    }

    @Test
    public void adjustWithoutAllowanceGoesToPurchase() throws Exception {
        RenmeTiaEditActivity editor = uploadToEditor();
        // the bundled config allows 3 adjusts; all of them were used before
        EvviToManager.getInstance().prefs.putInt("usedRenmeTiaAdjustTimes", 3);

        // With the allowance used up, adjust starts purchase and not the upload screen.
        editor.findViewById(R.id.rl_adjust).performClick();
        Intent next = nextStarted();
        assertEquals(PurchaseActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void resultSharesToSnapchatThroughSnapKit() throws Exception {
        // Snapchat is installed and takes pictures
        ComponentName snapchat = new ComponentName("com.snapchat.android", "com.snapchat.android.LandingPageActivity");
        ShadowPackageManager packages = Shadows.shadowOf(app.getPackageManager());
        packages.addActivityIfNotPresent(snapchat);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        packages.addIntentFilterForActivity(snapchat, filter);

        // the editor's save opens the result page with the saved face
        String face = picture();
        // The result page is opened directly with the generated face and an npyUrl of "npy".
        Intent open = new Intent(app, RenmeTiaResultActivity.class).putExtra("imagePath", face).putExtra("npyUrl", "npy");
        RenmeTiaResultActivity result = Robolectric.buildActivity(RenmeTiaResultActivity.class, open).setup().get();
        result.findViewById(R.id.rl_snapchat).performClick();

        // The share is an ACTION_SEND aimed at the package, and its stream URI is read back
        // through the content resolver.
        Intent share = Wait.nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.snapchat.android", share.getPackage());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        Bitmap shared;
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            shared = BitmapFactory.decodeStream(in);
        }
        // the share card: the face scaled into (0, 274, 1242, 1511) on the card's background
        Bitmap original = BitmapFactory.decodeFile(face);
        // x=621 is half of 1242, and y=892 is the middle of 274..1511 ((274+1511)/2=892.5,
        // truncated), so that pixel is the scaled face centre, compared with the original's
        // (120,120). y=1560 is below 1511, so it lies on the card's background.
        assertEquals(1242, shared.getWidth());
        Pictures.assertSameColour(original.getPixel(120, 120), shared.getPixel(621, 892));
        Pictures.assertSameColour(0xFFFFFC00, shared.getPixel(621, 1560));
        // The page's loading overlay must be hidden after the share.
        assertEquals(View.GONE, result.findViewById(R.id.works_result_loading).getVisibility());
    }
}
