package app.lifecycle;

import android.os.Handler;

import e.b.c_2;

public final class ObserverRegistryFactory implements c_2 {
  public final f.a.a_2<Handler> handlerProvider;

  public ObserverRegistryFactory(f.a.a_2<Handler> handlerProvider) {
    this.handlerProvider = handlerProvider;
  }

  /**
   * Returns a new ObserverRegistry on each call, built around the provided Handler.
   */
  @Override
  public Object get() {
    return new ObserverRegistry(handlerProvider.get());
  }
}
