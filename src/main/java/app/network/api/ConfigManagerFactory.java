package app.network.api;

import android.content.SharedPreferences;

public final class ConfigManagerFactory implements e.b.c_2 {
  public final f.a.a_2<ConfigApi> apiProvider;
  public final f.a.a_2<SharedPreferences> prefsProvider;

  public ConfigManagerFactory(
      f.a.a_2<ConfigApi> apiProvider, f.a.a_2<SharedPreferences> prefsProvider) {
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
  }

  /**
   * Builds a new ConfigManager on each call, reading both providers at that moment.
   */
  @Override
  public Object get() {
    return new ConfigManager(apiProvider.get(), prefsProvider.get());
  }
}
