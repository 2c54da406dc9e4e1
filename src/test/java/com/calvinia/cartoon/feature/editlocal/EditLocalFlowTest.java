/*
 * Drives the local-template editor: a template id goes into SelectedTemplate,
 * EditLocalUploadActivity is built from an intent holding a generated gradient PNG, and the editor
 * intent it starts is built into EditLocalActivity. Before each test the setup starts a
 * StubServer, points cartoon.server at it and writes pay mode 0 into EvviToManager's prefs. The
 * render view's surface is handed over by hand before editing or saving. The download-failure test
 * stops the server, then starts a new one on a fresh port before pressing try again.
 */
package com.calvinia.cartoon.feature.editlocal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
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
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calvinia.cartoon.bean.HistoryProject;
import com.calvinia.cartoon.databinding.ActivityEditLocalBinding;
import com.calvinia.cartoon.feature.home.MainActivity;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;
import com.calvinia.cartoon.feature.result.ResultActivity;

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
import java.util.List;

import app.dialog.AlertDialog;
import app.feature.edit.render.EraserRenderer;
import app.evvito.EvviToManager;
import app.home.view.HomeProjectsView;
import app.manager.SelectedTemplate;
import host.StartApp;
import host.Wait;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EditLocalFlowTest {
    StubServer server;
    Application app;

    @Before
    public void startServer() {
        server = StubServer.start(0, new File("src/main/assets"));
        System.setProperty("cartoon.server", "http://127.0.0.1:" + server.port() + "/");
        app = RuntimeEnvironment.getApplication();
        // Stored before any screen is built, so each test starts with pay mode 0.
        EvviToManager.getInstance().prefs.putInt(EvviToManager.KEY_PAY_MODE, 0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Selects a template by id with type 0; the upload screen reads it from
     * SelectedTemplate.instance.
     */
    static void selectTemplate(int id) {
        HomeToonItem item = new HomeToonItem();
        item.id = id;
        item.type = 0;
        SelectedTemplate.instance.select(item);
    }

    String picture() throws Exception {
        // A 300x400 diagonal gradient from green to magenta, saved as a lossless PNG; every call
        // overwrites the same scaled_user.png in the cache dir.
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setShader(new LinearGradient(0, 0, 300, 400, Color.GREEN, Color.MAGENTA, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, 300, 400, paint);
        File file = new File(app.getCacheDir(), "scaled_user.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** As UploadNavigateTask builds it for fromType 0. */
    Intent uploadIntent() throws Exception {
        String path = picture();
        // The same file serves as both sourcePath and imagePath.
        return new Intent(app, EditLocalUploadActivity.class).putExtra("sourcePath", path).putExtra("imagePath", path);
    }

    static void swipe(View view) {
        // Sends one gesture from the view's centre: DOWN, then ten MOVEs 16 ms apart, each 4 px
        // right and 3 px down, then UP at 200 ms. The UP lands at (x + 40, y + 30), the last
        // MOVE's point (i = 10).
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x + i * 4, y + i * 3, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + 40, y + 30, 0));
    }

    @Test
    public void templateLoadsIntoTheEditorWhereCanvasAndEraserWorkAndSaveReachesTheResult() throws Exception {
        selectTemplate(3001);
        Robolectric.buildActivity(EditLocalUploadActivity.class, uploadIntent()).setup();
        Intent edit = Wait.nextStarted();
        assertEquals(EditLocalActivity.class.getName(), edit.getComponent().getClassName());

        EditLocalActivity editor = Robolectric.buildActivity(EditLocalActivity.class, edit).setup().get();
        ActivityEditLocalBinding b = editor.binding;
        // the template's canvas is 1080 x 1350
        assertEquals(1080, editor.project.width);
        // the device hands the render view its surface once the screen is shown
        b.renderView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), b.renderView.getWidth(), b.renderView.getHeight());

        b.tvCanvas.performClick();
        // The canvas menu fills its adapter asynchronously, so the size item is clicked only once
        // it exists.
        Wait.until(() -> editor.canvasMenu.adapter != null);
        float before = b.canvasView.getCanvasAspect();
        // 9:16
        editor.canvasMenu.binding.rvCanvasSize.findViewHolderForAdapterPosition(3).itemView.performClick();
        // The aspect becomes 1080 / 1920 = 0.5625 and must differ from the 1080 / 1350 = 0.8 it
        // started at.
        assertEquals(1080f / 1920f, b.canvasView.getCanvasAspect(), 0.001f);
        assertNotEquals(before, b.canvasView.getCanvasAspect(), 0.001f);
        editor.canvasMenu.binding.done.performClick();

        b.tvEraser.performClick();
        // With the eraser on, one swipe across the render view makes one stroke, which enables
        // undo.
        swipe(b.renderView);
        Wait.until(() -> b.undoImage.isEnabled());
        // Undo must enable redo and disable undo, and redo the reverse: one stroke gives exactly
        // one step each way.
        b.undoImage.performClick();
        Wait.until(() -> b.redoImage.isEnabled() && !b.undoImage.isEnabled());
        b.redoImage.performClick();
        Wait.until(() -> b.undoImage.isEnabled() && !b.redoImage.isEnabled());

        b.tvSave.performClick();
        Intent result = Wait.nextStarted();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(new File(result.getStringExtra("imagePath")).exists());
    }

    @Test
    public void aPictureTurnedRoundIsStillTouchedInItsMiddle() {
        // (100, 140) is the centre of all three corner sets, so each contains it.
        EraserRenderer eraser = new EraserRenderer(app);
        // corners as a layer keeps them (left-bottom, right-bottom, left-top, right-top) of a
        // 100x200 picture at (50, 40), upright, turned half a turn and a quarter turn about (100, 140)
        float[] upright = {50, 240, 150, 240, 50, 40, 150, 40};
        float[] halfTurn = {150, 40, 50, 40, 150, 240, 50, 240};
        float[] quarterTurn = {0, 90, 0, 190, 200, 90, 200, 190};
        assertTrue(eraser.containsPoint(100, 140, upright));
        assertTrue(eraser.containsPoint(100, 140, halfTurn));
        assertTrue(eraser.containsPoint(100, 140, quarterTurn));
        // (10, 140) lies left of the half-turned picture's x range of 50 to 150.
        assertFalse(eraser.containsPoint(10, 140, halfTurn));
        // (100, 60) lies above the quarter-turned picture's y range of 90 to 190.
        assertFalse(eraser.containsPoint(100, 60, quarterTurn));
    }

    @Test
    public void aSavedProjectReopensFromTheRecentTab() throws Exception {
        selectTemplate(3001);
        Robolectric.buildActivity(EditLocalUploadActivity.class, uploadIntent()).setup();
        EditLocalActivity editor = Robolectric.buildActivity(EditLocalActivity.class, Wait.nextStarted()).setup().get();
        ActivityEditLocalBinding b = editor.binding;
        // The surface is handed over before saving, as in the first test.
        b.renderView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), b.renderView.getWidth(), b.renderView.getHeight());
        b.tvSave.performClick();
        // The result intent is taken off the started queue so the reopen below is the next one.
        Wait.nextStarted();

        // Relaunches the app; the recent tab lists the saved projects.
        List<Activity> screens = StartApp.run();
        MainActivity home = (MainActivity) screens.get(screens.size() - 1);
        home.bottomBar.recentTab.performClick();
        HomeProjectsView page = home.projectsPage;
        List<HistoryProject> shown = page.adapter.getDataList();
        HistoryProject saved = null;
        // When several projects have type 0 and template 3001, the last one in the list is used.
        for (HistoryProject project : shown) {
            if (project.type == 0 && project.templateId == 3001) {
                saved = project;
            }
        }
        page.adapter.onSelectListener.onItemClick(shown.indexOf(saved), saved);
        Intent reopen = Wait.nextStarted();
        assertEquals(EditLocalActivity.class.getName(), reopen.getComponent().getClassName());
        // The editor is started with isFromHistory set to true.
        assertTrue(reopen.getBooleanExtra("isFromHistory", false));
        EditLocalActivity reopened = Robolectric.buildActivity(EditLocalActivity.class, reopen).setup().get();
        assertFalse(reopened.isFinishing());
    }

    @Test
    public void aFailedTemplateDownloadOffersTryAgainWhichGoesOnOnceTheServerAnswers() throws Exception {
        selectTemplate(3001);
        // Stopping the server before the upload screen is built makes its template download fail.
        server.stop();
        EditLocalUploadActivity upload = Robolectric.buildActivity(EditLocalUploadActivity.class, uploadIntent()).setup().get();
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog failed = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Failed to Download", failed.title);

        // The new server has a new port, so cartoon.server is rewritten before pressing try again.
        server = StubServer.start(0, new File("src/main/assets"));
        System.setProperty("cartoon.server", "http://127.0.0.1:" + server.port() + "/");
        failed.rightButton.performClick();
        Intent edit = Wait.nextStarted();
        assertEquals(EditLocalActivity.class.getName(), edit.getComponent().getClassName());
        // The upload screen finishes after it starts the editor.
        assertTrue(upload.isFinishing());
    }

    @Test
    public void aProTemplateOpensThePurchasePageAndClosingItLeavesWithoutEditing() throws Exception {
        // 3002 "Pop Art" is the pro local template
        selectTemplate(3002);
        // Building the upload screen for the pro template starts PurchaseActivity instead of the
        // editor.
        EditLocalUploadActivity upload = Robolectric.buildActivity(EditLocalUploadActivity.class, uploadIntent()).setup().get();
        Intent purchase = Wait.nextStarted();
        assertEquals(PurchaseActivity.class.getName(), purchase.getComponent().getClassName());

        // Cancelling the purchase finishes the upload screen, and no editor is started.
        Shadows.shadowOf(upload).receiveResult(purchase, Activity.RESULT_CANCELED, null);
        assertTrue(upload.isFinishing());
        assertEquals(null, Shadows.shadowOf(app).getNextStartedActivity());
    }
}
