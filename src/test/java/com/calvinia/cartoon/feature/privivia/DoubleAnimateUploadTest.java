package com.calvinia.cartoon.feature.privivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.bean.DoubleMixItem;
import com.calvinia.cartoon.feature.home.MainActivity;
import com.calvinia.cartoon.feature.home.StartToHomeTest;
import com.calvinia.cartoon.feature.purchase.PurchaseGuideActivity;
import com.calvinia.cartoon.feature.zendara.DoubleTemplateFlowTest;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleImportActivity;
import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.layer.Layer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.dialog.AlertDialog;
import app.zendara.doubletemplate.callbacks.ZendaRaHelper;
import host.StartApp;
import host.Wait;

/**
 * The double version of an animate template (4003 in the bundled config, doubleMixId 7001): its
 * home tile opens the double import page, and two faces go through DoubleAnimateUploadActivity to
 * the animate editor.
 */
@RunWith(RobolectricTestRunner.class)
public class DoubleAnimateUploadTest {
    /** The double template test's server, permissions and face import. */
    final DoubleTemplateFlowTest faces = new DoubleTemplateFlowTest();

    @Before
    public void startServer() {
        faces.startServer();
    }

    @After
    public void stopServer() {
        faces.stopServer();
    }

    Intent waitForStarted() throws Exception {
        Intent[] next = new Intent[1];
        Wait.until(() -> (next[0] = Shadows.shadowOf(faces.app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Home tile 4003 -> double import with two faces -> the intent its start button builds. */
    Intent uploadIntent() throws Exception {
        List<Activity> screens = StartApp.run();
        Intent importIntent = StartToHomeTest.tapTile((MainActivity) screens.get(screens.size() - 1), 4003);
        assertEquals(DoubleImportActivity.class.getName(), importIntent.getComponent().getClassName());
        DoubleImportActivity importPage = Robolectric.buildActivity(DoubleImportActivity.class, importIntent).setup().get();
        assertEquals(Activity.RESULT_OK, faces.importFace(importPage, true, faces.picture("left.png", Color.RED, Color.BLUE)));
        assertEquals(Activity.RESULT_OK, faces.importFace(importPage, false, faces.picture("right.png", Color.GREEN, Color.BLACK)));
        importPage.binding.confirmButton.performClick();
        Intent upload = waitForStarted();
        assertEquals(DoubleAnimateUploadActivity.class.getName(), upload.getComponent().getClassName());
        return upload;
    }

    @Test
    public void twoFacesUploadToTheAnimateEditor() throws Exception {
        DoubleAnimateUploadActivity upload = Robolectric.buildActivity(DoubleAnimateUploadActivity.class, uploadIntent()).setup().get();
        Intent guide = waitForStarted();
        assertEquals(PurchaseGuideActivity.class.getName(), guide.getComponent().getClassName());
        // closing the guide goes on with the free template
        Shadows.shadowOf(upload).receiveResult(guide, Activity.RESULT_CANCELED, null);
        Intent next = waitForStarted();
        assertEquals(PriviViaActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(upload.isFinishing());
        Project project = (Project) next.getSerializableExtra("project");
        // the template's background, then the two-face picture's layers, whose two portraits the
        // editor animates as the user's pictures
        assertEquals(1 + upload.previewProject.layers.size(), project.layers.size());
        int portraits = 0;
        for (Layer layer : project.layers) {
            portraits += layer.isUserPicture ? 1 : 0;
        }
        assertEquals(2, portraits);

        PriviViaActivity editor = Robolectric.buildActivity(PriviViaActivity.class, next).setup().get();
        Wait.until(() -> editor.renderEngine != null);
        assertTrue(!editor.isFinishing());
    }

    /**
     * A type-a double template whose two faces came from one photo leaves the mixer on its
     * one-photo path (DoubleUploadActivity sets ZendaRaHelper's sourceCount to 1); the animate
     * double template after it still mixes each face from its own photo.
     */
    @Test
    public void afterAOnePhotoDoubleTemplateTheTwoPhotosStillMixApart() throws Exception {
        ZendaRaHelper.getInstance().sourceCount = 1;
        try {
            DoubleAnimateUploadActivity upload = Robolectric.buildActivity(DoubleAnimateUploadActivity.class, uploadIntent()).setup().get();
            Shadows.shadowOf(upload).receiveResult(waitForStarted(), Activity.RESULT_CANCELED, null);
            assertEquals(PriviViaActivity.class.getName(), waitForStarted().getComponent().getClassName());
            // the template's background, a cartoon face per photo and the frame: the one-photo
            // path would add the first photo's cut-out under both faces
            DoubleMixItem mix = upload.doubleMixItem;
            assertEquals(1 + mix.mixPortraitParamList.size() + mix.decoration.size(), upload.previewProject.layers.size());
        } finally {
            ZendaRaHelper.getInstance().sourceCount = 0;
        }
    }

    @Test
    public void aFailedUploadOffersRetryAndExitClosesThePage() throws Exception {
        Intent intent = uploadIntent();
        faces.stopServer();
        DoubleAnimateUploadActivity upload = Robolectric.buildActivity(DoubleAnimateUploadActivity.class, intent).setup().get();
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog failed = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(faces.app.getString(R.string.privivia_upload_failed), failed.message);
        // retry uploads again and fails again while the server is away
        failed.rightButton.performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != failed && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).leftButton.performClick();
        assertTrue(upload.isFinishing());
        assertEquals(null, Shadows.shadowOf(faces.app).getNextStartedActivity());
    }
}
