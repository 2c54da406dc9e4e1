/*
 * Holds a shared synchronized list of weak references to activities plus a weak reference to the
 * current one, so tracked activities stay collectable.
 */
package d.m.a.util;

import android.app.Activity;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ActivityTracker {
    public static final ActivityTracker instance = new ActivityTracker();
    public final List<WeakReference<Activity>> activities = Collections.synchronizedList(new ArrayList());
    @Nullable
    public WeakReference<Activity> currentActivity;
}
