/*
 * Builds an EventQueue over ImmediateEventStorage with a batch size of one, and starts it before
 * returning it.
 */
package app.metrics;

import app.metrics.immediate.ImmediateEventStorage;

import java.util.concurrent.ScheduledExecutorService;

public final class ImmediateEventQueueFactory implements e.b.c_2 {
  public final f.a.a_2<ImmediateEventStorage> storageProvider;
  public final f.a.a_2<ScheduledExecutorService> executorProvider;
  public final f.a.a_2<LifecycleFlusher> lifecycleProvider;

  public ImmediateEventQueueFactory(
          f.a.a_2<ImmediateEventStorage> storageProvider,
          f.a.a_2<ScheduledExecutorService> executorProvider,
          f.a.a_2<LifecycleFlusher> lifecycleProvider) {
    this.storageProvider = storageProvider;
    this.executorProvider = executorProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public Object get() {
    // With batchSize 1, every submit brings pending to size 1 and flushes at once, so submit never
    // arms the 30-second timer.
    EventQueue queue =
        new EventQueue(
            storageProvider.get(),
            executorProvider.get(),
            lifecycleProvider.get(),
            1);
    queue.start();

    return queue;
  }
}
