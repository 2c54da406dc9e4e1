/*
 * Tests the animate-template editor flow under Robolectric, against one StubServer shared by the
 * whole class. The main path taps a template tile on the home, builds PriviViaUploadActivity with
 * a generated face, and builds the PriviViaActivity it starts with the uploaded project. Tests
 * then work the editor's tabs and reset, GIF and MP4 export, the Recent tab's edit and save
 * actions, and the result screen. Others call single pieces directly: the template loader on a
 * truncated zip, the upload with a missing picture, TestPriviViaActivity, and GifExporter fed
 * frames from frame(). Robolectric gives views no surface, so showSurface hands one to the render
 * view before anything is drawn.
 */
package com.calvinia.cartoon.feature.privivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Looper;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.calvinia.cartoon.feature.album.AlbumActivity;
import com.calvinia.cartoon.feature.home.MainActivity;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItemAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import animate.template.AnimateProjectLoader;
import animate.template.AnimateTemplateProject;
import app.common.download.DownloadState;
import app.evvito.EvviToManager;
import app.feature.export.effect.DispersionExporter;
import app.manager.ProjectManager;
import com.garviria.picsfeature.bean.layer.Layer;
import app.manager.SelectedTemplate;
import app.dialog.SaveDialog;
import app.dialog.SaveOptionDialog;
import lib.media.export.ExportProcessor;
import org.robolectric.shadows.ShadowToast;
import android.app.Dialog;
import android.view.ViewGroup;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.Dispersion;
import com.garviria.filterset.saber.bean.SaberInfo;
import lib.gif.GifMaker;
import com.calvinia.cartoon.feature.result.AnimateResultActivity;
import com.waynejo.androidndkgif.GifEncoder;
import media.gif.GifExporter;
import com.calvinia.cartoon.view.RenderSurfaceView;

