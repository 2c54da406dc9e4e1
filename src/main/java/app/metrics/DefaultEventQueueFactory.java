/*
 * Creates an EventQueue over StandardEventStorage that uploads in batches of ten. The queue is
 * started before it is returned, so saved events reload and the queue registers with the
 * LifecycleFlusher.
 */
package app.metrics;

import app.metrics.standard.StandardEventStorage;

import java.util.concurrent.ScheduledExecutorService;

public final class DefaultEventQueueFactory implements e.b.c_2 {
  public final f.a.a_2<StandardEventStorage> storageProvider;
  public final f.a.a_2<ScheduledExecutorService> executorProvider;
  public final f.a.a_2<LifecycleFlusher> lifecycleProvider;

  public DefaultEventQueueFactory(
          f.a.a_2<StandardEventStorage> storageProvider,
          f.a.a_2<ScheduledExecutorService> executorProvider,
          f.a.a_2<LifecycleFlusher> lifecycleProvider) {
    this.storageProvider = storageProvider;
    this.executorProvider = executorProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public Object get() {
    // With a batch size of 10, submit flushes at once only when ten events are pending. Fewer
    // events wait for the 30-second timer or for a lifecycle flush.
    EventQueue queue =
        new EventQueue(
            storageProvider.get(),
            executorProvider.get(),
            lifecycleProvider.get(),
            10);
    queue.start();

    return queue;
  }
}
