/*
 * Single-method entry point for handing an event to a queue from any thread.
 */
package app.metrics;

import androidx.annotation.AnyThread;

public interface EventSink<T> {
  @AnyThread
  void submit(T event);
}
