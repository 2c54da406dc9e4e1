/*
 * Android activity lifecycle callback that remembers the most recently started activity. When that
 * activity stops, it queues a flush of every registered EventQueue on its executor. Queues add
 * themselves on the main thread through EventQueue.start.
 */
package app.metrics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public final class LifecycleFlusher implements Application.ActivityLifecycleCallbacks {
  public final List<EventQueue> queues;
  public final ScheduledExecutorService executor;

  /**
   * Held weakly so tracking does not keep a finished activity alive. It is null before any
   * activity starts and after the tracked activity is destroyed.
   */
  @Nullable
  public WeakReference<Activity> currentActivity;

  public LifecycleFlusher(ScheduledExecutorService executor) {
    this.executor = executor;

    this.queues = new ArrayList<>();
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle bundle) {}

  @Override
  public void onActivityStarted(Activity activity) {
    currentActivity = new WeakReference<>(activity);
  }

  @Override
  public void onActivityResumed(Activity activity) {}

  @Override
  public void onActivityPaused(Activity activity) {}

  @Override
  public void onActivityStopped(Activity activity) {
    // Stops of other activities are ignored. Example: when A starts B, B's start replaces the
    // reference, so A stopping does not trigger a flush.
    if (currentActivity == null || activity != currentActivity.get()) {
      return;
    }

    for (final EventQueue queue : queues) {
      // Runs each queue's shared flushRunnable, which clears its timer and uploads whatever is
      // pending.
      executor.execute(queue.flushRunnable);
    }
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

  @Override
  public void onActivityDestroyed(Activity activity) {
    if (currentActivity != null && activity == currentActivity.get()) {
      currentActivity = null;
    }
  }
}
