/*
 * Robolectric tests of the face-mix feature against a local stub server. The main screen takes a
 * real face and a model face through album dialogs, and mix starts the upload, which starts the
 * adjust screen, whose done button starts the result screen. Further tests check the watermarked
 * share and the single save, the prompt shown when the server is unreachable, the purchase page
 * for a pro face, the model album's preview download, the celebs keyword list, and the fallback
 * from a damaged cached config. startServer clears the EvviToManager prefs and points
 * "cartoon.server" at the stub. stopServer stops the stub and resets the pay mode, because the
 * manager is shared across tests.
 */
package com.calvinia.cartoon.feature.evvito;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;
import com.calvinia.cartoon.feature.album.AlbumToUploadTest;

import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

import app.dialog.ConfirmDialog;
import app.evvito.EvviToManager;
import app.evvito.callback.EvviToConfigManager;
import app.evvito.callback.FacePathInfo;
import host.Pictures;
import host.Wait;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EvviToFlowTest {
    StubServer server;
    Application app;

    @Before
    public void startServer() {
        server = StubServer.start(0, new File("src/main/assets"));
        System.setProperty("cartoon.server", "http://127.0.0.1:" + server.port() + "/");
        app = RuntimeEnvironment.getApplication();
        // the manager outlives a test: start from a new install's settings (no mixes used yet)
        EvviToManager.getInstance().prefs.sharedPreferences.edit().clear().commit();
    }

    @After
    public void stopServer() {
        server.stop();
        // let the next test draw its own pay mode
        EvviToManager.getInstance().prefs.putInt(EvviToManager.KEY_PAY_MODE, -1);
    }

    /**
     * Waits until the main screen stops loading, so its photo lists are filled before pick() reads
     * them.
     */
    EvviToMainActivity openMain() throws Exception {
        EvviToMainActivity main = Robolectric.buildActivity(EvviToMainActivity.class).setup().get();
        Wait.until(() -> !main.isLoading());
        return main;
    }

    /**
     * Returns the first photo whose pro flag equals the argument and throws an AssertionError when
     * none does.
     */
    static EvviToPhoto pick(List<EvviToPhoto> photos, boolean pro) {
        for (EvviToPhoto photo : photos) {
            if (photo.isProB() == pro) {
                return photo;
            }
        }
        throw new AssertionError("no such photo in the bundled config");
    }

    /** Chooses a free real face and a model face in their dialogs, then taps mix. */
    static void mixFreeFaces(EvviToMainActivity main) {
        // The tap has to come before the callback, because it is what creates realAlbumDialog.
        main.binding.cvRealFace.performClick();
        // The selection callback is called directly instead of tapping inside the dialog.
        main.realAlbumDialog.callback.onSelect(pick(main.photoItems, false));
        main.binding.cvModelFace.performClick();
        // Takes the first model photo whatever its pro flag.
        main.modelAlbumDialog.callback.onSelect(main.modelPhotoItems.get(0));
        main.binding.rlMix.performClick();
    }

    Intent nextStarted() {
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    /** Mixes two free faces, uploads, and takes the adjust screen's done: the result screen's intent. */
    Intent reachResult() throws Exception {
        mixFreeFaces(openMain());

        Intent upload = nextStarted();
        assertEquals(EvviToUploadActivity.class.getName(), upload.getComponent().getClassName());
        Robolectric.buildActivity(EvviToUploadActivity.class, upload).setup();
        // One-element arrays let the lambda keep the intent it found, because nextStarted()
        // consumes the intent and a second call would return null.
        Intent[] adjust = new Intent[1];
        Wait.until(() -> (adjust[0] = nextStarted()) != null);
        assertEquals(EvviToAdjustActivity.class.getName(), adjust[0].getComponent().getClassName());

        EvviToAdjustActivity adjustScreen = Robolectric.buildActivity(EvviToAdjustActivity.class, adjust[0]).setup().get();
        adjustScreen.findViewById(com.calvinia.cartoon.R.id.iv_done).performClick();
        Intent[] result = new Intent[1];
        Wait.until(() -> (result[0] = nextStarted()) != null);
        assertEquals(EvviToResultActivity.class.getName(), result[0].getComponent().getClassName());
        return result[0];
    }

    @Test
    public void freeFacesUploadAdjustAndReachTheResult() throws Exception {
        Intent result = reachResult();
        // the comparisons: the model face on the left of the result, and in the result's bottom-right corner
        FacePathInfo info = (FacePathInfo) result.getSerializableExtra("facePathInfo");
        // Reads one sample pixel at (48, 48) from both the mixed result and the model face.
        int mixed = BitmapFactory.decodeFile(info.resultPath).getPixel(48, 48);
        int model = BitmapFactory.decodeFile(info.modelFacePath).getPixel(48, 48);
        // The side-by-side comparison is sampled at (512, 512) for the model and at (1536, 512)
        // for the result.
        Bitmap beside = BitmapFactory.decodeFile(info.pathArray[2]);
        Pictures.assertSameColour(model, beside.getPixel(512, 512));
        Pictures.assertSameColour(mixed, beside.getPixel(1536, 512));
        // The inset picture shows the result at (512, 512) and the model at (853, 853).
        Bitmap inset = BitmapFactory.decodeFile(info.pathArray[3]);
        Pictures.assertSameColour(mixed, inset.getPixel(512, 512));
        Pictures.assertSameColour(model, inset.getPixel(853, 853));

        EvviToResultActivity screen = Robolectric.buildActivity(EvviToResultActivity.class, result).setup().get();
        Wait.until(() -> screen.binding.resultImage.getDrawable() != null);
    }

    @Test
    public void theResultIsSavedOnceAndSharedToTikTokWithTheWatermarkBar() throws Exception {
        // TikTok is installed
        Shadows.shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.zhiliaoapp.musically",
                "com.ss.android.ugc.aweme.openauthorize.AwemeAuthorizedActivity"));
        // The resolver shadow is taken before the flow runs, so its insert statements can be
        // counted afterwards.
        ShadowContentResolver resolver = Shadows.shadowOf(app.getContentResolver());
        ActivityController<EvviToResultActivity> controller = Robolectric.buildActivity(EvviToResultActivity.class, reachResult()).setup();
        EvviToResultActivity screen = controller.get();
        Wait.until(() -> screen.binding.resultImage.getDrawable() != null);
        screen.binding.tvShare.performClick();

        Intent share = Wait.nextStarted();
        assertEquals("com.zhiliaoapp.musically", share.getPackage());
        Bitmap shared;
        // The shared picture is read back from the stream URI the share intent carries.
        try (InputStream in = app.getContentResolver().openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM))) {
            shared = BitmapFactory.decodeStream(in);
        }
        // The picture on screen is the entry at currentIndex in the results list.
        Bitmap picture = BitmapFactory.decodeFile(screen.results.get(screen.currentIndex));
        Bitmap bar = BitmapFactory.decodeFile("src/main/assets/share/save_watermark_2.png");
        // the second watermark across the top (10 px margins, from 20 px down, a sixth as high as wide)
        // over the picture, and the picture below it
        int x = picture.getWidth() / 2;
        // Reads the bar's opacity at its centre pixel.
        int alpha = Color.alpha(bar.getPixel(bar.getWidth() / 2, bar.getHeight() / 2));
        int under = picture.getPixel(x, 26);
        // Builds the expected colour of a white bar over the picture, per channel (255 * alpha +
        // under * (255 - alpha)) / 255. With alpha 128 and an underlying red of 0, the red channel
        // is 32640 / 255 = 128. y = 26 lies inside the bar, which starts 20 px down.
        int white = 255 * alpha;
        int rest = 255 - alpha;
        Pictures.assertSameColour(Color.rgb((white + Color.red(under) * rest) / 255, (white + Color.green(under) * rest) / 255,
                (white + Color.blue(under) * rest) / 255), shared.getPixel(x, 26));
        // Twenty pixels above the bottom edge, the shared picture must match the original.
        Pictures.assertSameColour(picture.getPixel(x, picture.getHeight() - 20), shared.getPixel(x, shared.getHeight() - 20));
        // Exactly one insert into the media store means sharing saved the picture once.
        assertEquals(1, resolver.getInsertStatements().size());
        assertTrue(screen.saved);

        // back from TikTok, the screen's loading is gone
        controller.pause().resume();
        assertFalse(screen.loadingDialog.isShowing());
    }

    @Test
    public void aServerThatCannotBeReachedOffersRetryOrExit() throws Exception {
        mixFreeFaces(openMain());
        // nothing listens there
        System.setProperty("cartoon.server", "http://127.0.0.1:1/");

        Robolectric.buildActivity(EvviToUploadActivity.class, nextStarted()).setup();
        // the upload's or the server's prompt, as far as the task had come before
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog
                && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void mixNeedsBothFacesAndAProFaceGoesToPurchaseInPayModeOne() throws Exception {
        EvviToMainActivity main = openMain();
        // With no faces chosen, mix starts nothing.
        main.binding.rlMix.performClick();
        assertEquals(null, nextStarted());

        // Cleared before the tap, so the dialog used below is the one that tap leaves in the
        // field.
        main.realAlbumDialog = null;
        main.binding.cvRealFace.performClick();
        main.realAlbumDialog.callback.onSelect(pick(main.photoItems, true));
        main.binding.cvModelFace.performClick();
        main.modelAlbumDialog.callback.onSelect(main.modelPhotoItems.get(0));
        // Pay mode 1 is set after both faces are chosen and before mix, which must then open the
        // purchase page for the pro face.
        EvviToManager.getInstance().prefs.putInt(EvviToManager.KEY_PAY_MODE, 1);
        main.binding.rlMix.performClick();
        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(PurchaseActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theModelAlbumFetchesTheConfiguredPreviewAndShowsIt() throws Exception {
        // Deletes any cached preview so the album has to fetch it again.
        File preview = new File(EvviToConfigManager.INSTANCE.getPreviewPath());
        preview.delete();
        // as EvviToMainActivity.openAlbum(1) builds it
        Intent intent = new Intent(app, EvviToAlbumActivity.class).putExtra("faceType", 1);
        EvviToAlbumActivity album = Robolectric.buildActivity(EvviToAlbumActivity.class, intent).setup().get();

        Wait.until(preview::exists);
        // The fetched file must match, byte for byte, the asset the stub serves.
        assertArrayEquals(Files.readAllBytes(new File("src/main/assets/evvito/album/preview/model_album_preview.jpg").toPath()),
                Files.readAllBytes(preview.toPath()));
        Wait.until(() -> album.binding.ivPreview.getDrawable() != null);
        // Deleted again, so other tests do not find a cached preview.
        preview.delete();
    }

    @Test
    public void aCelebsKeywordListsItsCelebsAndKeepsTheCelebsTab() throws Exception {
        // Built with no extras, unlike the model album above.
        EvviToAlbumActivity album = Robolectric.buildActivity(EvviToAlbumActivity.class).setup().get();
        album.binding.btnCelebs.performClick();
        AlbumToUploadTest.tapKeyword(album.binding.rvAlbum, "Actor");
        Wait.until(() -> album.photoAdapter.mode == AlbumPhotoAdapter.TYPE_CELEBS_HEADER);
        assertTrue(album.binding.btnCelebs.isSelected());
        assertEquals(3, album.photoAdapter.getItemCount());
        // the mask over the list while the keyword loaded is gone
        assertEquals(View.INVISIBLE, album.binding.selectMaskView.getVisibility());
    }

    @Test
    public void aDamagedCachedConfigFallsBackToTheBundledOne() throws Exception {
        File cached = new File(app.getFilesDir(), "evvito/config/evvito_config.json");
        cached.getParentFile().mkdirs();
        // Writes truncated JSON that cannot be parsed.
        Files.write(cached.toPath(), "{\"mixLimitTimes\": ".getBytes());
        // Clearing the in-memory config makes loadLocalConfig read it again instead of reusing it.
        EvviToConfigManager.INSTANCE.config = null;
        try {
            EvviToConfigManager.INSTANCE.loadLocalConfig();
            assertNotNull(EvviToConfigManager.INSTANCE.config);
            // 2 is the mixLimitTimes value of the bundled config, so the fallback was loaded.
            assertEquals(2, EvviToConfigManager.INSTANCE.config.mixLimitTimes);
        } finally {
            cached.delete();
            EvviToConfigManager.INSTANCE.config = null;
        }
    }
}
