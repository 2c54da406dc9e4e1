/*
 * Checks with Robolectric that each filter-set screen lists effects and shows a rendered picture
 * in its result view once the first effect is clicked, that the Koloro screen writes an exported
 * file, and that the saber screen fills its list and has an export button. The six effect tests
 * share appliesFirstEffect, which builds the activity, lays out its list so a row exists to click,
 * and then polls through Wait.until, which idles the main looper until the condition holds or 60
 * seconds pass.
 */
package com.garviria.filterset;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.R;
import com.garviria.filterset.activity.TestArtActivity;
import com.garviria.filterset.activity.TestBlendActivity;
import com.garviria.filterset.activity.TestExposureActivity;
import com.garviria.filterset.activity.TestFilterActivity;
import com.garviria.filterset.activity.TestGlitchActivity;
import com.garviria.filterset.activity.TestKoloroActivity;
import com.garviria.filterset.activity.TestWatercolorActivity;
import com.garviria.filterset.saber.FSSaberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import host.Wait;

/** Each filter-set screen lists its bundled effects; choosing one renders it into the result view. */
@RunWith(RobolectricTestRunner.class)
public class FilterSetScreensTest {

    static void appliesFirstEffect(Class<? extends Activity> screen) throws Exception {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // An empty adapter would leave no row to click, so the test fails here with a clear
        // assertion instead of a null child below.
        assertTrue(list.getAdapter().getItemCount() > 0);
        // RecyclerView creates its row views only during layout, so without this measure and
        // layout getChildAt(0) would be null; the 1080x400 box is enough for at least the first
        // row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 400);
        list.getChildAt(0).performClick();
        ImageView result = activity.findViewById(R.id.iv_result);
        // Rendering ends off the main thread, so the drawable appears only after Wait has idled
        // the looper and let the posted result reach the view.
        Wait.until(() -> result.getDrawable() != null);
    }

    @Test
    public void art() throws Exception {
        appliesFirstEffect(TestArtActivity.class);
    }

    @Test
    public void blend() throws Exception {
        appliesFirstEffect(TestBlendActivity.class);
    }

    @Test
    public void exposure() throws Exception {
        appliesFirstEffect(TestExposureActivity.class);
    }

    @Test
    public void filter() throws Exception {
        appliesFirstEffect(TestFilterActivity.class);
    }

    @Test
    public void glitch() throws Exception {
        appliesFirstEffect(TestGlitchActivity.class);
    }

    @Test
    public void watercolor() throws Exception {
        appliesFirstEffect(TestWatercolorActivity.class);
    }

    @Test
    public void koloroExportsThePicture() throws Exception {
        TestKoloroActivity activity = Robolectric.buildActivity(TestKoloroActivity.class).setup().get();
        File dir = activity.getExternalFilesDir("koloro");
        activity.findViewById(R.id.btn_export).performClick();
        // list() gives null while the folder does not exist, so both checks are needed before the
        // length is read.
        Wait.until(() -> dir.list() != null && dir.list().length > 0);
    }

    @Test
    public void saberListsItsSabers() throws Exception {
        Activity activity = Robolectric.buildActivity(FSSaberActivity.class).setup().get();
        ViewGroup list = activity.findViewById(R.id.saber_list);
        // The saber list gets its rows after setup, so the test waits for the first child instead
        // of asserting at once.
        Wait.until(() -> list.getChildCount() > 0);
        assertNotNull(activity.findViewById(R.id.btn_export));
    }
}
