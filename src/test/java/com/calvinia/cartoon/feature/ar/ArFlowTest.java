/*
 * Drives the AR effect screens under Robolectric by chaining activities: each test builds a screen
 * from the intent the previous one started, pulled off the application shadow by waitForStarted.
 * Before each test a StubServer serving the app's assets is started and its port is published
 * through the cartoon.server system property. After each test the main looper is drained before
 * the server stops. The helpers write a 480x640 JPEG and a truncated MP4 header into the cache
 * dir. They also install a MediaStore provider whose query rows and last insert the tests control
 * and inspect.
 */
package com.calvinia.cartoon.feature.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Size;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraState;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.feature.home.MainActivity;
import com.google.common.util.concurrent.ListenableFuture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.ar.feature.effect.EffectEngine;
import app.dialog.SimpleDialog;
import app.manager.MediaManager;
import app.util.FileUtils;
import app.util.StoragePaths;
import host.StartApp;
import host.Wait;
import stub.server.StubServer;

/**
 * The AR effect screens. Robolectric's camera delivers no picture (README), so a taken photo is
 * stood for by the intent ArEditActivity builds after a capture (LaunchNextActivityTask:
 * ArLoadingActivity with "imagePath" and "effectMode"); everything after it runs as the app joins it.
 */
@RunWith(RobolectricTestRunner.class)
public class ArFlowTest {
    /**
     * Started per test on port 0, with the real port read back through port() and written into
     * cartoon.server.
     */
    StubServer server;
    Application app;

