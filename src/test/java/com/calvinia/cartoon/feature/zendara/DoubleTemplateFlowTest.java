/*
 * End-to-end Robolectric tests of the double-face and single-mix template flows, each against a
 * local StubServer that serves src/main/assets. A test taps a home tile, or selects a template
 * directly, and walks through import, album, face recognition, upload, the purchase guide and the
 * editor. It then decodes the saved result picture and compares pixels with the template
 * background and the known face colours. The helper pictures draw solid ovals as faces on
 * gradients, so the face colours are exact. Server, prefs and static template state are set up
 * before and reset after every test. A double import's slots must both be filled before its
 * confirm button starts the upload.
 */
package com.calvinia.cartoon.feature.zendara;

import static org.junit.Assert.assertEquals;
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
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.calvinia.cartoon.bean.DoubleMixItem;
import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.bean.MixItem;
import com.calvinia.cartoon.databinding.ActivityEditLocalBinding;
import com.calvinia.cartoon.feature.album.AlbumActivity;
import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity;
import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;
import com.calvinia.cartoon.feature.home.MainActivity;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItemAdapter;
import com.calvinia.cartoon.feature.purchase.PurchaseGuideActivity;
import com.calvinia.cartoon.feature.result.ResultActivity;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleAlbumActivity;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleFaceRecognitionActivity;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleImportActivity;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleUploadActivity;
import com.calvinia.cartoon.feature.zendara.doubletemplate.FaceRecognitionSelectRectView;
import com.garviria.picsfeature.bean.layer.Layer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.edit.util.ImageUtils;
import app.util.CanvasRect;
import app.evvito.EvviToManager;
import app.manager.BillingManager;
import app.manager.SelectedTemplate;
import app.zendara.doubletemplate.callbacks.ZendaRaHelper;
import host.Pictures;
import host.StartApp;
import host.Wait;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DoubleTemplateFlowTest {
    /**
     * One server per test, started in startServer and stopped in stopServer.
     */
    StubServer server;
    public Application app;

    @Before
    public void startServer() {
        // Port 0 lets the system pick a free port, which server.port() reads back for the URL.
        server = StubServer.start(0, new File("src/main/assets"));
        // Set before any screen is built, so every screen in the test sees this run's port.
        System.setProperty("cartoon.server", "http://127.0.0.1:" + server.port() + "/");
        System.setProperty("host.quietMs", "3000");
        app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // These stored values are set again before each test instead of being left over from an
        // earlier one.
        EvviToManager.getInstance().prefs.putInt(EvviToManager.KEY_PAY_MODE, 0);
        EvviToManager.getInstance().prefs.putBoolean(EvviToManager.KEY_GUIDE_SHOWN, false);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @After
    public void clearTemplate() {
        // isVip is a static field that one test sets to true, so it is cleared here.
        BillingManager.isVip = false;
        SelectedTemplate.instance.clear();
        ZendaRaHelper.instance = null;
    }

    /** A picture with a drawn face-like shape on a gradient; twice as wide, two of them. */
    public String picture(String name, int from, int to) throws Exception {
        // Width 360 is below 960, so the helper draws a single white face in the middle.
        return picture(name, 360, from, to, Color.WHITE);
    }

    public String picture(String name, int width, int from, int to, int face) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // The gradient runs diagonally from corner to corner, and CLAMP holds the end colours
        // beyond that line.
        paint.setShader(new LinearGradient(0, 0, width, 480, from, to, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, 480, paint);
        paint.setShader(null);
        paint.setColor(face);
        // a face in the middle, or in the middle of each half of a picture twice as wide as high
        int parts = width >= 960 ? 2 : 1;
        for (int i = 0; i < parts; i++) {
            // cx = width·(2i+1)/(2·parts): width 960 gives centres at 240 and 720, and width 360
            // gives 180; each oval is 140 wide and spans y 120 to 300.
            float cx = width * (i * 2 + 1) / (2f * parts);
            canvas.drawOval(cx - 70, 120, cx + 70, 300, paint);
        }
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the face colour stays exact, which the exact Color.YELLOW
            // comparisons in the two-face test depend on.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * Builds a tile with only an id and a type and marks it selected, which skips the home screen.
     */
    void select(int id, int type) {
        HomeToonItem tile = new HomeToonItem();
        tile.id = id;
        tile.type = type;
        SelectedTemplate.instance.select(tile);
    }

    Intent nextStarted() {
        // Pops the latest recorded start, or gives null when nothing was started, as the
        // unreadable-photo test checks.
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    /** Album -> face recognition for one slot; the face page's result goes back to the import page. */
    public int importFace(DoubleImportActivity importPage, boolean first, String photo) throws Exception {
        (first ? importPage.binding.face1Layout : importPage.binding.face2Layout).performClick();
        // The slot click must open the double album; the picked item is built directly from the
        // path, at position 1, instead of coming from the media store.
        Intent albumIntent = nextStarted();
        assertEquals(DoubleAlbumActivity.class.getName(), albumIntent.getComponent().getClassName());
        DoubleAlbumActivity album = Robolectric.buildActivity(DoubleAlbumActivity.class, albumIntent).setup().get();
        album.albumAdapter.onSelectListener.onItemClick(1, new FileItem(photo, new File(photo).getName(), "0", 0L));

        Intent faceIntent = Wait.nextStarted();
        assertEquals(DoubleFaceRecognitionActivity.class.getName(), faceIntent.getComponent().getClassName());
        // The flag is checked because the result is relayed to the import page by hand below.
        assertTrue((faceIntent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        DoubleFaceRecognitionActivity face = Robolectric.buildActivity(DoubleFaceRecognitionActivity.class, faceIntent).setup().get();
        // The face page finishes itself when done, so the test polls isFinishing before reading
        // its result.
        Wait.until(face::isFinishing);
        ShadowActivity shadow = Shadows.shadowOf(face);
        // FLAG_ACTIVITY_FORWARD_RESULT: the album's caller receives the face page's result
        Shadows.shadowOf(importPage).receiveResult(albumIntent, shadow.getResultCode(), shadow.getResultIntent());
        // Callers compare this code with RESULT_OK or RESULT_CANCELED.
        return shadow.getResultCode();
    }

    /** Taps the home tile of this template; the intent of the screen it opens. */
    /** taps both faces of the recognition page, then next, and hands its result to the import page */
    static void tapBothFaces(DoubleFaceRecognitionActivity face, DoubleImportActivity importPage, Intent albumIntent) throws Exception {
        // Each tap is a down and an up at the same point, placed at a face rect's centre offset by
        // the activity's scaleX and scaleY.
        FaceRecognitionSelectRectView rects = face.binding.selectRectView;
        for (RectF rect : rects.faceRects) {
            float x = rect.centerX() + face.scaleX;
            float y = rect.centerY() + face.scaleY;
            face.binding.touchMatrixView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            face.binding.touchMatrixView.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        }
        // hintText serves as the page's next button; the page then finishes, and its result goes
        // to the import page as in importFace.
        face.binding.hintText.performClick();
        Wait.until(face::isFinishing);
        ShadowActivity shadow = Shadows.shadowOf(face);
        Shadows.shadowOf(importPage).receiveResult(albumIntent, shadow.getResultCode(), shadow.getResultIntent());
    }

    Intent tapHomeTile(int id) throws Exception {
        List<Activity> screens = StartApp.run();
        MainActivity home = (MainActivity) screens.get(screens.size() - 1);
        HomeToonItemAdapter adapter = home.homePage.trendingAdapter;
        HomeToonItem tile = null;
        // Finds the home tile with the given id and clicks it through the adapter's listener.
        for (HomeToonItem item : adapter.dataList) {
            if (item.id == id) {
                tile = item;
            }
        }
        adapter.onSelectListener.onItemClick(adapter.dataList.indexOf(tile), tile);
        return Wait.nextStarted();
    }

    /**
     * Kept after saved() returns, so a test can inspect the editor's project layers.
     */
    EditLocalActivity editor;

    /** The upload screen asks for the free trial first; closing it goes on to the editor, whose save gives the result picture. */
    Bitmap resultOf(Activity upload) throws Exception {
        // The purchase guide must open first, and cancelling it is what moves the upload on to the
        // editor.
        Intent guide = Wait.nextStarted();
        assertEquals(PurchaseGuideActivity.class.getName(), guide.getComponent().getClassName());
        Shadows.shadowOf(upload).receiveResult(guide, Activity.RESULT_CANCELED, null);
        return saved(Wait.nextStarted());
    }

    /** The editor's save: the result picture. */
    Bitmap saved(Intent edit) throws Exception {
        assertEquals(EditLocalActivity.class.getName(), edit.getComponent().getClassName());
        editor = Robolectric.buildActivity(EditLocalActivity.class, edit).setup().get();
        ActivityEditLocalBinding b = editor.binding;
        // The listener is called by hand with a new texture sized to the view, so the editor goes
        // on as if its surface had appeared.
        b.renderView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), b.renderView.getWidth(), b.renderView.getHeight());
        b.tvSave.performClick();
        Intent result = Wait.nextStarted();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // The result screen receives the saved file's path in the "imagePath" extra.
        return BitmapFactory.decodeFile(result.getStringExtra("imagePath"));
    }

    /** The result pixel at a point of the template's canvas (the result may be saved smaller). */
    static int at(Bitmap result, int canvasWidth, float x, float y) {
        // s maps canvas coordinates onto the saved bitmap: a 1080-wide canvas saved 540 wide gives
        // s = 0.5, so point (300, 400) reads pixel (150, 200).
        float s = result.getWidth() / (float) canvasWidth;
        return result.getPixel((int) (x * s), (int) (y * s));
    }

    static boolean isColour(int expected, int actual) {
        return Pictures.sameColour(expected, actual, 40);
    }

    static void assertColour(int expected, int actual) {
        Pictures.assertSameColour(expected, actual, 40);
    }

    /** The template background picture of the stand-in server. */
    static Bitmap serverPicture(String path) {
        // Resolved against the working directory, from the server's resource tree.
        return BitmapFactory.decodeFile(new File("stubs/res", path).getAbsolutePath());
    }

    @Test
    public void twoPhotosFromTheHomeTileLandEachInItsTemplateFaceRect() throws Exception {
        Intent importIntent = tapHomeTile(7001);
        assertEquals(DoubleImportActivity.class.getName(), importIntent.getComponent().getClassName());
        DoubleImportActivity importPage = Robolectric.buildActivity(DoubleImportActivity.class, importIntent).setup().get();
        // Confirm stays disabled until both face slots hold a model.
        assertTrue(!importPage.binding.confirmButton.isEnabled());
        // two photos: one face each
        assertEquals(View.GONE, importPage.binding.importBothButton.getVisibility());

        // Different face colours on different gradients let the result check tell the two slots
        // apart.
        assertEquals(Activity.RESULT_OK, importFace(importPage, true, picture("left.png", 360, Color.RED, Color.BLUE, Color.YELLOW)));
        assertNotNull(importPage.faceModel1);
        assertEquals(Activity.RESULT_OK, importFace(importPage, false, picture("right.png", 360, Color.GREEN, Color.BLACK, Color.MAGENTA)));
        assertNotNull(importPage.faceModel2);
        assertTrue(importPage.binding.confirmButton.isEnabled());

        importPage.binding.confirmButton.performClick();
        Intent uploadIntent = nextStarted();
        assertEquals(DoubleUploadActivity.class.getName(), uploadIntent.getComponent().getClassName());
        Bitmap result = resultOf(Robolectric.buildActivity(DoubleUploadActivity.class, uploadIntent).setup().get());

        DoubleMixItem mixItem = SelectedTemplate.instance.doubleMixItem;
        Bitmap bg = serverPicture("double_mix_res/background/" + mixItem.bg);
        int[] faces = {Color.YELLOW, Color.MAGENTA};
        for (int i = 0; i < 2; i++) {
            // Slot i is checked against the template's i-th portrait face rect.
            CanvasRect rect = mixItem.mixPortraitParamList.get(i).faceRect;
            // the face in the middle of its rect, the template around it: outside the rect and
            // in the rect's corner, which the mask takes away
            assertColour(faces[i], at(result, mixItem.width, rect.x + rect.width / 2, rect.y + rect.height / 2));
            // A point 6 px into the rect's corner must show the background, because the mask
            // removes the photo there.
            assertColour(bg.getPixel((int) rect.x + 6, (int) rect.y + 6), at(result, mixItem.width, rect.x + 6, rect.y + 6));
            // A point 40 px above the rect must show the background as well.
            assertColour(bg.getPixel((int) rect.x + 6, (int) rect.y - 40), at(result, mixItem.width, rect.x + 6, rect.y - 40));
        }
    }

    @Test
    public void onePhotoWithTwoFacesFromTheHomeTileGetsACartoonOverEachFace() throws Exception {
        Intent importIntent = tapHomeTile(7002);
        DoubleImportActivity importPage = Robolectric.buildActivity(DoubleImportActivity.class, importIntent).setup().get();
        assertEquals(View.VISIBLE, importPage.binding.importBothButton.getVisibility());
        importPage.binding.importBothButton.performClick();

        // two people side by side in one photo
        String photo = picture("pair.png", 960, Color.RED, Color.BLUE, Color.YELLOW);
        Intent albumIntent = nextStarted();
        DoubleAlbumActivity album = Robolectric.buildActivity(DoubleAlbumActivity.class, albumIntent).setup().get();
        album.albumAdapter.onSelectListener.onItemClick(1, new FileItem(photo, "pair.png", "0", 0L));
        Intent faceIntent = Wait.nextStarted();
        DoubleFaceRecognitionActivity face = Robolectric.buildActivity(DoubleFaceRecognitionActivity.class, faceIntent).setup().get();
        // Face rects are read only after recognition has initialized.
        Wait.until(() -> face.initialized);
        // the user taps both faces, then next
        assertEquals(2, face.binding.selectRectView.faceRects.size());
        tapBothFaces(face, importPage, albumIntent);

        Intent uploadIntent = nextStarted();
        assertEquals(DoubleUploadActivity.class.getName(), uploadIntent.getComponent().getClassName());
        // The default of 2 means that reading 1 proves the extra was set to a single source.
        assertEquals(1, uploadIntent.getIntExtra("sourceCount", 2));
        Bitmap result = resultOf(Robolectric.buildActivity(DoubleUploadActivity.class, uploadIntent).setup().get());

        DoubleMixItem mixItem = SelectedTemplate.instance.doubleMixItem;
        Bitmap bg = serverPicture("double_mix_res/background/" + mixItem.bg);
        // the photo fills the canvas' width, centred, and each cartoon covers its face: the
        // face's colour where the photo has its faces and nowhere else, the template around it
        Bitmap shown = BitmapFactory.decodeFile(photo);
        // src is where the 2:1 photo sits on the template canvas, and ratio converts photo pixels
        // to canvas pixels.
        CanvasRect src = ImageUtils.getDefaultSrcRect(mixItem.width, mixItem.height, 2f);
        float ratio = src.width / shown.getWidth();
        int faces = 0;
        // A 20 px grid over the canvas that skips a 60 px margin on every side.
        for (int y = 60; y < mixItem.height - 60; y += 20) {
            for (int x = 60; x < mixItem.width - 60; x += 20) {
                int pixel = at(result, mixItem.width, x, y);
                // Rows above or below the photo must show the template background.
                if (y < src.y || y >= src.y + src.height) {
                    assertColour(bg.getPixel(x, y), pixel);
                } else {
                    // points near a face's edge are left out
                    int around = 0;
                    for (int d = -1; d <= 1; d += 2) {
                        // Each canvas point is mapped back into the photo, and the points 8 px
                        // left, right, above and below it are tested for yellow, so around ends up
                        // from 0 to 4.
                        around += shown.getPixel((int) ((x - src.x) / ratio) + d * 8, (int) ((y - src.y) / ratio)) == Color.YELLOW ? 1 : 0;
                        around += shown.getPixel((int) ((x - src.x) / ratio), (int) ((y - src.y) / ratio) + d * 8) == Color.YELLOW ? 1 : 0;
                    }
                    // Only 4 (inside a face, which must be yellow) and 0 (outside, which must not
                    // be) are checked; 1 to 3 mark edge points and are skipped.
                    if (around % 4 == 0) {
                        assertEquals("face at " + x + "," + y, around == 4, isColour(Color.YELLOW, pixel));
                        faces += around / 4;
                    }
                }
            }
        }
        // More than 40 inside points shows the loop really checked the faces and did not skip them
        // all.
        assertTrue(faces > 40);
        // the cartoons themselves are feathered through OpenGL, which draws nothing on this host:
        // their layers lie over the faces
        int cartoons = 0;
        for (Layer layer : editor.project.layers) {
            if (layer.isUserPicture) {
                float[] pos = layer.pos; // left-bottom, right-bottom, left-top, right-top
                // The layer centres are expected at a quarter and three quarters of src's width,
                // within 20 px, which takes the user-picture layers to be in left-to-right order;
                // pos[4]/pos[2] and pos[5]/pos[1] are opposite corners.
                assertEquals(src.x + src.width * (cartoons * 2 + 1) / 4, (pos[4] + pos[2]) / 2, 20);
                assertEquals(src.y + src.height / 2, (pos[5] + pos[1]) / 2, 20);
                cartoons++;
            }
        }
        assertEquals(2, cartoons);
    }

    /** Back from the upload page to an import page made again, start keeps the one-photo merge. */
    @Test
    public void twoFacesOfOnePhotoStillGoAsOneSourceAfterTheImportPageIsMadeAgain() throws Exception {
        Intent importIntent = tapHomeTile(7002);
        // The controller is kept so that this same import page can be recreated later.
        ActivityController<DoubleImportActivity> controller = Robolectric.buildActivity(DoubleImportActivity.class, importIntent).setup();
        DoubleImportActivity importPage = controller.get();
        importPage.binding.importBothButton.performClick();
        String photo = picture("pair.png", 960, Color.RED, Color.BLUE, Color.YELLOW);
        Intent albumIntent = nextStarted();
        DoubleAlbumActivity album = Robolectric.buildActivity(DoubleAlbumActivity.class, albumIntent).setup().get();
        album.albumAdapter.onSelectListener.onItemClick(1, new FileItem(photo, "pair.png", "0", 0L));
        DoubleFaceRecognitionActivity face = Robolectric.buildActivity(DoubleFaceRecognitionActivity.class, Wait.nextStarted()).setup().get();
        Wait.until(() -> face.initialized);
        tapBothFaces(face, importPage, albumIntent);
        // Tapping both faces leads straight to the upload page, with a single source.
        assertEquals(1, nextStarted().getIntExtra("sourceCount", 2));

        // recreate destroys the activity and builds it again from saved state; confirm on the new
        // instance must still send a single source.
        controller.recreate();
        controller.get().binding.confirmButton.performClick();
        Intent again = nextStarted();
        assertEquals(DoubleUploadActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(1, again.getIntExtra("sourceCount", 2));
    }

    @Test
    public void mixTileBuildsAResultWithTheFaceInTheTemplatesFacePlace() throws Exception {
        Intent albumIntent = tapHomeTile(2001);
        assertEquals(AlbumActivity.class.getName(), albumIntent.getComponent().getClassName());
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, albumIntent).setup().get();
        File photo = Pictures.portrait("mix.jpg");
        album.photoAdapter.onSelectListener.onItemClick(1, new FileItem(photo.getAbsolutePath(), photo.getName(), "0", 0L));
        Intent recognition = Wait.nextStarted();
        FaceRecognitionActivity faces = Robolectric.buildActivity(FaceRecognitionActivity.class, recognition).setup().get();
        // The layout panel becoming visible marks that recognition has finished and next can be
        // pressed.
        Wait.until(() -> faces.binding.layoutPanel.getVisibility() == View.VISIBLE);
        faces.binding.btnNext.performClick();
        Intent uploadIntent = Wait.nextStarted();
        assertEquals(ZendaRaUploadActivity.class.getName(), uploadIntent.getComponent().getClassName());
        Bitmap result = resultOf(Robolectric.buildActivity(ZendaRaUploadActivity.class, uploadIntent).setup().get());

        MixItem mixItem = SelectedTemplate.instance.mixItem;
        Bitmap bg = serverPicture("mix_res/background/" + mixItem.bg);
        // the template pins the eyes (74, 77); the face lies between and below them
        PointF eye1 = mixItem.getKeyPoint1();
        PointF eye2 = mixItem.getKeyPoint2();
        // A point 60 px below the midpoint of the two eyes must show the expected face colour, and
        // (540, 1300) must match the background.
        assertColour(0xFFE0B090, at(result, mixItem.width, (eye1.x + eye2.x) / 2, eye1.y + 60));
        assertColour(bg.getPixel(540, 1300), at(result, mixItem.width, 540, 1300));
    }

    /** 2002's result layer has neither material nor LUT: the flattened project goes on as it is. */
    @Test
    public void aMixWithAnEmptyResultLayerReachesTheEditorAndSaves() throws Exception {
        // 2002 is a pro template
        BillingManager.isVip = true;
        // Type 2 is selected directly, which skips the home screen.
        select(2002, 2);
        String photo = Pictures.portrait("neon.jpg").getAbsolutePath();
        // as UploadNavigateTask builds it for fromType 2
        Intent intent = new Intent(app, ZendaRaUploadActivity.class).putExtra("sourcePath", photo)
                .putExtra("imagePath", photo).putExtra("userSrcPath", photo).putExtra("scaledUserSrcPath", photo);
        // Unlike resultOf, no purchase guide is handled here: the next start is taken straight as
        // the editor.
        Robolectric.buildActivity(ZendaRaUploadActivity.class, intent).setup();
        Bitmap result = saved(Wait.nextStarted());
        // the photo is the background (bgType 1), its height follows the photo
        assertEquals(1080 * 800 / 600, result.getHeight() * 1080 / result.getWidth(), 2);
    }

    /** The page made again after the purchase page was opened skips its setup; back still asks before leaving. */
    @Test
    public void backOnTheMixUploadPageMadeAgainAfterThePurchasePageAsksBeforeLeaving() throws Exception {
        select(2002, 2);
        String photo = Pictures.portrait("again.jpg").getAbsolutePath();
        Intent intent = new Intent(app, ZendaRaUploadActivity.class).putExtra("sourcePath", photo)
                .putExtra("imagePath", photo).putExtra("userSrcPath", photo).putExtra("scaledUserSrcPath", photo);
        Bundle saved = new Bundle();
        // Passing the key in the saved bundle makes onCreate see it as a page created again after
        // the purchase page opened.
        saved.putBoolean("hasEnterPurchaseKey", true);
        ZendaRaUploadActivity upload = Robolectric.buildActivity(ZendaRaUploadActivity.class, intent).setup(saved).get();
        upload.onBackPressed();
        // Back must show the exit dialog instead of finishing the page.
        assertTrue(upload.exitDialogShown);
        assertTrue(!upload.isFinishing());
    }

    @Test
    public void aPhotoThatCannotBeReadLeavesTheSlotEmptyAndStartDisabled() throws Exception {
        select(7001, 7);
        DoubleImportActivity importPage = Robolectric.buildActivity(DoubleImportActivity.class).setup().get();

        File broken = new File(app.getCacheDir(), "broken.png");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            // Bytes that no image decoder can read as a picture.
            out.write("not a picture".getBytes("UTF-8"));
        }
        // Face recognition must cancel, so importFace returns RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, importFace(importPage, true, broken.getAbsolutePath()));
        assertEquals(null, importPage.faceModel1);
        assertTrue(!importPage.binding.confirmButton.isEnabled());
        importPage.binding.confirmButton.performClick();
        // With the slot empty, confirm starts nothing, and nextStarted gives null.
        assertEquals(null, nextStarted());
    }
}
