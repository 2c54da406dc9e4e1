/*
 * Tests the face-morph upload screen and the result page that starts it, under Robolectric, with a
 * StubServer at the "cartoon.server" URL. The page passes originalPath and resultPath to
 * FaceMorphUploadActivity, which finishes with RESULT_OK and a Project that the test hands back to
 * the page through receiveResult. ProjectManager's frame list and the "renmeTiaFaceMorphTime"
 * counter outlive a test, so @After resets both. Failure cases point the property at a port where
 * nothing listens, or at a socket that never answers, then drive the ConfirmDialog's retry, exit
 * and stay buttons.
 */
package com.calvinia.cartoon.feature.renmetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;
import com.garviria.picsfeature.bean.Project;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;

import app.dialog.ConfirmDialog;
import app.dialog.MessageDialog;
import app.feature.personality.project.ProjectManager;
import app.manager.ConfigManager;
import app.prefs.PrefsManager;
import host.ClickGuard;
import host.Wait;
import stub.server.StubServer;

/** Face morph: the result page's face-morph button starts the upload, whose project comes back as the page's video. */
@RunWith(RobolectricTestRunner.class)
public class FaceMorphUploadActivityTest {
    StubServer server;
    Application app;

    @Before
    public void startServer() {
        // Port 0 lets the stub choose a free port, which the URL then reads back.
        server = StubServer.start(0, new File("src/main/assets"));
        System.setProperty("cartoon.server", "http://127.0.0.1:" + server.port() + "/");
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // ProjectManager is a shared instance whose frameList would otherwise carry over into the
        // next test.
        ProjectManager.getInstance().reset();
        // Resetting to 0 lets every test start with the full free morph allowance.
        PrefsManager.getInstance().getSpUtil().putInt("renmeTiaFaceMorphTime", 0);
        // leave no click guard closed for the next test
        ClickGuard.open();
    }

    /** A gradient picture from one colour to another, saved in the cache. */
    String picture(String name, int from, int to) throws Exception {
        int size = 120;
        int[] pixels = new int[size * size];
        for (int i = 0; i < pixels.length; i++) {
            // t is the column over 120, so each row runs from `from` at x=0 to almost `to` at
            // x=119. For RED to YELLOW, green goes from 0 to (int)(255*119/120)=252.
            float t = (i % size) / (float) size;
            pixels[i] = Color.rgb((int) (Color.red(from) + (Color.red(to) - Color.red(from)) * t),
                    (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * t),
                    (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t));
        }
        // The same name overwrites the same cache file on each call.
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file.getPath();
    }

    FaceMorphUploadActivity start() throws Exception {
        // The default result picture is a blue-to-cyan gradient.
        return start(picture("result.jpg", Color.BLUE, Color.CYAN));
    }

    FaceMorphUploadActivity start(String resultPath) throws Exception {
        Intent intent = new Intent(app, FaceMorphUploadActivity.class);
        // The original is rebuilt on each call as a red-to-yellow gradient.
        intent.putExtra("originalPath", picture("original.jpg", Color.RED, Color.YELLOW));
        intent.putExtra("resultPath", resultPath);
        return Robolectric.buildActivity(FaceMorphUploadActivity.class, intent).setup().get();
    }

    static ConfirmDialog shownDialog() throws Exception {
        // Waits until the latest dialog is both a ConfirmDialog and showing, then returns that
        // dialog.
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (ConfirmDialog) ShadowDialog.getLatestDialog();
    }