    @Before
    public void setUp() {
        server = StubServer.start(0, new File("src/main/assets"));
        System.setProperty("cartoon.server", "http://127.0.0.1:" + server.port() + "/");
        System.setProperty("host.quietMs", "3000");
        app = RuntimeEnvironment.getApplication();
        // A device always runs ButterKnife's re-enable post; Robolectric drops one left pending at
        // the end of an earlier test, which would leave every ButterKnife click ignored
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, which is why setBoolean takes a null receiver.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // A reflection failure fails the test at setup instead of leaving later clicks
            // silently ignored.
            throw new AssertionError(e);
        }
    }

    @After
    public void tearDown() {
        // ButterKnife re-enables clicks by a main-thread post; run it before Robolectric drops it
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Stopped only after the queued main-thread work has run.
        server.stop();
    }

    /**
     * Pops the next intent from the application shadow's started-activity queue, so each call
     * consumes one intent and returns null once the queue is empty.
     */
    Intent nextStarted() {
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    /**
     * Polls through Wait.until, draining the started queue until an intent for cls turns up;
     * intents for other screens pulled off on the way are dropped. The one-slot array lets the
     * lambda store the match, since a lambda can only capture effectively final locals.
     */
    Intent waitForStarted(Class<? extends Activity> cls) throws InterruptedException {
        Intent[] found = new Intent[1];
        Wait.until(() -> {
            Intent next = nextStarted();
            // Intents without a component are skipped, as are those for other classes.
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A picture with detail (a face for the detector stand-in) or a plain one (no face). */
    String picture(String name, boolean detail) throws Exception {
        // Fills the pixels one by one and writes them as a JPEG at quality 90, returning the
        // absolute path. With detail, the pixels inside an ellipse centred on (240, 320), with
        // half-axes 110 and 140, get one colour and the rest a gradient; without detail, every
        // pixel is grey.
        int w = 480, h = 640;
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // a gradient with a darker oval in the middle, or one grey
                boolean oval = Math.pow((x - w / 2.0) / 110, 2) + Math.pow((y - h / 2.0) / 140, 2) < 1;
                // At (240, 320) the ellipse sum is 0, so the pixel takes the oval colour. At (120,
                // 320) the sum is ((120 - 240) / 110)^2 ≈ 1.19, outside the oval, so the gradient
                // gives rgb(40 + 120*200/480 = 90, 60, 40 + 320*200/640 = 140).
                pixels[y * w + x] = !detail ? Color.GRAY
                        : oval ? Color.rgb(200, 150, 120) : Color.rgb(40 + x * 200 / w, 60, 40 + y * 200 / h);
            }
        }
        // pixels is row-major with index y * w + x, matching the fill loop.
        Bitmap bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG is lossy, so decoding the file gives colours near the drawn ones but not equal
            // to them; the posterize check later allows a delta of 8 for this.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    /** A file that starts like an MP4 and holds no video track. */
    File clip(String name) throws Exception {
        // Eight bytes: a box size of 24 followed by the ftyp tag and nothing else, so the file is
        // shorter than the box it announces.
        File clip = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        return clip;
    }

    /** The device's media store, holding the given rows for one table. */
    static void putInMediaStore(Uri table, MatrixCursor rows) {
        // Delegates with a throwaway one-slot insert record and a null row URI, so any insert
        // through this provider returns null.
        putInMediaStore(table, rows, new ContentValues[1], null);
    }

    /**
     * Registers a provider for the MediaStore authority in the shadow content resolver. Queries
     * for table return rows, any other URI gets an empty cursor, and delete and update change
     * nothing and return 0. Each insert overwrites inserted[0] and returns newRow.
     */
    static void putInMediaStore(Uri table, MatrixCursor rows, ContentValues[] inserted, Uri newRow) {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // A null table never equals a URI, so every query then gets an empty cursor
                // carrying the requested columns, or no columns when projection is null.
                return uri.equals(table) ? rows : new MatrixCursor(projection == null ? new String[0] : projection);
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                // Copied so that later changes by the caller do not alter what the test inspects.
                inserted[0] = new ContentValues(values);
                return newRow;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    void grantMedia() {
        // Grants the per-type media read permissions together with the older storage read
        // permission.
        Shadows.shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Grants media access, starts ArAlbumActivity with the given effectMode and waits until both
     * the photo and video adapters exist, so the caller can click items in either list.
     */
    ArAlbumActivity openAlbum(int effectMode) throws InterruptedException {
        grantMedia();
        Intent intent = new Intent(app, ArAlbumActivity.class).putExtra("effectMode", effectMode);
        ArAlbumActivity album = Robolectric.buildActivity(ArAlbumActivity.class, intent).setup().get();
        Wait.until(() -> album.photoAdapter != null && album.videoAdapter != null);
        return album;
    }

    @Test
    public void homeArPanelOpensTheEditorWhoseEffectGoesToTheAlbum() throws Exception {
        // StartApp.run returns the screens opened at launch; the last one is taken as home.
        List<Activity> screens = StartApp.run();
        MainActivity home = (MainActivity) screens.get(screens.size() - 1);
        home.bottomBar.arTab.performClick();
        assertEquals(MainActivity.TAB_AR, home.currentTab);
        home.arPage.binding.panel.performClick();

        Intent edit = waitForStarted(ArEditActivity.class);
        ArEditActivity editor = Robolectric.buildActivity(ArEditActivity.class, edit).setup().get();
        // An always-true wait gives the main thread one turn, so the freshly set-up editor's
        // posted work runs before the effect click.
        Wait.until(() -> true);
        editor.findViewById(R.id.game_3d_view).performClick();
        assertEquals(ArEditActivity.EFFECT_GAME_3D, editor.effectMode);
        assertTrue(editor.findViewById(R.id.game_3d_view).isSelected());
        // ButterKnife takes one click per main-thread turn
        Wait.until(() -> true);
        editor.findViewById(R.id.album_view).performClick();
        Intent album = waitForStarted(ArAlbumActivity.class);
        // The album must carry the effect picked in the editor; the default of -1 makes a missing
        // extra fail.
        assertEquals(ArEditActivity.EFFECT_GAME_3D, album.getIntExtra("effectMode", -1));
    }

    @Test
    public void editorBindsCameraXToTheBackCameraAndTheShutterAsksItForAPhoto() throws Exception {
        // The device's back camera, with what CameraX's Camera2 implementation reads of it
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        // The shadow is what allows values to be set on otherwise read-only characteristics.
        ShadowCameraCharacteristics traits = Shadow.extract(back);
        traits.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        traits.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        traits.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        StreamConfigurationMapBuilder sizes = StreamConfigurationMapBuilder.newBuilder();
        // Three sizes, each offered in the JPEG, YUV and private formats.
        for (Size size : new Size[]{new Size(1280, 720), new Size(640, 480), new Size(320, 240)}) {
            // the map's own formats: 0x21 the JPEG blob, 0x23 YUV, and the preview's private one
            sizes.addOutputSize(0x21, size).addOutputSize(0x23, size).addOutputSize(size);
        }
        traits.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build());
        // Registered as camera id "0". It is the only camera added here, so
        // getAvailableCameraInfos().get(0) below refers to it.
        Shadows.shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", back);
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA);

        ArEditActivity editor = Robolectric.buildActivity(ArEditActivity.class, new Intent(app, ArEditActivity.class)).setup().get();
        // The editor sets cameraProvider asynchronously, so the flip click has to wait for it.
        Wait.until(() -> editor.cameraProvider != null);
        // The editor starts on the front camera, which this device lacks; the flip binds the back one
        editor.findViewById(R.id.iv_camera_flip).performClick();
        // The editor's own ImageCapture use case must be attached after the flip, or the shutter
        // would have nothing to ask.
        assertTrue(editor.cameraProvider.isBound(editor.imageCapture));
        CameraInfo camera = editor.cameraProvider.getAvailableCameraInfos().get(0);
        // OPEN means CameraX has opened the shadowed device, so the shutter click below meets a
        // live camera.
        Wait.until(() -> camera.getCameraState().getValue().getType() == CameraState.Type.OPEN);

        // The host ends here (README): the preview's SurfaceView gets no surface, so no capture
        // session opens and the picture is never delivered
        editor.findViewById(R.id.iv_start).performClick();
        // The assertions stop at what the shutter sets before any picture could arrive: the
        // capturing flag and the loading dialog on screen.
        assertTrue(editor.capturing);
        assertTrue(editor.loadingDialog.isShowing());
        // Shutting CameraX down and waiting until it is done stops its background work before the
        // next test.
        ListenableFuture<Void> shutdown = editor.cameraProvider.shutdownAsync();
        Wait.until(shutdown::isDone);
    }

    @Test
    public void takenPhotoPassesLoadingAndSaveToTheResultAndLandsInTheGallery() throws Exception {
        // The device's gallery: the media store takes the row and the picture's bytes
        ContentValues[] inserted = new ContentValues[1];
        // Row id 1 under the external images table; the provider's insert returns this URI, and
        // the bytes written to its output stream are collected in gallery.
        Uri row = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // With a null table every query returns an empty cursor; only the insert matters here.
        putInMediaStore(null, null, inserted, row);
        Shadows.shadowOf(app.getContentResolver()).registerOutputStream(row, gallery);

        String taken = picture("ar_taken.jpg", true);
        Intent loadingIntent = new Intent(app, ArLoadingActivity.class)
                .putExtra("effectMode", ArEditActivity.EFFECT_DISNEY)
                .putExtra("imagePath", taken);
        // Loading processes the picture on its own once set up; the test then waits for the save
        // screen it starts.
        Robolectric.buildActivity(ArLoadingActivity.class, loadingIntent).setup();

        Intent saveIntent = waitForStarted(ArSaveActivity.class);
        String processed = saveIntent.getStringExtra("imagePath");
        assertTrue(new File(processed).exists());
        // the effect posterizes each channel of the photo, on the face and on the gradient
        Bitmap photo = BitmapFactory.decodeFile(taken);
        Bitmap effect = BitmapFactory.decodeFile(processed);
        // (240, 320) is the oval's centre and (120, 320) lies in the gradient outside it (see
        // picture).
        for (int[] at : new int[][]{{240, 320}, {120, 320}}) {
            int c = photo.getPixel(at[0], at[1]);
            int e = effect.getPixel(at[0], at[1]);
            // Shifts 0, 8 and 16 select blue, green and red from the ARGB int; alpha is not
            // compared. The delta of 8 allows for JPEG loss in both files.
            for (int shift = 0; shift <= 16; shift += 8) {
                assertEquals(EffectEngine.quantize(c >> shift & 0xFF), e >> shift & 0xFF, 8);
            }
        }
        // A photo result carries only imagePath, with no video path beside it.
        assertNull(saveIntent.getStringExtra("videoPath"));
        ArSaveActivity save = Robolectric.buildActivity(ArSaveActivity.class, saveIntent).setup().get();
        // For a photo, saveImage writes it through the provider above and then starts the result
        // screen, as the asserts below check.
        save.binding.saveImage.performClick();

        Intent result = waitForStarted(ArResultActivity.class);
        assertEquals(processed, result.getStringExtra("arResultPath"));
        assertEquals(ArResultActivity.TYPE_IMAGE, result.getIntExtra("resultType", -1));
        // gallery holds the bytes written through the row's stream, and inserted[0] holds the
        // row's values, including the MIME type.
        assertTrue(gallery.size() > 0);
        assertTrue(inserted[0] != null && "image/jpeg".equals(inserted[0].getAsString(MediaStore.Images.Media.MIME_TYPE)));
        ArResultActivity shown = Robolectric.buildActivity(ArResultActivity.class, result).setup().get();
        assertTrue(!shown.isFinishing());
        // On the result screen, saveLayout starts the editor again, which is read straight from
        // the started queue.
        shown.binding.saveLayout.performClick();
        assertEquals(ArEditActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void twoVideoSavesLeaveTwoVideosInTheAppsDcimFolder() throws Exception {
        File clip = clip("ar_effect.mp4");
        File dcim = new File(StoragePaths.dcimDirectory);
        // Emptying DCIM first makes the final count only the files these two saves wrote.
        FileUtils.delete(dcim);
        for (int i = 0; i < 2; i++) {
            // as loading hands a processed video on (NavigateToSaveTask)
            Intent intent = new Intent(app, ArSaveActivity.class).putExtra("videoPath", clip.getAbsolutePath());
            ArSaveActivity save = Robolectric.buildActivity(ArSaveActivity.class, intent).setup().get();
            save.binding.saveImage.performClick();
            // A video save first asks for a format in a SimpleDialog; the first option is chosen.
            SimpleDialog formats = (SimpleDialog) ShadowDialog.getLatestDialog();
            formats.optionsLayout.getChildAt(0).performClick();
            // The result screen gets the clip's own path, while the saved file goes to DCIM.
            assertEquals(clip.getAbsolutePath(), waitForStarted(ArResultActivity.class).getStringExtra("arResultPath"));
        }
        // Two .mp4 files rather than one show that the second save of the same clip did not
        // overwrite the first.
        assertEquals(2, dcim.list((dir, name) -> name.endsWith(".mp4")).length);
    }

    @Test
    public void pictureThatCannotBeReadShowsTheLoadErrorInsteadOfSaving() throws Exception {
        // gone.jpg is never written, so loading has no file to decode.
        Intent loadingIntent = new Intent(app, ArLoadingActivity.class)
                .putExtra("effectMode", ArEditActivity.EFFECT_DISNEY)
                .putExtra("imagePath", new File(app.getCacheDir(), "gone.jpg").getAbsolutePath());
        ArLoadingActivity loading = Robolectric.buildActivity(ArLoadingActivity.class, loadingIntent).setup().get();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The load error is the app's AlertDialog; the screen stays open and nothing is started.
        assertTrue(dialog instanceof app.dialog.AlertDialog);
        assertTrue(!loading.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void albumPhotoWithAFaceGoesToLoadingAndAPlainOneShowsTheError() throws Exception {
        String face = picture("ar_album_face.jpg", true);
        String plain = picture("ar_album_plain.jpg", false);
        // The test expects photoItems in row order: index 0 is the face and index 1 the plain
        // picture.
        MatrixCursor photos = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.MIME_TYPE});
        photos.addRow(new Object[]{1, face, "ar_album_face.jpg", new File(face).length(), "2", "2", "image/jpeg"});
        photos.addRow(new Object[]{2, plain, "ar_album_plain.jpg", new File(plain).length(), "1", "1", "image/jpeg"});
        putInMediaStore(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photos);

        ArAlbumActivity album = openAlbum(ArEditActivity.EFFECT_GAME_3D);
        assertEquals(2, album.photoItems.size());

        // The plain picture comes first: no face is found, so a MessageDialog shows and nothing
        // starts.
        album.photoAdapter.onSelectListener.onItemClick(1, album.photoItems.get(1));
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof app.dialog.MessageDialog);
        assertNull(nextStarted());

        // Then the face, which goes on to loading with its path and the album's effectMode.
        album.photoAdapter.onSelectListener.onItemClick(0, album.photoItems.get(0));
        Intent loading = waitForStarted(ArLoadingActivity.class);
        assertEquals(face, loading.getStringExtra("imagePath"));
        assertEquals(ArEditActivity.EFFECT_GAME_3D, loading.getIntExtra("effectMode", -1));
    }

    @Test
    public void albumVideoOverFifteenSecondsIsRefusedAndAShortOneGoesToLoadingWhereAnUnreadableOneShowsTheError() throws Exception {
        File clip = clip("clip.mp4");
        // Rows follow MediaManager.projection by position: id, path, MIME type, two dimensions,
        // then column 5, with every later column set to "1".
        MatrixCursor videos = new MatrixCursor(MediaManager.projection);
        Object[] longRow = new Object[MediaManager.projection.length];
        Object[] shortRow = new Object[MediaManager.projection.length];
        Object[][] rows = {longRow, shortRow};
        for (int i = 0; i < rows.length; i++) {
            rows[i][0] = i + 1;
            rows[i][1] = clip.getAbsolutePath();
            rows[i][2] = "video/mp4";
            rows[i][3] = 720;
            rows[i][4] = 1280;
            // Only column 5 differs between the rows, 20000 for row 0 and 5000 for row 1, so it
            // alone decides which clip is refused. Both rows point at the same truncated file.
            rows[i][5] = i == 0 ? 20000L : 5000L;
            for (int c = 6; c < rows[i].length; c++) {
                rows[i][c] = "1";
            }
            videos.addRow(rows[i]);
        }
        // Registered for MediaManager.filesUri, the URI whose query must fill the two video items.
        putInMediaStore(MediaManager.filesUri, videos);

        ArAlbumActivity album = openAlbum(ArEditActivity.EFFECT_DISNEY);
        album.binding.videoTab.performClick();
        assertEquals(2, album.videoItems.size());

        album.videoAdapter.onSelectListener.onItemClick(0, album.videoItems.get(0));
        // The refusal is read straight after the click, with no wait, and it starts nothing.
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(refused instanceof app.dialog.MessageDialog);
        assertEquals(app.getString(R.string.ar_video_too_long), ((app.dialog.MessageDialog) refused).message);
        assertNull(nextStarted());

        album.videoAdapter.onSelectListener.onItemClick(1, album.videoItems.get(1));
        Intent loading = waitForStarted(ArLoadingActivity.class);
        // The album hands the whole FileItem on as a Serializable extra, not a bare path.
        FileItem picked = (FileItem) loading.getSerializableExtra("videoFile");
        assertNotNull(picked);
        assertEquals(clip.getAbsolutePath(), picked.getFilePath());
        // Loading takes the video path; a clip without a video track ends in the load error with its retry
        Robolectric.buildActivity(ArLoadingActivity.class, loading).setup();
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof app.dialog.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // Its title is the app's short name.
        assertEquals(app.getString(R.string.appNameShort), ((app.dialog.AlertDialog) ShadowDialog.getLatestDialog()).title);
        assertNull(nextStarted());
    }

    @Test
    public void exportProgressTakesTheBarOverFromTheLoadingTimer() throws Exception {
        // Only captureVideoPath is given, with no effectMode or imagePath.
        Intent intent = new Intent(app, ArLoadingActivity.class).putExtra("captureVideoPath", clip("taken.mp4").getAbsolutePath());
        ArLoadingActivity loading = Robolectric.buildActivity(ArLoadingActivity.class, intent).setup().get();
        // Waiting for loadingTimer makes sure the export progress below arrives while the timer is
        // running.
        Wait.until(() -> loading.loadingTimer != null);
        // The export reports half its length; the loading timer, stepping toward 150, must stop
        new app.ar.feature.ExportResultListener(loading, null, null).onProgressed(5, 10);
        // Runs what the listener posted to the main thread, then sleeps so a timer still running
        // would move the bar.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(400);
        // If the timer had kept stepping, the bar would have moved off this value during the
        // sleep.
        assertEquals(575, loading.binding.progressBar.getProgress());
    }
}
