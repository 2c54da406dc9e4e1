package app.metrics;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public final class LifecycleFlusherFactory implements e.b.c_2 {
  public final f.a.a_2<Context> contextProvider;
  public final f.a.a_2<ScheduledExecutorService> executorProvider;

  public LifecycleFlusherFactory(
      f.a.a_2<Context> contextProvider,
      f.a.a_2<ScheduledExecutorService> executorProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public Object get() {
    Context appContext = contextProvider.get();
    ScheduledExecutorService executor = executorProvider.get();

    LifecycleFlusher instance = new LifecycleFlusher(executor);

    // Registering on the application covers every activity. Each get() registers one more
    // instance.
    Application app = (Application) appContext.getApplicationContext();
    app.registerActivityLifecycleCallbacks(instance);

    return instance;
  }
}
