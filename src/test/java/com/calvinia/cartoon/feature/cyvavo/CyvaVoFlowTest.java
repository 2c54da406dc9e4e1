/*
 * Drives the age template from face recognition through upload, editor and result.
 * uploadIntentFromRecognition puts a type-6 item into the shared SelectedTemplate.instance, runs
 * recognition on a portrait and returns the upload intent recognition starts. Each test builds the
 * upload activity from that intent and follows the intents it starts through Wait.nextStarted. A
 * StubServer serving the app's assets runs around each test. The failure test stops it, then
 * starts a new one on a fresh port and rewrites cartoon.server before pressing retry.
 */
package com.calvinia.cartoon.feature.cyvavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity;
import com.calvinia.cartoon.feature.home.MainActivity;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.manager.SelectedTemplate;
import host.Pictures;
import host.Wait;
import stub.server.StubServer;

/**
 * The age template (CyvaVo): the face from recognition is uploaded to the server, whose result
 * opens the editor; save shows it on the result screen, whose home goes to the main screen. A
 * failed upload offers a retry.
 */
@RunWith(RobolectricTestRunner.class)
public class CyvaVoFlowTest {
    StubServer server;
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        server = StubServer.start(0, new File("src/main/assets"));
        System.setProperty("cartoon.server", "http://127.0.0.1:" + server.port() + "/");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The age banner selects its template; face recognition hands on the face. */
    Intent uploadIntentFromRecognition() throws Exception {
        HomeToonItem age = new HomeToonItem();
        age.type = 6;
        // SelectedTemplate.instance is shared state, so it must be set before recognition for the
        // next screen to be the CyvaVo upload.
        SelectedTemplate.instance.select(age);
        Intent pick = new Intent(app, FaceRecognitionActivity.class).putExtra("imagePath", Pictures.portrait("age_portrait.jpg").getAbsolutePath());
        FaceRecognitionActivity faces = Robolectric.buildActivity(FaceRecognitionActivity.class, pick).setup().get();
        // Recognition runs asynchronously; the panel becoming visible shows it has finished and
        // btnNext has a face to hand on.
        Wait.until(() -> faces.binding.layoutPanel.getVisibility() == View.VISIBLE);
        faces.binding.btnNext.performClick();
        Intent upload = Wait.nextStarted();
        assertEquals(CyvaVoUploadActivity.class.getName(), upload.getComponent().getClassName());
        assertTrue(upload.getBooleanExtra("isFromAlbum", false));
        return upload;
    }

    @Test
    public void faceUploadsAndItsResultIsEditedSavedAndShownThenHomeReturnsToMain() throws Exception {
        Intent uploadIntent = uploadIntentFromRecognition();
        // Decoded before the upload so its pixels can be compared with the server's result.
        Bitmap face = BitmapFactory.decodeFile(uploadIntent.getStringExtra("imagePath"));
        CyvaVoUploadActivity upload = Robolectric.buildActivity(CyvaVoUploadActivity.class, uploadIntent).setup().get();

        Intent editIntent = Wait.nextStarted();
        assertEquals(CyvaVoEditActivity.class.getName(), editIntent.getComponent().getClassName());
        // Upload finishes itself once it has handed on to the editor.
        assertTrue(upload.isFinishing());
        CyvaVoEditActivity edit = Robolectric.buildActivity(CyvaVoEditActivity.class, editIntent).setup().get();
        // the editor shows the server's result, made from the face (uploaded as a 256 px sample)
        assertEquals(editIntent.getStringExtra("resultImagePath"), edit.photoPath);
        Bitmap result = BitmapFactory.decodeFile(edit.photoPath);
        assertEquals(256, result.getWidth());
        // The result is 256 px wide and the points pair at half the face's coordinates: face (256,
        // 256) with result (128, 128), and face (40, 40) with (20, 20).
        Pictures.assertSameColour(face.getPixel(256, 256), result.getPixel(128, 128));
        Pictures.assertSameColour(face.getPixel(40, 40), result.getPixel(20, 20));

        edit.binding.tvSave.performClick();
        Intent resultIntent = Wait.nextStarted();
        assertEquals(CyvaVoResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        assertEquals(edit.photoPath, resultIntent.getStringExtra("path"));
        CyvaVoResultActivity shown = Robolectric.buildActivity(CyvaVoResultActivity.class, resultIntent).setup().get();
        assertTrue(!shown.isFinishing());

        shown.findViewById(R.id.iv_home).performClick();
        assertEquals(MainActivity.class.getName(), Wait.nextStarted().getComponent().getClassName());
    }

    @Test
    public void theAgeVideoIsForProMembersOnly() throws Exception {
        // Only the editor intent that the upload starts is needed here.
        Robolectric.buildActivity(CyvaVoUploadActivity.class, uploadIntentFromRecognition()).setup();
        Intent editIntent = Wait.nextStarted();
        CyvaVoEditActivity edit = Robolectric.buildActivity(CyvaVoEditActivity.class, editIntent).setup().get();

        edit.binding.ivVideo.performClick();
        // A member without pro gets a toast with the VIP message, and no screen is started.
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.cyvavo_video_vip), ShadowToast.getTextOfLatestToast());
        assertEquals(null, Shadows.shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aFailedUploadOffersRetryWhichGoesOnOnceTheServerAnswers() throws Exception {
        Intent uploadIntent = uploadIntentFromRecognition();
        // Stopped before the upload screen is built, so its request fails.
        server.stop();
        CyvaVoUploadActivity upload = Robolectric.buildActivity(CyvaVoUploadActivity.class, uploadIntent).setup().get();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog retry = ShadowDialog.getLatestDialog();
        // The activity records the failure in needRetryUpload as well as showing the dialog.
        assertTrue(upload.needRetryUpload);
        assertEquals(app.getString(R.string.retry_message),
                ((android.widget.TextView) retry.findViewById(R.id.dlg_message)).getText().toString());

        // The new server gets a new port, so cartoon.server must be rewritten; stopServer stops
        // this one after the test.
        server = StubServer.start(0, new File("src/main/assets"));
        System.setProperty("cartoon.server", "http://127.0.0.1:" + server.port() + "/");
        // dlg_right is the retry button; pressing it uploads again, and this time reaches the
        // editor.
        retry.findViewById(R.id.dlg_right).performClick();
        Intent editIntent = Wait.nextStarted();
        assertEquals(CyvaVoEditActivity.class.getName(), editIntent.getComponent().getClassName());
        // The result must decode as a bitmap, showing the retried upload brought back a picture.
        assertNotNull(BitmapFactory.decodeFile(editIntent.getStringExtra("resultImagePath")));
    }
}
