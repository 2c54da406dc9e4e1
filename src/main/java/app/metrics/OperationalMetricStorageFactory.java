package app.metrics;

import android.content.SharedPreferences;

import app.metrics.serialization.EventSerializer;

public final class OperationalMetricStorageFactory implements e.b.c_2 {
  public final f.a.a_2<SharedPreferences> prefsProvider;
  public final f.a.a_2<MetricsApi> apiProvider;
  public final f.a.a_2<EventSerializer> serializerProvider;

  public OperationalMetricStorageFactory(
      f.a.a_2<SharedPreferences> prefsProvider,
      f.a.a_2<MetricsApi> apiProvider,
      f.a.a_2<EventSerializer> serializerProvider) {
    this.prefsProvider = prefsProvider;
    this.apiProvider = apiProvider;
    this.serializerProvider = serializerProvider;
  }

  /**
   * Builds a new storage on each call, taking all three dependencies from their providers at that
   * moment.
   */
  @Override
  public Object get() {
    return new OperationalMetricStorage(
        prefsProvider.get(),
        apiProvider.get(),
        serializerProvider.get());
  }
}
