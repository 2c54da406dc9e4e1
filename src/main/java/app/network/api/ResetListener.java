/*
 * Callback that ConfigManager.reset invokes once per registration before it clears the list.
 */
package app.network.api;

public interface ResetListener {
  void onReset();
}