    /** The morph project goes back, for the result screen, with the server's frames between the two pictures. */
    void assertReachesTheResult(FaceMorphUploadActivity screen) throws Exception {
        // The screen must finish with RESULT_OK, and its result intent must name
        // RenmeTiaResultActivity as its component.
        Wait.until(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        Intent result = Shadows.shadowOf(screen).getResultIntent();
        assertEquals(RenmeTiaResultActivity.class.getName(), result.getComponent().getClassName());
        Project project = (Project) result.getSerializableExtra("faceMorphProject");
        assertEquals(5, project.layers.size());
        // original, the frames the server made, then the result
        assertEquals(StubServer.MORPH_FRAMES + 2, ProjectManager.getInstance().frameList.size());
        assertEquals(screen.originalPath, ProjectManager.getInstance().frameList.get(0));
        assertTrue(new File(ProjectManager.getInstance().frameList.get(1)).isFile());
    }

    /** The result page as the editor opens it: the saved face and the face the edits started from. */
    RenmeTiaResultActivity resultPage() throws Exception {
        ClickGuard.open();
        // the start-up loads the bundled config, which allows two free face morphs
        ConfigManager.getInstance().loadLocalConfig();
        // The page gets both gradients, so the morph runs from the red original to the blue
        // result.
        Intent open = new Intent(app, RenmeTiaResultActivity.class)
                .putExtra("imagePath", picture("result.jpg", Color.BLUE, Color.CYAN))
                .putExtra("originalPath", picture("original.jpg", Color.RED, Color.YELLOW))
                .putExtra("npyUrl", "npy");
        return Robolectric.buildActivity(RenmeTiaResultActivity.class, open).setup().get();
    }

    @Test
    public void resultPageMakesTheMorphVideoWhoseSaveRunsThroughTheAnimateExport() throws Exception {
        RenmeTiaResultActivity page = resultPage();
        // Video save stays disabled until a morph project arrives.
        assertFalse(page.findViewById(R.id.rl_video_save).isEnabled());
        page.findViewById(R.id.rl_face_morph).performClick();
        Intent morph = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(FaceMorphUploadActivity.class.getName(), morph.getComponent().getClassName());
        assertEquals(page.originalPath, morph.getStringExtra("originalPath"));
        assertEquals(page.resultPath, morph.getStringExtra("resultPath"));

        FaceMorphUploadActivity upload = Robolectric.buildActivity(FaceMorphUploadActivity.class, morph).setup().get();
        assertReachesTheResult(upload);
        // Handing the project back enables video save, selects the video tab and counts one morph.
        Shadows.shadowOf(page).receiveResult(morph, Activity.RESULT_OK, Shadows.shadowOf(upload).getResultIntent());
        assertEquals(5, page.faceMorphProject.layers.size());
        assertTrue(page.findViewById(R.id.rl_video_save).isEnabled());
        assertTrue(page.findViewById(R.id.rl_video).isSelected());
        assertEquals(1, PrefsManager.getInstance().getSpUtil().preferences.getInt("renmeTiaFaceMorphTime", 0));

        // no video encoder here: the mp4 export ends on its failure path, which the page reports
        page.findViewById(R.id.rl_video_save).performClick();
        View loading = page.findViewById(R.id.works_result_loading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        Wait.until(() -> loading.getVisibility() == View.GONE);
        // The failed export leaves morphSavedPath null and shows a MessageDialog with save_failed.
        assertNull(page.morphSavedPath);
        MessageDialog failed = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.save_failed), failed.message);
    }

