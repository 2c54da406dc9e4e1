package com.calvinia.cartoon.feature.privivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Looper;

import com.calvinia.cartoon.feature.album.AlbumActivity;
import com.calvinia.cartoon.feature.home.MainActivity;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItemAdapter;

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

import app.manager.SelectedTemplate;
import com.calvinia.cartoon.feature.result.AnimateResultActivity;
import com.waynejo.androidndkgif.GifEncoder;
import media.gif.GifExporter;

import java.awt.image.BufferedImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import host.StartApp;
import host.Wait;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PriviViaFlowTest {
    StubServer server;
    Application app;

    @Before
    public void setUp() {
        server = StubServer.start(0, new File("src/main/assets"));
        System.setProperty("cartoon.server", "http://127.0.0.1:" + server.port() + "/");
        System.setProperty("host.quietMs", "3000");
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    Intent nextStarted() {
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    String picture(String name) throws Exception {
        Bitmap bitmap = frame(1);
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    /** The home's tile for an animate template (4001 in the bundled home config), as a user taps it. */
    void pickAnimateTemplateOnTheHome() throws Exception {
        List<Activity> screens = StartApp.run();
        MainActivity home = (MainActivity) screens.get(screens.size() - 1);
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeToonItemAdapter adapter = home.homePage.trendingAdapter;
        HomeToonItem animate = null;
        for (HomeToonItem item : adapter.dataList) {
            if (item.id == 4001) {
                animate = item;
            }
        }
        adapter.onSelectListener.onItemClick(adapter.dataList.indexOf(animate), animate);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AlbumActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNotNull(SelectedTemplate.instance.animateItem);
    }

    /** Animation frames as the export reads them: a bar moving across a gradient. */
    static Bitmap frame(int i) {
        int w = 96, h = 128;
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                boolean bar = x >= i * 20 && x < i * 20 + 16;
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
            assertTrue(((last.getRGB(5, 64) >> 16) & 0xFF) < 200);
        }
    }

    @Test
    public void cancelledGifExportLeavesNoFileAndTellsNoOne() throws Exception {
        GifExporter exporter = new GifExporter();
        String path = new File(app.getCacheDir(), "gif/cancelled.gif").getAbsolutePath();
        boolean[] told = new boolean[1];
        exporter.callback = (success, file) -> told[0] = true;
        exporter.start(96, 128, path, GifEncoder.EncodingType.ENCODING_TYPE_SIMPLE_FAST);
        exporter.addFrame(frame(0), 42);
        exporter.cancel();
        assertTrue(!exporter.addFrame(frame(1), 42));
        assertTrue(!new File(path).exists());
        assertTrue(!told[0]);
    }

    @Test
    public void gifResultScreenShowsTheSavedGif() throws Exception {
        pickAnimateTemplateOnTheHome();
        GifExporter exporter = new GifExporter();
        String path = new File(app.getCacheDir(), "gif/result.gif").getAbsolutePath();
        exporter.start(96, 128, path, GifEncoder.EncodingType.ENCODING_TYPE_SIMPLE_FAST);
        exporter.addFrame(frame(0), 42);
        exporter.addFrame(frame(1), 42);
        exporter.finish();
        // The intent PriviViaActivity.openResult builds after a GIF save (state 1)
        Intent result = new Intent(app, AnimateResultActivity.class).putExtra("path", path).putExtra("state", 1);
        AnimateResultActivity screen = Robolectric.buildActivity(AnimateResultActivity.class, result).setup().get();
        assertTrue(!screen.isFinishing());
        assertEquals(1, screen.resultType);
        assertEquals(android.view.View.VISIBLE, screen.binding.ivGif.getVisibility());
        screen.binding.ivOneMore.performClick();
        assertEquals(AlbumActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
