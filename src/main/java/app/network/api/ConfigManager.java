/*
 * Tracks the config request state and the listeners to notify. reset returns the state to IDLE,
 * calls each listener's onReset once and clears the list, so a later reset does not call them
 * again.
 */
package app.network.api;

import android.content.SharedPreferences;

import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;

public final class ConfigManager {
  @VisibleForTesting
  public static final class ConfigState {
    public static final int IDLE = 1;
    public static final int ACTIVE = 2;
    public static final int DONE = 3;

    protected ConfigState() {}
  }

  public ArrayList<ResetListener> listeners = new ArrayList<>();
  public int state = ConfigState.IDLE;
  public ConfigApi api;
  public SharedPreferences prefs;

  public ConfigManager(ConfigApi api, SharedPreferences prefs) {
    this.api = api;
    this.prefs = prefs;
  }

  public static void reset(ConfigManager manager) {
    // Locks on the manager so the state and the listener list change together; the listeners run
    // while the lock is held.
    synchronized (manager) {
      manager.state = ConfigState.IDLE;
      for (ResetListener listener : manager.listeners) {
        listener.onReset();
      }
      manager.listeners.clear();
    }
  }
}
