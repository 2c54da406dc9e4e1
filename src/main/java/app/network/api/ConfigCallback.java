/*
 * Retrofit callback for the config request that resets its ConfigManager for every outcome: a null
 * response, an unsuccessful one, one without a body, a successful one, and a failure.
 */
package app.network.api;

import retrofit2.Response;

public final class ConfigCallback implements retrofit2.Callback<ConfigResponse<?>> {
  public final ConfigManager manager;

  public ConfigCallback(ConfigManager manager) {
    this.manager = manager;
  }

  @Override
  public void onResponse(retrofit2.Call<ConfigResponse<?>> call, Response<ConfigResponse<?>> response) {
    // Each branch makes the same call, so listeners receive onReset whatever the outcome, and the
    // response body is not read.
    if (response == null) {
      ConfigManager.reset(manager);
    } else if (!response.isSuccessful()) {
      ConfigManager.reset(manager);
    } else if (response.body() == null) {
      ConfigManager.reset(manager);
    } else {
      ConfigManager.reset(manager);
    }
  }

  @Override
  public void onFailure(retrofit2.Call<ConfigResponse<?>> call, Throwable throwable) {
    ConfigManager.reset(manager);
  }
}
