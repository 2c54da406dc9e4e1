/*
 * Dagger factory that returns a new OperationalMetricStorage on each get(), built from whatever
 * SharedPreferences, MetricsApi and EventSerializer its providers supply at that moment. Nothing
 * is cached here.
 */
package app.metrics;

import android.content.SharedPreferences;

import app.metrics.serialization.EventSerializer;

public final class OperationalMetricStorageFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<SharedPreferences> prefsProvider;
  public final javax.inject.Provider<MetricsApi> apiProvider;
  public final javax.inject.Provider<EventSerializer> serializerProvider;

  public OperationalMetricStorageFactory(
      javax.inject.Provider<SharedPreferences> prefsProvider,
      javax.inject.Provider<MetricsApi> apiProvider,
      javax.inject.Provider<EventSerializer> serializerProvider) {
    this.prefsProvider = prefsProvider;
    this.apiProvider = apiProvider;
    this.serializerProvider = serializerProvider;
  }

  @Override
  public Object get() {
    return new OperationalMetricStorage(
        prefsProvider.get(),
        apiProvider.get(),
        serializerProvider.get());
  }
}
