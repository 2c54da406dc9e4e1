/*
 * Creates the metrics Retrofit interface on each get() from the NetworkModule's metrics client. It
 * uses a converter instance of its own rather than the gson-wrapping one the config API uses.
 */
package app.metrics;

import app.client.NetworkModule;

import java.util.Objects;

public final class MetricsApiFactory implements e.b.c_2 {
  public final f.a.a_2<NetworkModule> networkModuleProvider;

  public MetricsApiFactory(f.a.a_2<NetworkModule> networkModuleProvider) {
    this.networkModuleProvider = networkModuleProvider;
  }

  @Override
  public Object get() {
    NetworkModule module = networkModuleProvider.get();
    MetricsApi api = module.createApi(
        module.metricsClient,
        "https://api.snapkit.com",
        MetricsApi.class,
        new n.r.b.a_2());
    Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
