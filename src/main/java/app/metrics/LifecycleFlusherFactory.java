/*
 * Dagger factory that builds a LifecycleFlusher and registers it with the Application for activity
 * callbacks, so each get() both creates and registers a new instance.
 */
package app.metrics;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public final class LifecycleFlusherFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<Context> contextProvider;
  public final javax.inject.Provider<ScheduledExecutorService> executorProvider;

  public LifecycleFlusherFactory(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ScheduledExecutorService> executorProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public Object get() {
    Context appContext = contextProvider.get();
    ScheduledExecutorService executor = executorProvider.get();

    LifecycleFlusher instance = new LifecycleFlusher(executor);

    // Goes through getApplicationContext, so the injected Context may be any context. The cast
    // relies on Android returning the Application as the application context.
    Application app = (Application) appContext.getApplicationContext();
    app.registerActivityLifecycleCallbacks(instance);

    return instance;
  }
}
