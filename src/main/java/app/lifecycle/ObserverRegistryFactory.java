/*
 * Dagger factory that builds a new ObserverRegistry on every get(), taking the Handler from the
 * injected provider at that moment.
 */
package app.lifecycle;

import android.os.Handler;

import dagger.internal.Factory;

public final class ObserverRegistryFactory implements Factory {
  public final javax.inject.Provider<Handler> handlerProvider;

  public ObserverRegistryFactory(javax.inject.Provider<Handler> handlerProvider) {
    this.handlerProvider = handlerProvider;
  }

  @Override
  public Object get() {
    return new ObserverRegistry(handlerProvider.get());
  }
}
