/*
 * Pairs an event with the number of times its upload has failed, using Gson names for the
 * serialized fields.
 */
package app.metrics;

import java.util.Objects;

public final class EventWrapper<T> {
  @com.google.gson.annotations.SerializedName("retry_count")
  public int retryCount;

  @com.google.gson.annotations.SerializedName("event")
  public T event;

  public EventWrapper(T event) {
    this.retryCount = 0;
    this.event = event;
  }

  /**
   * Two wrappers are equal only when both the event and the retry count match, so the same event
   * at count 0 and at count 1 compare as different.
   */
  @Override
  public boolean equals(Object o) {
    if (!(o instanceof EventWrapper)) {
      return false;
    }
    EventWrapper<?> that = (EventWrapper<?>) o;
    return Objects.equals(retryCount, that.retryCount)
        && Objects.equals(event, that.event);
  }

  public EventWrapper(T event, int retryCount) {
    this.retryCount = retryCount;
    this.event = event;
  }
}
