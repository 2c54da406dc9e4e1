package app.metrics;

import androidx.annotation.NonNull;

import com.snapchat.kit.sdk.core.metrics.model.CounterMetric;
import com.snapchat.kit.sdk.core.metrics.model.OpMetric;
import com.snapchat.kit.sdk.core.metrics.model.TimerMetric;
import com.snapchat.kit.sdk.core.metrics.model.Timestamp;

import java.util.concurrent.TimeUnit;

public class MetricsUtils {
  /**
   * These are 1 000 and 1 000 000, used to split epoch milliseconds into seconds and nanoseconds.
   */
  public static final long MILLIS_PER_SECOND = TimeUnit.SECONDS.toMillis(1);
  public static final int NANOS_PER_MILLISECOND = (int) TimeUnit.MILLISECONDS.toNanos(1);

  /**
   * Example: 1 234 567 ms gives seconds 1234 and nanos 567 × 1 000 000 = 567 000 000. The nanos
   * value stays below one billion, so the int cannot overflow.
   */
  public static Timestamp now() {
    long nowMillis = System.currentTimeMillis();

    return new Timestamp.Builder()
        .seconds(nowMillis / MILLIS_PER_SECOND)
        .nanos(((int) (nowMillis % MILLIS_PER_SECOND)) * NANOS_PER_MILLISECOND)
        .build();
  }

  /**
   * Each built OpMetric sets exactly one kind field, counter here and timer below.
   * OperationalMetricStorage.upload uses that field to sort the metric into its bucket.
   */
  @NonNull
  public static OpMetric counterMetric(String name, long increment) {
    return new OpMetric.Builder()
        .counter_metric(
            new CounterMetric.Builder()
                .name(name)
                .count(increment)
                .timestamp(MetricsUtils.now())
                .build())
        .build();
  }

  @NonNull
  public static OpMetric timerMetric(String name, long latencyMillis) {
    return new OpMetric.Builder()
        .timer_metric(
            new TimerMetric.Builder()
                .name(name)
                .latency_millis(latencyMillis)
                .timestamp(MetricsUtils.now())
                .build())
        .build();
  }
}