import java.awt.image.BufferedImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import host.ClickGuard;
import host.StartApp;
import host.Wait;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PriviViaFlowTest {
    /** One stand-in server for the class: the app keeps its server token across tests. */
    static StubServer server;
    Application app;
    /**
     * Holds the editor a test has open, set by openEditor or by the test. idle() pauses, stops and
     * destroys it after every test, so a test that destroys it early must null it or replace it
     * first.
     */
    ActivityController<PriviViaActivity> editorScreen;

    @BeforeClass
    public static void startServer() {
        // Started once per class, with the port chosen by the server. setUp puts that port into
        // the system property before each test.
        server = StubServer.start(0, new File("src/main/assets"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void idle() throws Exception {
        // ButterKnife re-enables clicks by a main-thread post; run it before Robolectric drops it
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // a share leaves no storage roots of this test behind for the next
        ClickGuard.open();
        // the editor's frame timer and GL thread end with it
        if (editorScreen != null) {
            // Lifecycle order pause, stop, destroy, as Android calls them when a screen closes.
            editorScreen.pause().stop().destroy();
            editorScreen = null;
        }
    }

    @Before
    public void setUp() {
        System.setProperty("cartoon.server", "http://127.0.0.1:" + server.port() + "/");
        System.setProperty("host.quietMs", "3000");
        app = RuntimeEnvironment.getApplication();
    }

    Intent nextStarted() {
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    String picture(String name) throws Exception {
        // The face is frame(1): the 96 by 128 gradient with its red bar at x 20 to 35, saved as
        // JPEG.
        Bitmap bitmap = frame(1);
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    /** The home's tile for an animate template (4001 in the bundled home config), as a user taps it. */
    void pickAnimateTemplateOnTheHome() throws Exception {
        pickAnimateTemplateOnTheHome(4001, AlbumActivity.class);
    }

    void pickAnimateTemplateOnTheHome(int id, Class<?> next) throws Exception {
        List<Activity> screens = StartApp.run();
        MainActivity home = (MainActivity) screens.get(screens.size() - 1);
        // Storage permissions are granted before the tap so the tile goes straight on to the
        // album.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeToonItemAdapter adapter = home.homePage.trendingAdapter;
        HomeToonItem animate = null;
        // The last item with the id is kept. If none matches, animate is null, indexOf gives -1,
        // and the assertions below fail.
        for (HomeToonItem item : adapter.dataList) {
            if (item.id == id) {
                animate = item;
            }
        }
        adapter.onSelectListener.onItemClick(adapter.dataList.indexOf(animate), animate);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(next.getName(), nextStarted().getComponent().getClassName());
        // The tap must also leave the template in SelectedTemplate's animateItem, which the upload
        // reads.
        assertEquals(id, SelectedTemplate.instance.animateItem.id);
    }

    /** Picks template 4001 on the home and uploads a face. */
    Intent uploadToTheEditor() throws Exception {
        pickAnimateTemplateOnTheHome();
        return uploadToTheEditor(new PriviViaUploadActivity[1]);
    }

    /** Uploads a face for the picked template as UploadNavigateTask sends it (fromType 4). */
    Intent uploadToTheEditor(PriviViaUploadActivity[] screen) throws Exception {
        String face = picture("privivia_face.jpg");
        // All four path extras point at the same face file, the set the upload screen is started
        // with.
        Intent upload = new Intent(app, PriviViaUploadActivity.class)
                .putExtra("sourcePath", face)
                .putExtra("imagePath", face)
                .putExtra("userSrcPath", face)
                .putExtra("scaledUserSrcPath", face);
        PriviViaUploadActivity uploading = screen[0] = Robolectric.buildActivity(PriviViaUploadActivity.class, upload).setup().get();
        Intent[] editor = new Intent[1];
        // The wait ends either on a started editor or on the upload's dialog showing, so a failed
        // upload stops the wait at once and fails the assertNotNull that follows.
        Wait.until(() -> (editor[0] = nextStarted()) != null || uploading.dialogShowing);
        assertNotNull(editor[0]);
        assertEquals(PriviViaActivity.class.getName(), editor[0].getComponent().getClassName());
        // All three stages (upload, processing, download) must report done before the editor was
        // started.
        assertTrue(uploading.isUploaded && uploading.isProcessed && uploading.isDownloaded);
        assertNotNull(editor[0].getSerializableExtra("project"));
        return editor[0];
    }

    PriviViaActivity openEditor() throws Exception {
        Intent editorIntent = uploadToTheEditor();
        editorScreen = Robolectric.buildActivity(PriviViaActivity.class, editorIntent).setup();
        PriviViaActivity editor = editorScreen.get();
        // A non-null renderEngine marks the editor ready for the tab and effect calls the tests
        // make.
        Wait.until(() -> editor.renderEngine != null);
        return editor;
    }

    @Test
    public void animateTemplateUploadReachesTheEditorWhoseControlsChangeTheDispersionAndSaber() throws Exception {
        PriviViaActivity editor = openEditor();
        assertNotNull(editor.dispersion);

        // a preset from the effect tab
        Dispersion dot = editor.dispersions.get(1);
        // Preset 1 of the effect list, chosen through the adapter's listener as a tap does.
        editor.dispersionAdapter.listener.onDispersionClick(dot);
        assertEquals(dot.shape, editor.dispersion.shape);
        assertEquals(dot.id, editor.animateProject.dispersionInfo.id);

        // the density tab and its slider, as the user drags it
        editor.binding.tabTwoText.performClick();
        assertEquals(PriviViaActivity.TAB_DENSITY, editor.currentTab);
        Shadows.shadowOf(editor.binding.progressSeekBar).getOnSeekBarChangeListener()
                .onProgressChanged(editor.binding.progressSeekBar, 80, true);
        // The values are checked after the stop-tracking call, the call that ends a real drag.
        Shadows.shadowOf(editor.binding.progressSeekBar).getOnSeekBarChangeListener()
                .onStopTrackingTouch(editor.binding.progressSeekBar);
        assertEquals(0.8f, editor.dispersion.density, 0.001f);
        assertEquals(0.8f, editor.animateItem.dispersionBean.density, 0.001f);
        // Density must reach all three copies: the live dispersion, the item's dispersion bean,
        // and the project's dispersion info.
        assertEquals(0.8f, editor.animateProject.dispersionInfo.density, 0.001f);

        // the mode switch: outward to gathering in
        int mode = editor.dispersion.mode;
        editor.binding.tabFiveText.performClick();
        // The mode tab flips between 0 and 1: 1 becomes 0, and any other value becomes 1.
        assertEquals(mode == 1 ? 0 : 1, editor.dispersion.mode);
        assertEquals(editor.dispersion.mode, editor.animateItem.dispersionBean.mode);

        // the saber tab and a saber preset
        editor.binding.tabSixText.performClick();
        assertEquals(PriviViaActivity.TAB_SABER, editor.currentTab);
        SaberInfo saber = editor.saberInfos.get(1);
        editor.saberAdapter.onSelectListener.onItemClick(1, saber);
        assertEquals(saber, editor.selectedSaberInfo);
        assertNotNull(editor.animateItem.saberParamBean);
        assertEquals(saber, editor.animateProject.saberInfo);
    }

    @Test
    public void resettingTheEffectsPutsTheSaberHueSliderBackToTheTemplatesColour() throws Exception {
        PriviViaActivity editor = openEditor();
        // the stub templates carry no saber: the editor is given one as a template's own
        editor.originalSaberParam = editor.saberInfos.get(1).saberParamBean.clone();
        float[] hsv = new float[3];
        Color.colorToHSV(editor.originalSaberParam.body.getDiffuseColor(), hsv);
        // The slider shows hue as round((360 - h) / 3.6). For example, hue 0 gives 100, hue 180
        // gives 50, and hue 240 gives 33.
        int original = Math.round((360f - hsv[0]) / 3.6f);
        // 90 or 10 keeps the dragged position at least 40 away from the template's, so the reset
        // has a visible change to undo.
        int dragged = original < 50 ? 90 : 10;

        // the saber tab, its hue slider dragged away from the template's colour
        editor.binding.tabSixText.performClick();
        assertEquals(PriviViaActivity.TAB_SABER, editor.currentTab);
        Shadows.shadowOf(editor.binding.progressSeekBar).getOnSeekBarChangeListener()
                .onProgressChanged(editor.binding.progressSeekBar, dragged, true);
        // Calling the listener does not move the bar, so the position is set as well to match a
        // real drag.
        editor.binding.progressSeekBar.setProgress(dragged);
        assertEquals(dragged, editor.binding.progressSeekBar.getProgress());

        // reset: the template's saber comes back and the slider shows its hue
        editor.binding.backImage.performClick();
        assertEquals(editor.originalSaberParam.body.getDiffuseColor(), editor.saberParamBean.body.getDiffuseColor());
        assertEquals(original, editor.binding.progressSeekBar.getProgress());
    }

    @Test
    public void aProTemplatesStyledUserLayerTakesThePictureOverTheWholeCanvas() throws Exception {
        // 4002's user layer has art style 1 (a colour look-up table) and scaleType 1 (the whole
        // canvas). It is a pro template: in pay mode 0 (the app's own A/B setting) its purchase gate
        // comes before the result, not on the home
        EvviToManager evviTo = EvviToManager.getInstance();
        // The current pay mode is kept so the finally block can put it back whatever the upload
        // does.
        int payMode = evviTo.prefs.getInt(EvviToManager.KEY_PAY_MODE, -1);
        evviTo.prefs.putInt(EvviToManager.KEY_PAY_MODE, 0);
        PriviViaUploadActivity[] screen = new PriviViaUploadActivity[1];
        try {
            pickAnimateTemplateOnTheHome(4002, AlbumActivity.class);
            uploadToTheEditor(screen);
        } finally {
            evviTo.prefs.putInt(EvviToManager.KEY_PAY_MODE, payMode);
        }
        PriviViaUploadActivity uploading = screen[0];
        // The layer at layerIndex is the one the upload filled with the user's picture.
        Layer layer = uploading.project.layers.get(uploading.layerIndex);
        assertEquals(720, layer.width);
        // 720 by 1280: the whole-canvas scale type makes the layer as large as the canvas.
        assertEquals(1280, layer.height);
        // The styled picture, masked by the segmenter's (whole-picture) mask, is in the layer: opaque,
        // with the look-up table's colours
        Bitmap picture = BitmapFactory.decodeFile(uploading.imagePath);
        Bitmap inLayer = BitmapFactory.decodeFile(layer.getImagePath(uploading.project.id));
        assertEquals(picture.getWidth(), inLayer.getWidth());
        assertEquals(picture.getHeight(), inLayer.getHeight());
        // Checked at a corner point (10, 10) and at the centre.
        for (int[] at : new int[][]{{10, 10}, {picture.getWidth() / 2, picture.getHeight() / 2}}) {
            int styled = inLayer.getPixel(at[0], at[1]);
            assertEquals(0xFF, Color.alpha(styled));
            // Each layer pixel must be opaque and differ from the source pixel at the same point,
            // which shows the look-up table changed it.
            assertNotEquals(picture.getPixel(at[0], at[1]), styled);
        }
    }

    /** The device hands the preview its window surface once the editor shows. */
    static void showSurface(PriviViaActivity editor) throws Exception {
        showSurface(editor.binding.renderView);
    }

    static void showSurface(RenderSurfaceView view) throws Exception {
        // A surface over a new SurfaceTexture, which the fake holder hands to every callback.
        Surface surface = new Surface(new SurfaceTexture(0));
        ShadowSurfaceView.FakeSurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Surface getSurface() {
                return surface;
            }
        };
        // The callbacks are iterated from a copy, so one that adds or removes callbacks while
        // being called cannot break the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(Shadows.shadowOf((SurfaceView) view).getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceCreated(holder);
            // The view's own width and height are reported as the surface size.
            callback.surfaceChanged(holder, PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
        }
        // Waits until the view has taken the surface and set surfaceReady.
        Wait.until(() -> view.surfaceReady);
    }

    /** Save, then the GIF option of the save dialog. */
    static void saveAsGif(PriviViaActivity editor) throws Exception {
        // Save opens the SaveDialog, whose first option is the GIF.
        editor.binding.saveImage.performClick();
        Dialog save = ShadowDialog.getLatestDialog();
        assertTrue(save instanceof SaveDialog);
        ((ViewGroup) save.findViewById(com.calvinia.cartoon.R.id.dlg_options)).getChildAt(0).performClick();
        // saving turns true once the export has begun.
        Wait.until(() -> editor.saving);
    }

    @Test
    public void twoAnimateEditorsInTurnEachDissolveTheirOwnPicture() throws Exception {
        EvviToManager evviTo = EvviToManager.getInstance();
        int payMode = evviTo.prefs.getInt(EvviToManager.KEY_PAY_MODE, -1);
        // Pay mode 0 lets the pro template 4002 reach the editor; the finally block restores the
        // stored mode.
        evviTo.prefs.putInt(EvviToManager.KEY_PAY_MODE, 0);
        Intent first;
        try {
            pickAnimateTemplateOnTheHome(4002, AlbumActivity.class);
            first = uploadToTheEditor(new PriviViaUploadActivity[1]);
        } finally {
            evviTo.prefs.putInt(EvviToManager.KEY_PAY_MODE, payMode);
        }
        editorScreen = Robolectric.buildActivity(PriviViaActivity.class, first).setup();
        PriviViaActivity editor = editorScreen.get();
        Wait.until(() -> editor.renderEngine != null);
        // The editor's export path is its own user-layer picture, which is the dispersion's mask.
        assertEquals(editor.project.getUserLayerImagePath(), editor.exportPath);
        // Destroyed before the second editor opens. openEditor then replaces editorScreen, so
        // idle() tears down only the second one.
        editorScreen.pause().stop().destroy();

        // 4001 next: its own picture is the mask, not 4002's
        PriviViaActivity next = openEditor();
        assertNotNull(next.dispersion);
        assertEquals(next.project.getUserLayerImagePath(), next.exportPath);
    }

    @Test
    public void gifExportWritesTheAnimationAndTheResultScreenShowsIt() throws Exception {
        PriviViaActivity editor = openEditor();
        showSurface(editor);
        saveAsGif(editor);
        GifMaker running = editor.gifExporter;
        // the frames are rendered and read back on the preview's GL thread: 3 s of 4001 at 24 fps,
        // a frame every 42 ms
        Wait.until(() -> running.frameCount >= 36);
        Intent[] result = new Intent[1];
        Wait.until(() -> (result[0] = nextStarted()) != null);
        assertEquals(AnimateResultActivity.class.getName(), result[0].getComponent().getClassName());
        // The result intent carries state 1 and the path stored in the project's resultPathGif.
        assertEquals(1, result[0].getIntExtra("state", 0));
        String path = result[0].getStringExtra("path");
        assertEquals(path, editor.animateProject.resultPathGif);
        // After the export the editor is released: no longer saving, and preview back on.
        assertTrue(!editor.saving && editor.canPreview);

        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        try (ImageInputStream in = ImageIO.createImageInputStream(new File(path))) {
            reader.setInput(in);
            // the 3:4 canvas fitted into 512 x 512
            assertEquals(72, reader.getNumImages(true));
            assertEquals(384, reader.getWidth(0));
            // The 3:4 canvas fitted into 512 by 512 is 512 high and 512 × 3 / 4 = 384 wide.
            assertEquals(512, reader.getHeight(0));
        }

        AnimateResultActivity screen = Robolectric.buildActivity(AnimateResultActivity.class, result[0]).setup().get();
        assertTrue(!screen.isFinishing());
        assertEquals(android.view.View.VISIBLE, screen.binding.ivGif.getVisibility());
        // the GIF goes to the share chooser as a content URI of the app's file provider
        screen.binding.ivShare.performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        android.net.Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        // The authority is the package name plus ".fileprovider".
        assertEquals(app.getPackageName() + ".fileprovider", shared.getAuthority());
        // Runs the share's posted work before the next click.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        screen.binding.ivOneMore.performClick();
        // The "one more" button goes back to the album for a new photo.
        assertEquals(AlbumActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void cancellingAGifExportStopsItLeavesNoFileAndGivesTheEditorBack() throws Exception {
        PriviViaActivity editor = openEditor();
        showSurface(editor);
        // the GL thread is still busy with a frame while the user cancels
        CountDownLatch busy = new CountDownLatch(1);
        // This event holds the GL thread on the latch, so the export's frame work queues behind it
        // and no frame is written before the cancel.
        editor.binding.renderView.queueEvent(() -> {
            try {
                busy.await();
            } catch (InterruptedException ignored) {
            }
        });
        saveAsGif(editor);
        // The loading dialog shows while the export waits on the GL thread.
        assertTrue(editor.loadingDialog.isShowing());
        GifMaker running = editor.gifExporter;

        editor.loadingDialog.cancelListener.onCancel();
        // The cancel asks for confirmation, and dlg_right is the button that confirms it.
        editor.alertDialog.findViewById(com.calvinia.cartoon.R.id.dlg_right).performClick();
        Wait.until(() -> !editor.saving);
        // Preview is back on as soon as the cancel ends the save.
        assertTrue(editor.canPreview);

        busy.countDown();
        CountDownLatch exportDone = new CountDownLatch(1);
        // Queued after the export's own events, this countdown runs only once those have run. The
        // wait is capped at 20 s.
        editor.binding.renderView.queueEvent(exportDone::countDown);
        assertTrue(exportDone.await(20, TimeUnit.SECONDS));
        assertTrue(running.cancelled);
        assertEquals(0, running.frameCount);
        // Cancelled before any frame: the count stays 0 and the GIF file is removed.
        assertTrue(!new File(running.path).exists());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // A cancelled export starts no result screen.
        assertEquals(null, nextStarted());
    }

    @Test
    public void aGifSaveFromTheRecentTabThatCannotBeWrittenClosesItsLoadingAndSaysSo() throws Exception {
        // the editor's back saves the project and its history entry
        PriviViaActivity editor = openEditor();
        // Back saves the project and its history entry before the editor finishes.
        editor.onBackPressed();
        Wait.until(editor::isFinishing);
        // a file stands where the GIF's folder goes, so the GIF cannot be written
        File dcim = new File(android.os.Environment.getExternalStorageDirectory(), android.os.Environment.DIRECTORY_DCIM);
        // mkdirs must create DCIM, and a plain file is made where the GIF's folder goes.
        assertTrue(dcim.mkdirs() && new File(dcim, "ToonHub").createNewFile());
        app.home.view.HomeProjectsView page = saveGifFromTheRecentTab(editor.historyProject.id);
        // The failed write shows the save_failed toast once the loading closes.
        assertEquals(app.getString(com.calvinia.cartoon.R.string.save_failed), ShadowToast.getTextOfLatestToast());
    }

    /** The Recent tab's menu on a saved project, then one of its items (0 edit, 1 save). */
    static app.home.view.HomeProjectsView recentTabMenu(long id, int choice) throws Exception {
        List<Activity> screens = StartApp.run();
        MainActivity home = (MainActivity) screens.get(screens.size() - 1);
        home.bottomBar.recentTab.performClick();
        app.home.view.HomeProjectsView page = home.projectsPage;
        // Every entry with the id gets its menu opened; the last menu opened is the one clicked.
        for (com.calvinia.cartoon.bean.HistoryProject item : page.adapter.getDataList()) {
            if (item.id == id) {
                page.adapter.onMenuListener.onCallback(item);
            }
        }
        // clickOnItem chooses a menu item by index in the latest AlertDialog: 0 edit, 1 save.
        Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
        return page;
    }

    /** Save from the Recent tab, then the image (GIF) option, until the loading closes. */
    static app.home.view.HomeProjectsView saveGifFromTheRecentTab(long id) throws Exception {
        app.home.view.HomeProjectsView page = recentTabMenu(id, 1);
        // Save opens an AnimateSaveDialog, and its option 1 is the image (GIF).
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof app.dialog.AnimateSaveDialog);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(com.calvinia.cartoon.R.id.dlg_options)).getChildAt(1).performClick();
        // The loading dialog is read after the click because the click is what shows it.
        Dialog loading = page.loadingDialog;
        assertTrue(loading.isShowing());
        // Returns only when the loading has closed, whether the save worked or failed.
        Wait.until(() -> !loading.isShowing());
        return page;
    }

    @Test
    public void anAnimateProjectReopenedFromTheRecentTabHasItsLayerPictures() throws Exception {
        PriviViaActivity editor = openEditor();
        editor.onBackPressed();
        Wait.until(editor::isFinishing);
        // The first editor is destroyed and nulled before the reopened one takes editorScreen.
        editorScreen.pause().stop().destroy();
        editorScreen = null;
        // Menu item 0 is edit, which starts the editor for the saved project.
        recentTabMenu(editor.historyProject.id, 0);
        Intent[] reopen = new Intent[1];
        Wait.until(() -> (reopen[0] = nextStarted()) != null);
        assertEquals(PriviViaActivity.class.getName(), reopen[0].getComponent().getClassName());
        editorScreen = Robolectric.buildActivity(PriviViaActivity.class, reopen[0]).setup();
        PriviViaActivity reopened = editorScreen.get();
        Wait.until(() -> reopened.renderEngine != null);
        assertEquals(editor.project.layers.size(), reopened.project.layers.size());
        // the user's picture is the dispersion's mask again
        assertEquals(reopened.project.getUserLayerImagePath(), reopened.exportPath);
        for (int i = 0; i < editor.project.layers.size(); i++) {
            Layer saved = editor.project.layers.get(i);
            Layer layer = reopened.project.layers.get(i);
            // Each layer keeps its image name.
            assertEquals(saved.image, layer.image);
            Bitmap picture = BitmapFactory.decodeFile(layer.getImagePath(reopened.project.id));
            Bitmap before = BitmapFactory.decodeFile(saved.getImagePath(editor.project.id));
            assertEquals(before.getWidth(), picture.getWidth());
            // Each layer's picture matches the saved one in width and in its centre pixel.
            host.Pictures.assertSameColour(before.getPixel(before.getWidth() / 2, before.getHeight() / 2),
                    picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
        }
    }

    @Test
    public void aDustProjectsGifFromTheRecentTabExportsItsOwnDispersionAndMask() throws Exception {
        PriviViaActivity editor = openEditor();
        // Preset 1 is applied as a tap would apply it.
        Dispersion dust = editor.dispersions.get(1);
        editor.dispersionAdapter.listener.onDispersionClick(dust);
        // the preset's shape ships with the app where the renderer reads it
        assertNotNull(BitmapFactory.decodeFile(editor.dispersion.getShapePath()));
        editor.onBackPressed();
        Wait.until(editor::isFinishing);
        editorScreen.pause().stop().destroy();
        // a second project's editor: its mask is the last one made
        PriviViaActivity second = openEditor();
        // DispersionExporter.exportPath is shared and now holds the second project's picture.
        assertEquals(second.project.getUserLayerImagePath(), DispersionExporter.exportPath);

        // Saving the first project's GIF from the Recent tab must work from its saved data, not
        // from the last editor's.
        saveGifFromTheRecentTab(editor.historyProject.id);
        com.calvinia.cartoon.bean.ProjectAnimate saved = (com.calvinia.cartoon.bean.ProjectAnimate)
                ProjectManager.getInstance().getProject(editor.historyProject.id);
        assertTrue(new File(saved.resultPathGif).length() > 0);
        // The saved project keeps the preset chosen in its editor.
        assertEquals(dust.id, saved.dispersionInfo.id);
        // the export's mask is this project's picture (no segment mask on a low-memory host)
        assertEquals(saved.project.getUserLayerImagePath(), DispersionExporter.exportPath);
    }

    @Test
    public void mp4ExportRunsThroughItsCodeToItsOwnErrorPath() throws Exception {
        PriviViaActivity editor = openEditor();
        // Share opens a SaveOptionDialog, and its option 0 starts the MP4 export.
        editor.binding.shareImage.performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        assertTrue(options instanceof SaveOptionDialog);
        ((ViewGroup) options.findViewById(com.calvinia.cartoon.R.id.dlg_options)).getChildAt(0).performClick();
        // No video encoder under Robolectric: the export ends with its failure status
        Wait.until(() -> ShadowToast.getLatestToast() != null);
        // the export that ran, as the loading dialog's cancel holds it (the editor lets go of it)
        ExportProcessor export = ((app.privivia.CancelSaveListener) editor.loadingDialog.cancelListener).params;
        assertTrue(export.isFinished());
        assertEquals(app.getString(com.calvinia.cartoon.R.string.generate_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted());
        // the editor is usable again: no loading dialog, preview on, save button free
        assertTrue(!editor.loadingDialog.isShowing() && !editor.saving && editor.canPreview);
        // The save button is no longer selected, so it can be pressed again.
        assertTrue(!editor.binding.saveImage.isSelected());
    }

    @Test
    public void aTemplatePackCutShortOnDiskIsReportedAsFailedNotReady() throws Exception {
        AnimateTemplateProject pack = new AnimateTemplateProject("cut_short");
        // a pack whose copy stopped halfway: a real zip, only its first half on disk
        java.io.ByteArrayOutputStream whole = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(whole)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("template.json"));
            // 8192 bytes of letters filled by the loop, enough to give the zip an entry with real
            // content.
            byte[] text = new byte[8192];
            for (int i = 0; i < text.length; i++) {
                text[i] = (byte) ('a' + i * 7 % 26);
            }
            zip.write(text);
            zip.closeEntry();
        }
        File zipFile = new File(pack.getFileZipPath());
        zipFile.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(zipFile)) {
            // Only the first half of the complete zip's bytes is written to the pack's zip path.
            out.write(whole.toByteArray(), 0, whole.size() / 2);
        }
        DownloadState[] reported = new DownloadState[1];
        // The callback keeps the last state it is given; FAIL is expected, not a ready state.
        AnimateProjectLoader.instance.prepareTemplate(pack, (tag, done, total, state) -> reported[0] = state);
        assertEquals(DownloadState.FAIL, reported[0]);
    }

    @Test
    public void uploadWhosePictureIsGoneSaysLoadingFailedAndLeaves() throws Exception {
        // The image path names a cache file this test never creates.
        Intent upload = new Intent(app, PriviViaUploadActivity.class)
                .putExtra("imagePath", new File(app.getCacheDir(), "gone.jpg").getAbsolutePath());
        PriviViaUploadActivity uploading = Robolectric.buildActivity(PriviViaUploadActivity.class, upload).setup().get();
        // Idling lets the screen act on the missing file.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(uploading.isFinishing());
        // The screen finishes and shows the load_error toast.
        assertEquals(app.getString(com.calvinia.cartoon.R.string.load_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void testScreenSavesItsPreviewThroughTheSaveDialogToTheExportsOwnEnd() throws Exception {
        Intent intent = new Intent(app, TestPriviViaActivity.class).putExtra("imagePath", picture("privivia_test.jpg"));
        ActivityController<TestPriviViaActivity> screen = Robolectric.buildActivity(TestPriviViaActivity.class, intent).setup();
        TestPriviViaActivity test = screen.get();
        try {
            // The test screen's timer must exist before the surface is handed over, and its
            // renderer appears after.
            Wait.until(() -> test.timer != null);
            showSurface(test.binding.renderView);
            Wait.until(() -> test.dispersionRenderer != null);
            test.binding.shareImage.performClick();
            Dialog save = ShadowDialog.getLatestDialog();
            // Share opens the screen's own saveDialog, and option 0 starts the export.
            assertTrue(save == test.saveDialog && save.isShowing());
            ((ViewGroup) save.findViewById(com.calvinia.cartoon.R.id.dlg_options)).getChildAt(0).performClick();
            // No video encoder under Robolectric: the export ends with its failure status and closes the dialog
            Wait.until(() -> !save.isShowing() && ShadowToast.getLatestToast() != null);
            assertEquals(app.getString(com.calvinia.cartoon.R.string.privivia_export_failed), ShadowToast.getTextOfLatestToast());
            assertEquals(null, nextStarted());
        } finally {
            // Torn down here because this screen is not held in editorScreen, which idle() would
            // otherwise handle.
            screen.pause().stop().destroy();
        }
    }

    /** Animation frames as the export reads them: a bar moving across a gradient. */
    static Bitmap frame(int i) {
        int w = 96, h = 128;
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // The bar covers x from 20i to 20i + 15. For i = 0 that is x 0 to 15; for i = 3 it
                // is x 60 to 75.
                boolean bar = x >= i * 20 && x < i * 20 + 16;
                // Outside the bar, green grows with x and blue with y, while red stays 0.
                pixels[y * w + x] = bar ? Color.RED : Color.rgb(0, x * 255 / w, y * 255 / h);
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void gifWriterTurnsExportFramesIntoAGifThatDecodes() throws Exception {
        GifExporter exporter = new GifExporter();
        String path = new File(app.getCacheDir(), "gif/out.gif").getAbsolutePath();
        boolean[] done = new boolean[1];
        exporter.callback = (success, file) -> done[0] = success && file.equals(path);
        // As GifExportRunnable drives it: the fast fixed palette, one frame per 1000 / fps ms
        assertTrue(exporter.start(96, 128, path, GifEncoder.EncodingType.ENCODING_TYPE_SIMPLE_FAST));
        for (int i = 0; i < 4; i++) {
            // 42 ms per frame, as 1000 / 24 rounds.
            assertTrue(exporter.addFrame(frame(i), 42));
        }
        assertTrue(exporter.finish());
        assertTrue(done[0]);

        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        try (ImageInputStream in = ImageIO.createImageInputStream(new File(path))) {
            reader.setInput(in);
            assertEquals(4, reader.getNumImages(true));
            BufferedImage first = reader.read(0);
            assertEquals(96, first.getWidth());
            assertEquals(128, first.getHeight());
            // the moving bar is red in frame 0 at x = 5 and gone there in frame 3
            assertTrue(((first.getRGB(5, 64) >> 16) & 0xFF) > 200);
            BufferedImage last = reader.read(3);
            // By frame 3 the bar has moved to x 60 to 75, so x = 5 shows the gradient with red
            // near 0.
            assertTrue(((last.getRGB(5, 64) >> 16) & 0xFF) < 200);
        }
    }
}