    @Test
    public void theDuetButtonMakesThePageProjectThenExportsItsVideo() throws Exception {
        RenmeTiaResultActivity page = resultPage();
        // no project yet: the duet makes it through the face morph
        page.findViewById(R.id.rl_duet).performClick();
        Intent morph = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(FaceMorphUploadActivity.class.getName(), morph.getComponent().getClassName());
        FaceMorphUploadActivity upload = Robolectric.buildActivity(FaceMorphUploadActivity.class, morph).setup().get();
        Wait.until(upload::isFinishing);
        Shadows.shadowOf(page).receiveResult(morph, Activity.RESULT_OK, Shadows.shadowOf(upload).getResultIntent());

        // with it, the duet's mp4 export; no video encoder here, so it ends on its failure path
        page.findViewById(R.id.rl_duet).performClick();
        assertTrue(page.findViewById(R.id.rl_video).isSelected());
        View loading = page.findViewById(R.id.works_result_loading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        Wait.until(() -> loading.getVisibility() == View.GONE);
        assertFalse(page.faceMorphMode);
        assertNull(page.savedPath);
        assertEquals(page.getString(R.string.save_failed), ((MessageDialog) ShadowDialog.getLatestDialog()).message);
    }

    @Test
    public void aFreeUserWhoseMorphsAreUsedUpGoesToPurchase() throws Exception {
        // A count of 2 equals the bundled config's two free morphs, so the button goes to purchase
        // and not to the upload screen.
        PrefsManager.getInstance().getSpUtil().putInt("renmeTiaFaceMorphTime", 2);
        RenmeTiaResultActivity page = resultPage();
        page.findViewById(R.id.rl_face_morph).performClick();
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aFailedUploadOffersRetryWhichFinishesOnceTheServerAnswers() throws Exception {
        // Kept so the real URL can be restored before the retry.
        String root = System.getProperty("cartoon.server");
        // nothing listens there
        System.setProperty("cartoon.server", "http://127.0.0.1:1/");
        FaceMorphUploadActivity screen = start();
        ConfirmDialog dialog = shownDialog();
        // The failure dialog uses upload_failed_title, with retry on its left button.
        assertEquals(screen.getString(R.string.upload_failed_title), dialog.title);
        assertEquals(screen.getString(R.string.dlg_retry), dialog.leftText);

        System.setProperty("cartoon.server", root);
        // Retry uses the restored URL and then runs through to the result.
        dialog.leftButton.performClick();
        assertReachesTheResult(screen);
    }

    @Test
    public void leavingAfterAFailedUploadStopsTheScreensTimers() throws Exception {
        // nothing listens there
        System.setProperty("cartoon.server", "http://127.0.0.1:1/");
        // The property is not restored here because the next test's @Before sets it again.
        Intent intent = new Intent(app, FaceMorphUploadActivity.class)
                .putExtra("originalPath", picture("original.jpg", Color.RED, Color.YELLOW))
                .putExtra("resultPath", picture("result.jpg", Color.BLUE, Color.CYAN));
        // The controller is kept so the activity can be driven through pause, stop and destroy
        // after it finishes.
        org.robolectric.android.controller.ActivityController<FaceMorphUploadActivity> controller =
                Robolectric.buildActivity(FaceMorphUploadActivity.class, intent).setup();
        FaceMorphUploadActivity screen = controller.get();
        // the upload failed: exit
        shownDialog().rightButton.performClick();
        assertTrue(screen.isFinishing());
        controller.pause().stop().destroy();
        // the poll timer changes the hint every 2 s while it runs
        screen.binding.hintText.setText("");
        Thread.sleep(2500);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", screen.binding.hintText.getText().toString());
    }

    @Test
    public void anErrorDuringTheExitQuestionIsShownWhenTheUserStays() throws Exception {
        ClickGuard.open();
        FaceMorphUploadActivity screen;
        // a server that takes the upload and never answers, until it goes away
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
            System.setProperty("cartoon.server", "http://127.0.0.1:" + silent.getLocalPort() + "/");
            screen = start();
            screen.findViewById(R.id.iv_back).performClick();
            shownDialog();
        }
        // The exit question is still the latest dialog: the upload error did not replace it, and
        // pendingTimeout marks the error as held back.
        ConfirmDialog exit = shownDialog();
        assertEquals(screen.getString(R.string.dlg_exit), exit.rightText);
        Wait.until(() -> screen.pendingTimeout);
        assertTrue(exit.isShowing());

        // stay: the failed upload is shown now, with its retry
        exit.leftButton.performClick();
        // Staying shows the held failure, with the same retry dialog as a plain failed upload.
        ConfirmDialog error = shownDialog();
        assertEquals(screen.getString(R.string.upload_failed_title), error.title);
        assertEquals(screen.getString(R.string.dlg_retry), error.leftText);
    }
}
