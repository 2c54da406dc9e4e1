/*
 * EventStorage for OpMetric that keeps the unsent backlog as one serialized string in
 * SharedPreferences and uploads batches through MetricsApi. upload groups the metrics by kind into
 * one Metrics request and reports the outcome to the UploadResultHandler. On success the batch is
 * removed; an IOException requeues it for another attempt; any other failure goes through
 * FailureRunnable and its one-retry rule. The casts assume EventQueue always passes an
 * UploadResultHandler as the callback.
 */
package app.metrics;

import android.content.SharedPreferences;

import androidx.annotation.WorkerThread;

import app.metrics.serialization.EventSerializer;

import com.snapchat.kit.sdk.core.metrics.model.CounterMetric;
import com.snapchat.kit.sdk.core.metrics.model.LevelMetric;
import com.snapchat.kit.sdk.core.metrics.model.Metrics;
import com.snapchat.kit.sdk.core.metrics.model.OpMetric;
import com.snapchat.kit.sdk.core.metrics.model.TimerMetric;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class OperationalMetricStorage implements EventStorage<OpMetric> {
  public final SharedPreferences prefs;
  public final MetricsApi api;
  public final EventSerializer serializer;

  public OperationalMetricStorage(
      SharedPreferences prefs, MetricsApi api, EventSerializer serializer) {
    this.prefs = prefs;
    this.api = api;
    this.serializer = serializer;
  }

  @Override
  @WorkerThread
  public void save(List<EventWrapper<OpMetric>> events) {
    String unsentEventsStr = serializer.serialize(events);
    // apply() writes asynchronously, and each save replaces the whole previous list under the same
    // key.
    prefs.edit().putString("unsent_operational_metrics", unsentEventsStr).apply();
  }

  @Override
  @WorkerThread
  public List<EventWrapper<OpMetric>> load() {
    // When nothing is saved the deserializer gets null; EventQueue.start treats a null or empty
    // result as no backlog.
    return serializer.deserialize(
        OpMetric.ADAPTER,
        prefs.getString("unsent_operational_metrics", null));
  }

  @Override
  @WorkerThread
  public void upload(List<OpMetric> events, EventStorage.UploadCallback callback) {
    Metrics.Builder mb = new Metrics.Builder();

    List<CounterMetric> counterMetrics = new ArrayList<>();
    List<TimerMetric> timerMetrics = new ArrayList<>();
    List<LevelMetric> levelMetrics = new ArrayList<>();

    // The first non-null field, checked in the order counter, timer, level, decides the bucket. A
    // metric with none of the three set is left out of the request.
    for (OpMetric m : events) {
      if (m.counter_metric != null) {
        counterMetrics.add(m.counter_metric);
      } else if (m.timer_metric != null) {
        timerMetrics.add(m.timer_metric);
      } else if (m.level_metric != null) {
        levelMetrics.add(m.level_metric);
      }
    }

    // All three lists are set, even when they are empty.
    mb.counters(counterMetrics);
    mb.timers(timerMetrics);
    mb.levels(levelMetrics);

    retrofit2.Call<Void> call = api.postOperationalMetrics(mb.build());

    call.enqueue(
        new retrofit2.Callback<Void>() {
          @Override
          public void onFailure(retrofit2.Call<Void> call, Throwable t) {
            // A network IOException sends the batch back to pending with retry counts unchanged.
            // It is resent at the next flush, but is not saved again until something else
            // persists.
            if (t instanceof IOException) {
              ((UploadResultHandler) callback).requeue();
            } else {
              UploadResultHandler handler = (UploadResultHandler) callback;
              // Any other throwable counts as a real failure and uses up the one retry.
              handler.queue.executor.execute(new FailureRunnable(handler, new Error(t)));
            }
          }

          @Override
          public void onResponse(retrofit2.Call<Void> call, retrofit2.Response<Void> response) {
            // When response.isSuccessful() is true, the batch leaves inFlight and storage is rewritten
            // without it.
            if (response.isSuccessful()) {
              ((UploadResultHandler) callback).complete();
              return;
            }
            // An HTTP error status is handled like a non-network failure. The error body text only
            // fills the Error, and a missing body or a read failure falls back to a fixed message.
            try {
              UploadResultHandler handler = (UploadResultHandler) callback;
              handler.queue.executor.execute(
                  new FailureRunnable(handler, new Error(response.errorBody().string())));
            } catch (IOException | NullPointerException e) {
              UploadResultHandler handler = (UploadResultHandler) callback;
              handler.queue.executor.execute(
                  new FailureRunnable(handler, new Error("response unsuccessful")));
            }
          }
        });
  }
}
