/*
 * Success task queued by UploadResultHandler.complete. Once the batch leaves inFlight, persist
 * writes only what is still pending or in flight.
 */
package app.metrics;

public final class RemoveAndPersist implements Runnable {
  public final UploadResultHandler handler;

  public RemoveAndPersist(UploadResultHandler handler) {
    this.handler = handler;
  }

  @Override
  public void run() {
    UploadResultHandler uploadResultHandler = handler;
    uploadResultHandler.queue.inFlight.removeAll(uploadResultHandler.events);
    EventQueue.persist(handler.queue);
  }
}
