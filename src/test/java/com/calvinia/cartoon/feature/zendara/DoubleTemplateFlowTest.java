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
import android.graphics.RectF;
import android.graphics.Shader;

import com.calvinia.cartoon.bean.DoubleMixItem;
import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;
import com.calvinia.cartoon.feature.home.MainActivity;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItemAdapter;
import com.calvinia.cartoon.feature.purchase.PurchaseGuideActivity;
import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.layer.Layer;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleAlbumActivity;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleFaceRecognitionActivity;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleImportActivity;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleUploadActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.album.facerecognition.BitmapUtils;
import app.album.facerecognition.FaceCropInfo;
import app.edit.util.ImageUtils;
import app.util.CanvasRect;
import app.vision.face.FaceDetectHelper;
import app.evvito.EvviToManager;
import app.manager.SelectedTemplate;
import app.zendara.doubletemplate.callbacks.ZendaRaHelper;
import host.StartApp;
import host.Wait;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DoubleTemplateFlowTest {
    StubServer server;
    public Application app;

    @Before
    public void startServer() {
        server = StubServer.start(0, new File("src/main/assets"));
        System.setProperty("cartoon.server", "http://127.0.0.1:" + server.port() + "/");
        System.setProperty("host.quietMs", "3000");
        app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EvviToManager.getInstance().prefs.putInt(EvviToManager.KEY_PAY_MODE, 0);
        EvviToManager.getInstance().prefs.putBoolean(EvviToManager.KEY_GUIDE_SHOWN, false);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @After
    public void clearTemplate() {
        SelectedTemplate.instance.clear();
        ZendaRaHelper.instance = null;
    }

    /** A picture with a drawn face-like shape on a gradient. */
    public String picture(String name, int from, int to) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(360, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setShader(new LinearGradient(0, 0, 360, 480, from, to, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, 360, 480, paint);
        paint.setShader(null);
        paint.setColor(Color.WHITE);
        canvas.drawOval(110, 120, 250, 300, paint);
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    void select(int id, int type) {
        HomeToonItem tile = new HomeToonItem();
        tile.id = id;
        tile.type = type;
        SelectedTemplate.instance.select(tile);
    }

    Intent nextStarted() {
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    /** Album -> face recognition for one slot; the face page's result goes back to the import page. */
    public int importFace(DoubleImportActivity importPage, boolean first, String photo) throws Exception {
        (first ? importPage.binding.face1Layout : importPage.binding.face2Layout).performClick();
        Intent albumIntent = nextStarted();
        assertEquals(DoubleAlbumActivity.class.getName(), albumIntent.getComponent().getClassName());
        DoubleAlbumActivity album = Robolectric.buildActivity(DoubleAlbumActivity.class, albumIntent).setup().get();
        album.albumAdapter.onSelectListener.onItemClick(1, new FileItem(photo, new File(photo).getName(), "0", 0L));

        Intent faceIntent = Wait.nextStarted();
        assertEquals(DoubleFaceRecognitionActivity.class.getName(), faceIntent.getComponent().getClassName());
        assertTrue((faceIntent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        DoubleFaceRecognitionActivity face = Robolectric.buildActivity(DoubleFaceRecognitionActivity.class, faceIntent).setup().get();
        Wait.until(face::isFinishing);
        ShadowActivity shadow = Shadows.shadowOf(face);
        // FLAG_ACTIVITY_FORWARD_RESULT: the album's caller receives the face page's result
        Shadows.shadowOf(importPage).receiveResult(albumIntent, shadow.getResultCode(), shadow.getResultIntent());
        return shadow.getResultCode();
    }

    @Test
    public void homeTileImportsTwoFacesAndUploadReachesTheLocalEditor() throws Exception {
        List<Activity> screens = StartApp.run();
        MainActivity home = (MainActivity) screens.get(screens.size() - 1);
        HomeToonItemAdapter adapter = home.homePage.trendingAdapter;
        HomeToonItem tile = null;
        for (HomeToonItem item : adapter.dataList) {
            if (item.type == 7) {
                tile = item;
            }
        }
        adapter.onSelectListener.onItemClick(adapter.dataList.indexOf(tile), tile);
        Intent importIntent = Wait.nextStarted();
        assertEquals(DoubleImportActivity.class.getName(), importIntent.getComponent().getClassName());
        DoubleImportActivity importPage = Robolectric.buildActivity(DoubleImportActivity.class, importIntent).setup().get();
        assertTrue(!importPage.binding.confirmButton.isEnabled());

        assertEquals(Activity.RESULT_OK, importFace(importPage, true, picture("left.png", Color.RED, Color.BLUE)));
        assertNotNull(importPage.faceModel1);
        assertEquals(Activity.RESULT_OK, importFace(importPage, false, picture("right.png", Color.GREEN, Color.BLACK)));
        assertNotNull(importPage.faceModel2);
        assertTrue(importPage.binding.confirmButton.isEnabled());

        importPage.binding.confirmButton.performClick();
        Intent uploadIntent = nextStarted();
        assertEquals(DoubleUploadActivity.class.getName(), uploadIntent.getComponent().getClassName());
        DoubleUploadActivity upload = Robolectric.buildActivity(DoubleUploadActivity.class, uploadIntent).setup().get();
        Intent guide = Wait.nextStarted();
        assertEquals(PurchaseGuideActivity.class.getName(), guide.getComponent().getClassName());
        Shadows.shadowOf(upload).receiveResult(guide, Activity.RESULT_CANCELED, null);

        Intent edit = Wait.nextStarted();
        assertEquals(EditLocalActivity.class.getName(), edit.getComponent().getClassName());
        EditLocalActivity editor = Robolectric.buildActivity(EditLocalActivity.class, edit).setup().get();
        assertTrue(!editor.isFinishing());
        assertNotNull(editor.fallbackProject);
    }

    @Test
    public void mixTemplateUploadReachesTheLocalEditorAsAMix() throws Exception {
        // 2001 "Poster Frame" is a free mix template of the bundled config
        select(2001, 2);
        String photo = picture("mix.png", Color.CYAN, Color.DKGRAY);
        // as UploadNavigateTask builds it for fromType 2
        Intent intent = new Intent(app, ZendaRaUploadActivity.class).putExtra("sourcePath", photo)
                .putExtra("imagePath", photo).putExtra("userSrcPath", photo).putExtra("scaledUserSrcPath", photo);
        ZendaRaUploadActivity upload = Robolectric.buildActivity(ZendaRaUploadActivity.class, intent).setup().get();
        Intent guide = Wait.nextStarted();
        assertEquals(PurchaseGuideActivity.class.getName(), guide.getComponent().getClassName());
        Shadows.shadowOf(upload).receiveResult(guide, Activity.RESULT_CANCELED, null);

        Intent edit = Wait.nextStarted();
        assertEquals(EditLocalActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("isMix", false));
        EditLocalActivity editor = Robolectric.buildActivity(EditLocalActivity.class, edit).setup().get();
        assertTrue(!editor.isFinishing());
        assertNotNull(editor.secondaryProject);
    }

    @Test
    public void aPhotoThatCannotBeReadLeavesTheSlotEmptyAndStartDisabled() throws Exception {
        select(7001, 7);
        DoubleImportActivity importPage = Robolectric.buildActivity(DoubleImportActivity.class).setup().get();

        File broken = new File(app.getCacheDir(), "broken.png");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("not a picture".getBytes("UTF-8"));
        }
        assertEquals(Activity.RESULT_CANCELED, importFace(importPage, true, broken.getAbsolutePath()));
        assertEquals(null, importPage.faceModel1);
        assertTrue(!importPage.binding.confirmButton.isEnabled());
        importPage.binding.confirmButton.performClick();
        assertEquals(null, nextStarted());
    }

    /** The two cartoon faces of a double mix land in the faceRects of their own portrait params. */
    @Test
    public void eachCartoonFaceLandsInItsOwnTemplateFaceRect() throws Exception {
        select(7001, 7);
        DoubleMixItem mixItem = SelectedTemplate.instance.doubleMixItem;
        // square cartoon results with detail, as the Koloro step hands them to the mix
        Bitmap left = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(picture("l.png", Color.RED, Color.BLUE)), 512, 512, true);
        Bitmap right = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(picture("r.png", Color.GREEN, Color.BLACK)), 512, 512, true);
        ZendaRaHelper helper = ZendaRaHelper.getInstance();
        helper.sourceCount = 2;
        List<Project> results = new ArrayList<>();
        helper.startMix(mixItem, new FaceCropInfo("a", "a", "a", 0), new FaceCropInfo("b", "b", "b", 0), left, right,
                (project, code) -> results.add((Project) project));
        Wait.until(() -> !results.isEmpty());
        List<Layer> faces = new ArrayList<>();
        for (Layer layer : results.get(0).layers) {
            if (layer.isUserPicture) {
                faces.add(layer);
            }
        }
        assertEquals(2, faces.size());
        for (int i = 0; i < 2; i++) {
            DoubleMixItem.MixPortraitParam param = mixItem.mixPortraitParamList.get(i);
            float[] pos = faces.get(i).pos; // left-bottom, right-bottom, left-top, right-top
            assertEquals(param.faceRect.x, pos[4], 1f);
            assertEquals(param.faceRect.y, pos[5], 1f);
            assertEquals(param.faceRect.x + param.faceRect.width, pos[2], 1f);
            assertEquals(param.faceRect.y + param.faceRect.height, pos[1], 1f);
        }
    }

    /** One photo with both faces (sourceCount 1): each cartoon face layer covers the face it was fitted to. */
    @Test
    public void onePhotoMixPutsEachCartoonOverItsFace() throws Exception {
        select(7001, 7);
        DoubleMixItem mixItem = SelectedTemplate.instance.doubleMixItem;
        String photo = picture("one.png", Color.RED, Color.BLUE);
        Bitmap left = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(picture("l.png", Color.RED, Color.BLUE)), 512, 512, true);
        Bitmap right = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(picture("r.png", Color.GREEN, Color.BLACK)), 512, 512, true);
        ZendaRaHelper helper = ZendaRaHelper.getInstance();
        helper.sourceCount = 1;
        List<Project> results = new ArrayList<>();
        // the face stand-in finds one face, so both cartoons go to face 0
        helper.startMix(mixItem, new FaceCropInfo(photo, photo, photo, 0), new FaceCropInfo(photo, photo, photo, 0), left, right,
                (project, code) -> results.add((Project) project));
        Wait.until(() -> !results.isEmpty());
        // the detected face's crop rect, mapped onto the canvas as the portrait is drawn
        Bitmap portrait = BitmapFactory.decodeFile(photo);
        RectF face = BitmapUtils.getFaceCropRect(FaceDetectHelper.toFaceInfos(FaceDetectHelper.detectLandmarks(portrait), false).get(0), false, 0);
        CanvasRect src = ImageUtils.getDefaultSrcRect(mixItem.width, mixItem.height, 1f * portrait.getWidth() / portrait.getHeight());
        float ratio = src.width / portrait.getWidth();
        int faces = 0;
        for (Layer layer : results.get(0).layers) {
            if (layer.isUserPicture) {
                faces++;
                float[] pos = layer.pos; // left-bottom, right-bottom, left-top, right-top
                assertEquals(face.centerX() * ratio + src.x, (pos[4] + pos[2]) / 2f, 1f);
                assertEquals(face.centerY() * ratio + src.y, (pos[5] + pos[1]) / 2f, 1f);
            }
        }
        assertEquals(2, faces);
    }
}
