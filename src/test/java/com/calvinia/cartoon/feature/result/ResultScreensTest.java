/*
 * Robolectric tests of the two result screens. ResultActivity saves the picture it is given into
 * the media store, writing through an output stream registered for the inserted row's URI. It then
 * shows a tip, writes a watermarked second copy when shared, and starts the main screen on home.
 * AnimateResultActivity gets a video path; the media shadows supply its frames, rotation and
 * duration. The player starts once the surface callbacks run, home releases the player and opens
 * main, and share sends a chooser carrying a FileProvider URI. Every media answer is registered by
 * the video's path before the screen is built.
 */
package com.calvinia.cartoon.feature.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.Environment;
import android.provider.MediaStore;
import android.media.MediaMetadataRetriever;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import host.ClickGuard;
import host.Pictures;
import host.Wait;

/**
 * The picture result screen saves the picture to the gallery and goes home; the animation result
 * screen plays the exported video and goes home.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultScreensTest {
    /**
     * Each test gets the same Robolectric application, whose content resolver and started-activity
     * queue the tests inspect.
     */
    final Application app = RuntimeEnvironment.getApplication();

    File savedEdit() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 300; x++) {
                // Opaque pixels whose red rises across the width and whose blue rises down the
                // height, with green always 0. At (150, 100) this gives red 150·255/300 = 127 and
                // blue 100·255/200 = 127.
                bitmap.setPixel(x, y, 0xFF000000 | (x * 255 / 300) << 16 | (y * 255 / 200));
            }
        }
        File file = new File(app.getCacheDir(), "edit_result.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so pixels read back from the gallery copy can be compared exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    Intent nextStarted() {
        // Reads from the application's queue, where activities started by the screens land.
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    static String tipText() {
        // The tip dialog's message view holds the text the tests check.
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dlg_message);
        return message.getText().toString();
    }

    @Test
    public void savedEditLandsInTheGallerySharedWithTheWatermarkAndHomeReturnsToMain() throws Exception {
        File edit = savedEdit();
        ShadowContentResolver resolver = Shadows.shadowOf(app.getContentResolver());
        // Fixes the inserted rows' ids, so the URIs registered here line up with the screen's
        // inserts in order: /1 for the save and /2 for the share.
        resolver.setNextDatabaseIdForInserts(0);
        // the gallery's file for the first picture inserted into the media store
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), gallery);

        ResultActivity result = Robolectric.buildActivity(ResultActivity.class,
                new Intent(app, ResultActivity.class).putExtra("imagePath", edit.getAbsolutePath())).setup().get();
        // The save runs asynchronously; a showing dialog marks its end.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        List<ShadowContentResolver.InsertStatement> inserts = resolver.getInsertStatements();
        assertEquals(1, inserts.size());
        ContentValues values = inserts.get(0).getContentValues();
        assertEquals("image/png", values.getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertEquals(Environment.DIRECTORY_DCIM + File.separator + "ToonHub",
                values.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        // IS_PENDING is set back to 0 after the write, which marks the gallery item as complete.
        assertEquals(Integer.valueOf(0), resolver.getUpdateStatements().get(0).getContentValues()
                .getAsInteger(MediaStore.Images.Media.IS_PENDING));
        Bitmap saved = BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size());
        assertNotNull(saved);
        assertEquals(300, saved.getWidth());
        // This is the worked pixel from savedEdit, so the gallery bytes must decode to exactly the
        // picture the screen was given.
        assertEquals(0xFF000000 | 150 * 255 / 300 << 16 | 100 * 255 / 200, saved.getPixel(150, 100));
        assertEquals(app.getString(R.string.saved), tipText());

        ByteArrayOutputStream shared = new ByteArrayOutputStream();
        // The share writes a second insert, so it goes to id 2.
        resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/2"), shared);
        result.binding.tvShare.performClick();
        // result.saved marks the moment the share copy has been written.
        Wait.until(() -> result.saved);
        // the share copy has the half-dark watermark bar across the top (70 px margins, from 20 px
        // down, 19 px high) and the picture below it
        Bitmap marked = BitmapFactory.decodeByteArray(shared.toByteArray(), 0, shared.size());
        int under = saved.getPixel(150, 30);
        // Row 30 lies inside the bar, which covers rows 20 to 38. There red and blue are halved,
        // and green stays 0 because the source has none.
        Pictures.assertSameColour(Color.rgb(Color.red(under) / 2, 0, Color.blue(under) / 2), marked.getPixel(150, 30));
        // Row 100 is below the bar and matches the saved picture unchanged.
        assertEquals(saved.getPixel(150, 100), marked.getPixel(150, 100));

        result.binding.ivHome.performClick();
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Going home also closes the result screen.
        assertTrue(result.isFinishing());
    }

    @Test
    public void aGalleryThatRefusesThePictureShowsTheFailedTip() throws Exception {
        File edit = savedEdit();
        ShadowContentResolver resolver = Shadows.shadowOf(app.getContentResolver());
        resolver.setNextDatabaseIdForInserts(0);
        // the gallery's storage is full
        resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("No space left on device");
            }
        });
        Robolectric.buildActivity(ResultActivity.class,
                new Intent(app, ResultActivity.class).putExtra("imagePath", edit.getAbsolutePath())).setup();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // A failed write shows this tip, not the saved message.
        assertEquals(app.getString(R.string.delayed_action_message), tipText());
    }

    @Test
    public void exportedAnimationPlaysAndHomeReturnsToMain() throws Exception {
        File video = new File(app.getCacheDir(), "export.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // The bytes are only a file that exists at the path; the shadows answer by path and
            // never read its contents.
            out.write(new byte[4096]);
        }
        // the device's video decoder: a frame with a rotation for the cover, 3 s for the player
        Bitmap frame = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xFF336699);
        // The same frame is registered at times 1 and -1, so a lookup at either time finds it.
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 1L, frame);
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), -1L, frame);
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(),
                MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "90");
        // MediaInfo gives a 3000 ms duration and no preparation delay, so the player prepares at
        // once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(3000, 0));

        // as the export's end hands it on (ExportEndTask)
        Intent intent = new Intent(app, AnimateResultActivity.class).putExtra("path", video.getAbsolutePath());
        AnimateResultActivity result = Robolectric.buildActivity(AnimateResultActivity.class, intent).setup().get();
        SurfaceView surface = result.binding.surfaceView;
        ShadowSurfaceView.FakeSurfaceHolder holder = Shadows.shadowOf(surface).getFakeSurfaceHolder();
        // Robolectric never creates a real surface, so surfaceCreated is called by hand. The
        // callbacks are copied first in case a callback changes the list while it is being
        // iterated.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        Wait.until(() -> result.mediaPlayer != null && result.mediaPlayer.isPlaying());
        // The rotation comes from the metadata registered under METADATA_KEY_VIDEO_ROTATION.
        Wait.until(() -> result.rotation == 90);

        result.findViewById(R.id.tv_home).performClick();
        // lets ButterKnife take clicks again, as the main thread does after every click
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(result.isFinishing());
        // On home the player is released and its field set to null.
        assertEquals(null, result.mediaPlayer);
    }

    @Test
    public void sharingTheExportedAnimationSendsItThroughTheFileProvider() throws Exception {
        // the share filter and FileProvider's roots are static: a fresh start for this test's folders
        ClickGuard.open();
        File video = new File(app.getCacheDir(), "export.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[4096]);
        }
        // the device's video decoder: a cover frame and its rotation
        Bitmap frame = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        // Only the -1 frame is registered; this test needs just a cover and no playback.
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), -1L, frame);
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(),
                MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        Intent intent = new Intent(app, AnimateResultActivity.class).putExtra("path", video.getAbsolutePath());
        AnimateResultActivity result = Robolectric.buildActivity(AnimateResultActivity.class, intent).setup().get();

        // the host's network is connected, and a file path is still shared as a file, not parsed as a uri
        result.binding.ivShare.performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content URI whose authority is the app's package name plus ".fileprovider" shows the
        // file went through the FileProvider, not as a file URI.
        assertEquals("content", stream.getScheme());
        assertEquals(app.getPackageName() + ".fileprovider", stream.getAuthority());
    }
}
