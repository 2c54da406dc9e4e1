/*
 * Robolectric tests that drive the server-backed cartoon edit flow end to end against a local stub
 * server serving the app's own assets. The upload screen sends the picture and, depending on the
 * chosen template and the paid flag, first opens the purchase guide or the purchase page. It then
 * starts the editor, whose tabs, background panel and save button are exercised until the result
 * screen opens. startServer resets the shared singletons before each test (selected template,
 * pay-mode and guide prefs), and stopServer clears the static paid flag, because all of these
 * outlive a single test. Started activities are read from the application shadow, and asynchronous
 * work is awaited through Wait.
 */
package com.calvinia.cartoon.feature.editserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.databinding.ActivityEditServerBinding;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;
import com.calvinia.cartoon.feature.purchase.PurchaseGuideActivity;
import com.calvinia.cartoon.feature.result.ResultActivity;
import com.calvinia.cartoon.feature.setting.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.AlertDialog;
import app.evvito.EvviToManager;
import app.manager.BillingManager;
import app.manager.SelectedTemplate;
import app.prefs.PrefsManager;
import core.data.BitmapProcessor;
import lightcone.com.pack.bean.bgres.BgResItem;
import host.ClickGuard;
import host.Wait;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EditServerFlowTest {
    /**
     * Stub server started anew for each test; the failure test stops it early to make uploads
     * fail.
     */
    StubServer server;
    Application app;

    @Before
    public void startServer() throws Exception {
        ClickGuard.open();
        // Port 0 is passed and the real port is read back through port(). The stub serves files
        // from the app's assets directory.
        server = StubServer.start(0, new File("src/main/assets"));
        System.setProperty("cartoon.server", "http://127.0.0.1:" + server.port() + "/");
        app = RuntimeEnvironment.getApplication();
        // 1001 "Classic" is a free template of the bundled group 10001
        SelectedTemplate.instance.clear();
        SelectedTemplate.instance.cartoonItem = BitmapProcessor.instance.getItemById(1001);
        // Pay mode 0 and an unshown guide are the state the first test relies on to see the
        // purchase guide before the editor.
        EvviToManager.getInstance().prefs.putInt(EvviToManager.KEY_PAY_MODE, 0);
        EvviToManager.getInstance().prefs.putBoolean(EvviToManager.KEY_GUIDE_SHOWN, false);
    }

    @After
    public void stopServer() {
        // isVip is static, so a test that sets it would otherwise leak paid status into the next
        // test.
        BillingManager.isVip = false;
        server.stop();
    }

    /**
     * Draws a 400 x 400 red-to-blue diagonal gradient with a yellow disc of radius 90 centred at
     * (200, 180), saves it as face.png in the cache and returns its path. Each call overwrites the
     * same file.
     */
    String picture() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setShader(new LinearGradient(0, 0, 400, 400, Color.RED, Color.BLUE, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, 400, 400, paint);
        paint.setShader(null);
        paint.setColor(Color.YELLOW);
        canvas.drawCircle(200, 180, 90, paint);
        File file = new File(app.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    Intent uploadIntent() throws Exception {
        String path = picture();
        // The same file is given as both the source and the image path.
        return new Intent(app, EditServerUploadActivity.class).putExtra("sourcePath", path).putExtra("imagePath", path);
    }

    /**
     * Returns "" when the file cannot be read, so a Wait.until condition built on it stays false
     * until the file is written, instead of throwing.
     */
    static String text(File file) {
        try {
            return new String(java.nio.file.Files.readAllBytes(file.toPath()));
        } catch (java.io.IOException e) {
            return "";
        }
    }

    Intent nextStarted() {
        // Consumes the next started intent and returns null when there is none, which lets a test
        // assert that nothing was started.
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void uploadReachesTheEditorWhosePagesSwitchAndSaveReachesTheResult() throws Exception {
        // PrefsManager outlives a test's app: no upload yet
        PrefsManager.getInstance().getSpUtil().putInt("deletePhotos", 0);
        // setup() takes the activity through create, start and resume, which is what starts the
        // upload.
        EditServerUploadActivity upload = Robolectric.buildActivity(EditServerUploadActivity.class, uploadIntent()).setup().get();

        // a user who has not unlocked is shown the purchase guide first, and closes it
        Intent guide = Wait.nextStarted();
        assertEquals(PurchaseGuideActivity.class.getName(), guide.getComponent().getClassName());
        // Cancelling the guide stands for closing it; the flow still goes on to the editor.
        Shadows.shadowOf(upload).receiveResult(guide, Activity.RESULT_CANCELED, null);

        Intent edit = Wait.nextStarted();
        assertEquals(EditServerActivity.class.getName(), edit.getComponent().getClassName());
        // Once the editor has been started, the upload screen finishes itself.
        assertTrue(upload.isFinishing());

        EditServerActivity editor = Robolectric.buildActivity(EditServerActivity.class, edit).setup().get();
        // the device hands the preview its surface once the screen is shown
        TextureView.SurfaceTextureListener surface = editor.binding.renderView.getSurfaceTextureListener();
        // Hands the render view a surface by calling its listener directly, with texture name 0
        // and a 720 x 720 size.
        surface.onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 720);
        ActivityEditServerBinding b = editor.binding;
        // Tabs map in order to page indexes 0 through 7: optionLayout2 is page 0 and optionLayout9
        // is page 7.
        View[] tabs = {b.optionLayout2, b.optionLayout3, b.optionLayout4, b.optionLayout5,
                b.optionLayout6, b.optionLayout7, b.optionLayout8, b.optionLayout9};
        // the editor's first preview sets the default page when it lands, undoing a tap made before
        // it, so a tab is tapped until its page shows
        for (int i = 0; i < tabs.length; i++) {
            View tab = tabs[i];
            // Copied into a local so the lambda can capture the page index.
            int page = i;
            Wait.until(() -> {
                if (editor.selectedIndex != page) {
                    tab.performClick();
                }
                return editor.selectedIndex == page;
            });
        }
        editor.findViewById(R.id.iv_save).performClick();
        Intent result = Wait.nextStarted();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // The result intent carries the path of the saved image, which must already exist on disk.
        assertTrue(new File(result.getStringExtra("imagePath")).exists());
        // the uploaded photo can be deleted from the settings
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, settings.binding.deletePhotosLayout.getVisibility());
    }

    @Test
    public void anUploadGivenOnlyTheSourcePictureUploadsItAndReachesTheEditor() throws Exception {
        // a paid user goes on without the purchase guide
        BillingManager.isVip = true;
        // Only the source path is given, so the upload screen has to produce its own image path,
        // which the last assertion checks on disk.
        Intent intent = new Intent(app, EditServerUploadActivity.class).putExtra("sourcePath", picture());
        EditServerUploadActivity upload = Robolectric.buildActivity(EditServerUploadActivity.class, intent).setup().get();
        Intent edit = Wait.nextStarted();
        assertEquals(EditServerActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(new File(upload.imagePath).exists());
    }

    /**
     * Waits for a showing AlertDialog that is not the previous one, so the retry's new dialog is
     * not confused with the first. It then checks the dialog's upload-failed title. Pass null for
     * the first failure.
     */
    AlertDialog waitForFailureDialog(AlertDialog previous) throws Exception {
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.upload_failed_title), dialog.title);
        return dialog;
    }

    @Test
    public void aFailedUploadOffersRetryWhichUploadsAgainAndExitWhichClosesThePage() throws Exception {
        // The server is stopped before the upload starts, so every request in this test fails.
        server.stop();
        EditServerUploadActivity upload = Robolectric.buildActivity(EditServerUploadActivity.class, uploadIntent()).setup().get();

        AlertDialog failed = waitForFailureDialog(null);
        // The right button retries and the left button exits.
        failed.rightButton.performClick();
        // the retry uploads again, and fails again while the server is away
        AlertDialog again = waitForFailureDialog(failed);
        // Two failures in a row must not start any screen.
        assertEquals(null, nextStarted());
        again.leftButton.performClick();
        assertTrue(upload.isFinishing());
    }

    @Test
    public void aProTemplateOpensThePurchasePageBeforeUploadingAndClosingItLeaves() throws Exception {
        // 1002 "Classic Pop" is the pro template of the same group
        SelectedTemplate.instance.cartoonItem = BitmapProcessor.instance.getItemById(1002);
        EditServerUploadActivity upload = Robolectric.buildActivity(EditServerUploadActivity.class, uploadIntent()).setup().get();

        Intent purchase = Wait.nextStarted();
        assertEquals(PurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        // While the purchase page is open, the server task stays at state 1, nothing has been
        // uploaded and no zip URL exists.
        assertEquals(1, upload.serverTask.taskState);
        assertTrue(!upload.uploaded && upload.serverTask.zipUrl == null);
        // Cancelling the purchase closes the upload screen and starts nothing else.
        Shadows.shadowOf(upload).receiveResult(purchase, Activity.RESULT_CANCELED, null);
        assertTrue(upload.isFinishing());
        assertEquals(null, nextStarted());
    }

    @Test
    public void aPaidUserChoosesTheTemplatesBackgroundWhichTheProjectKeepsAndSaves() throws Exception {
        // 1002 "Classic Pop" offers the background pop_bg.jpg; a paid user passes its purchase page
        BillingManager.isVip = true;
        // Here the template is chosen through select() with a home tile, which replaces the item
        // set in startServer.
        HomeToonItem tile = new HomeToonItem();
        tile.id = 1002;
        tile.type = 1;
        SelectedTemplate.instance.select(tile);
        Robolectric.buildActivity(EditServerUploadActivity.class, uploadIntent()).setup();
        Intent edit = Wait.nextStarted();
        assertEquals(EditServerActivity.class.getName(), edit.getComponent().getClassName());
        EditServerActivity editor = Robolectric.buildActivity(EditServerActivity.class, edit).setup().get();
        editor.binding.renderView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 720);

        RecyclerView list = editor.binding.backgroundPanel.binding.rvBackground;
        // The background panel lists exactly one background for this template.
        Wait.until(() -> list.getChildCount() == 1);
        // the first tap downloads the background from the server, the next one chooses it
        list.getChildAt(0).performClick();
        BgResItem background = editor.binding.backgroundPanel.adapter.dataList.get(0);
        // getLocalPath gives the download destination; its existence marks the end of the download
        // started by the first tap.
        Wait.until(() -> new File(editor.binding.backgroundPanel.adapter.getLocalPath(background)).exists());
        // Waits until the list has settled after the download rebinds it, so the second tap
        // reaches a child that is no longer being laid out.
        Wait.until(() -> list.getChildCount() == 1 && !list.isComputingLayout());
        list.getChildAt(0).performClick();
        assertEquals("pop_bg.jpg", editor.bgItem.name);
        // The same item must be chosen in the editor and passed on to the renderer.
        assertEquals(background, editor.renderHelper.bgItem);
        // the project on disk keeps the choice, so a reopened project shows it again
        File info = new File(editor.projectServer.getInfoPath(editor.projectServer.id));
        // Compares the raw JSON text; text() returns "" until the file exists.
        Wait.until(() -> text(info).contains("\"bgResItem\":{\"name\":\"pop_bg.jpg\""));

        editor.findViewById(R.id.iv_save).performClick();
        Intent result = Wait.nextStarted();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
    }

    @Test
    public void closingTheEditorEndsItsPreviewsGlThread() throws Exception {
        BillingManager.isVip = true;
        Robolectric.buildActivity(EditServerUploadActivity.class, uploadIntent()).setup();
        Intent edit = Wait.nextStarted();
        assertEquals(EditServerActivity.class.getName(), edit.getComponent().getClassName());
        ActivityController<EditServerActivity> controller = Robolectric.buildActivity(EditServerActivity.class, edit).setup();
        // The preview's GL thread is the thread behind its render handler's looper.
        Thread glThread = controller.get().binding.renderView.renderHandler.getLooper().getThread();
        assertTrue(glThread.isAlive());

        // leaving the screen: each editor made its own GL thread, which must not outlive it
        controller.pause().stop().destroy();
        // Waits up to 10 seconds. join returns silently on timeout, so the assertion below is what
        // reports a thread that is still alive.
        glThread.join(10_000);
        assertFalse(glThread.isAlive());
    }
}
