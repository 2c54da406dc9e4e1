/*
 * Handles a failed upload on the queue's executor. It drops the batch from inFlight, puts back
 * only events that were never retried after bumping their count, and persists the queue.
 */
package app.metrics;

import java.util.Iterator;

public final class FailureRunnable implements Runnable {
  public final UploadResultHandler uploadHandler;

  public FailureRunnable(UploadResultHandler uploadHandler, Error error) {
    this.uploadHandler = uploadHandler;
  }

  @Override
  public void run() {
    uploadHandler.queue.inFlight.removeAll(uploadHandler.events);

    Iterator iterator = uploadHandler.events.iterator();
    while (true) {
      while (iterator.hasNext()) {
        Object e = iterator.next();
        EventWrapper<?> wrapper = (EventWrapper<?>) e;

        // An event with a count of 1 or more has already used its one retry and is skipped. Since
        // it is also gone from inFlight, the persist below leaves it out of storage.
        if (wrapper.retryCount > 0) {
          continue;
        }

        wrapper.retryCount += 1;
        uploadHandler.queue.pending.add(wrapper);
      }

      EventQueue.persist(uploadHandler.queue);
      return;
    }
  }
}
