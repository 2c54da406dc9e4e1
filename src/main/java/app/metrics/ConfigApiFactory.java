/*
 * Builds the config endpoint's Retrofit interface from the NetworkModule's config HTTP client and
 * its gson field, and creates a fresh API object on each get().
 */
package app.metrics;

import app.client.HttpClientHolder;
import app.client.NetworkModule;
import app.network.api.ConfigApi;

import java.util.Objects;

public final class ConfigApiFactory implements e.b.c_2 {
  public final f.a.a_2<NetworkModule> networkModuleProvider;

  public ConfigApiFactory(f.a.a_2<NetworkModule> networkModuleProvider) {
    this.networkModuleProvider = networkModuleProvider;
  }

  @Override
  public Object get() {
    NetworkModule module = networkModuleProvider.get();
    HttpClientHolder okHttpClient = module.configClient;
    d.j.d.j_2 gson = module.gson;
    // Throws a NullPointerException when the module has no gson value, before that value is
    // wrapped and passed to createApi.
    Objects.requireNonNull(gson, "gson == null");
    ConfigApi api = module.createApi(okHttpClient, "https://api.snapkit.com",
            ConfigApi.class, new n.r.a.a_2(gson));
    // A null from createApi is rejected here rather than handed to callers that expect a non-null
    // API.
    Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
