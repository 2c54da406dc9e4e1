/*
 * Tests PermissionHelper under Robolectric: a storage permission counts only after the shadow
 * application grants it, and a permission result with empty arrays reaches the helper's callback
 * as false.
 */
package d.m.a.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import com.calvinia.cartoon.feature.base.BaseActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    @Test
    public void storagePermissionCountsOnlyOnceGranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionHelper helper = new PermissionHelper(activity);
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE};

        assertFalse(helper.hasPermissions(storage, false));
        // Robolectric reports every permission as denied until the shadow application grants it,
        // which is why the first check is false.
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertTrue(helper.hasPermissions(storage, false));
    }

    @Test
    public void aCancelledRequestIsNoGrant() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The answer starts true, so the assertion fails unless the callback really ran and wrote
        // false; the one-element array lets the lambda change it.
        boolean[] answer = {true};
        // The activity's helper is replaced so that the result handled below is reported to this
        // callback.
        activity.permissionHelper = new PermissionHelper(activity, result -> answer[0] = result);
        // an interrupted request answers with no results at all
        activity.onRequestPermissionsResult(10, new String[0], new int[0]);
        assertFalse(answer[0]);
    }
}
