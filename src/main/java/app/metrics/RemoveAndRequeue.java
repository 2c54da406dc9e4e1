/*
 * Network-failure task queued by UploadResultHandler.requeue. It moves the batch from inFlight
 * back to pending with retry counts unchanged, and neither persists nor schedules a flush.
 */
package app.metrics;

public final class RemoveAndRequeue implements Runnable {
  public final UploadResultHandler handler;

  public RemoveAndRequeue(UploadResultHandler handler) {
    this.handler = handler;
  }

  @Override
  public void run() {
    UploadResultHandler uploadResultHandler = handler;
    uploadResultHandler.queue.inFlight.removeAll(uploadResultHandler.events);
    uploadResultHandler.queue.pending.addAll(uploadResultHandler.events);
  }
}
