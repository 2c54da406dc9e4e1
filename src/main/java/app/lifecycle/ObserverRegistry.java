/*
 * Groups a map with weakly held keys and the Handler given at construction, so an observer can
 * drop out once nothing else references it.
 */
package app.lifecycle;

import android.os.Handler;

import java.util.WeakHashMap;

public final class ObserverRegistry {
  public final WeakHashMap<?, Void> observers;

  public final Handler handler;

  public ObserverRegistry(Handler handler) {
    new WeakHashMap<>();
    observers = new WeakHashMap<>();
    new WeakHashMap<>();
    this.handler = handler;
  }
}
