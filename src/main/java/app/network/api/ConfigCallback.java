package app.network.api;

import n.n_2;

public final class ConfigCallback implements n.d_2<ConfigResponse<?>> {
  public final ConfigManager manager;

  public ConfigCallback(ConfigManager manager) {
    this.manager = manager;
  }

  /**
   * Every branch resets the manager, so any response, even a null one, returns it to IDLE and
   * clears its listeners.
   */
  @Override
  public void b(n.b_2<ConfigResponse<?>> call, n_2<ConfigResponse<?>> response) {
    if (response == null) {
      ConfigManager.reset(manager);
    } else if (!response.a()) {
      ConfigManager.reset(manager);
    } else if (response.b == null) {
      ConfigManager.reset(manager);
    } else {
      ConfigManager.reset(manager);
    }
  }

  @Override
  public void a(n.b_2<ConfigResponse<?>> call, Throwable throwable) {
    ConfigManager.reset(manager);
  }
}
