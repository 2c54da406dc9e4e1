/*
 * Dagger factory that creates a new ConfigManager on each get() from the provided ConfigApi and
 * SharedPreferences. Each manager starts in the IDLE state with no listeners.
 */
package app.network.api;

import android.content.SharedPreferences;

public final class ConfigManagerFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<ConfigApi> apiProvider;
  public final javax.inject.Provider<SharedPreferences> prefsProvider;

  public ConfigManagerFactory(
      javax.inject.Provider<ConfigApi> apiProvider, javax.inject.Provider<SharedPreferences> prefsProvider) {
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Object get() {
    return new ConfigManager(apiProvider.get(), prefsProvider.get());
  }
}
