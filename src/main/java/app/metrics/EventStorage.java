/*
 * Contract that EventQueue relies on: save and load the wrapped backlog, and upload bare events
 * while reporting the outcome through a callback.
 */
package app.metrics;

import androidx.annotation.WorkerThread;

import java.util.List;

public interface EventStorage<T> {
  interface UploadCallback {}

  @WorkerThread
  void save(List<EventWrapper<T>> events);

  @WorkerThread
  List<EventWrapper<T>> load();

  @WorkerThread
  void upload(List<T> events, EventStorage.UploadCallback callback);
}
