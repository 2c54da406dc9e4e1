/*
 * Robolectric tests of the haircut template's screens, run without a stub server. One test takes a
 * portrait from face recognition through the hair loading screen into the hair editor, replaces
 * the hair layer with a hair from another category, saves, and checks pixels of the saved picture
 * against the photo. The other test gives the loading screen a missing file and expects it to
 * close without starting anything. The template is chosen through the shared SelectedTemplate
 * singleton.
 */
package com.calvinia.cartoon.feature.haircut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import com.calvinia.cartoon.bean.HairItem;
import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;
import com.calvinia.cartoon.feature.result.ResultActivity;
import com.garviria.picsfeature.bean.layer.Layer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;

import app.manager.SelectedTemplate;
import host.Pictures;
import host.Wait;

/**
 * The haircut template: face recognition hands the picture to the hair loading screen, which
 * opens the hair editor; categories and hairs switch the hair layer; save opens the result.
 */
@RunWith(RobolectricTestRunner.class)
public class HaircutFlowTest {
    /**
     * Set when each test instance is created.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void faceGoesThroughHairLoadingToTheEditorWhereHairsSwitchAndSaveReachesTheResult() throws Exception {
        HomeToonItem haircut = new HomeToonItem();
        haircut.type = 8;
        SelectedTemplate.instance.select(haircut);
        File portrait = Pictures.portrait("hair_portrait.jpg");
        Intent pick = new Intent(app, FaceRecognitionActivity.class).putExtra("imagePath", portrait.getAbsolutePath());
        FaceRecognitionActivity faces = Robolectric.buildActivity(FaceRecognitionActivity.class, pick).setup().get();
        // The next button is tapped only after face recognition has shown its panel.
        Wait.until(() -> faces.binding.layoutPanel.getVisibility() == View.VISIBLE);
        faces.binding.btnNext.performClick();

        Intent loadingIntent = Wait.nextStarted();
        assertEquals(HairLoadingActivity.class.getName(), loadingIntent.getComponent().getClassName());
        // Only the presence of the isFemale extra is checked, not its value.
        assertTrue(loadingIntent.hasExtra("isFemale"));
        Robolectric.buildActivity(HairLoadingActivity.class, loadingIntent).setup();
        Intent editIntent = Wait.nextStarted();
        assertEquals(HairEditActivity.class.getName(), editIntent.getComponent().getClassName());

        HairEditActivity edit = Robolectric.buildActivity(HairEditActivity.class, editIntent).setup().get();
        // The project holds two layers; the one at index 1 is the hair layer that a new choice
        // replaces.
        assertEquals(2, edit.project.layers.size());
        Layer firstHair = edit.project.layers.get(1);
        // the second category, then its first hair
        TextView shortHair = (TextView) edit.binding.tabLayout.getChildAt(1);
        shortHair.performClick();
        assertEquals(1, edit.bottomPanel.selectedCategory);
        HairItem chosen = edit.bottomPanel.items.get(0);
        // Measures and lays out the item list by hand at 1080 x 200, so it creates the child that
        // is tapped below.
        edit.binding.itemList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        edit.binding.itemList.layout(0, 0, 1080, 200);
        edit.binding.itemList.getChildAt(0).performClick();
        // Waits until loading is hidden and the hair layer at index 1 has been swapped for a new
        // one, while the layer count stays at two.
        Wait.until(() -> edit.binding.loadingView.getVisibility() == View.GONE && edit.project.layers.size() == 2
                && edit.project.layers.get(1) != firstHair);
        assertEquals(chosen.image, edit.selectedItem.image);
        assertNotSame(firstHair, edit.project.layers.get(1));

        edit.binding.tvSave.performClick();
        Intent resultIntent = Wait.nextStarted();
        assertEquals(ResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(resultIntent.getStringExtra("imagePath"));
        assertNotNull(saved);
        // The saved picture has the project's width.
        assertEquals(edit.project.width, saved.getWidth());
        // the hair layer (120..480, 130..490) covers the photo; outside it the photo shows
        Bitmap photo = BitmapFactory.decodeFile(portrait.getAbsolutePath());
        // (40, 40) lies outside the hair layer and must match the photo, while (180, 160) lies
        // inside it and must differ.
        Pictures.assertSameColour(photo.getPixel(40, 40), saved.getPixel(40, 40));
        assertFalse(Pictures.sameColour(photo.getPixel(180, 160), saved.getPixel(180, 160)));
    }

    @Test
    public void aPictureThatCannotBeReadClosesTheLoadingWithoutTheEditor() throws Exception {
        Intent intent = new Intent(app, HairLoadingActivity.class)
                .putExtra("userSrcPath", new File(app.getCacheDir(), "missing.raw").getAbsolutePath())
                .putExtra("isFemale", true);
        HairLoadingActivity loading = Robolectric.buildActivity(HairLoadingActivity.class, intent).setup().get();
        Wait.until(loading::isFinishing);
        // Once the loading screen finishes, no editor intent may have been started.
        assertEquals(null, Shadows.shadowOf(app).getNextStartedActivity());
    }
}
