/* Stand-in for Snap Kit's metrics model OpMetric (Snap Kit, not served by any registry): one operational metric, a counter, a timer or a level. */
package com.snapchat.kit.sdk.core.metrics.model;

public final class OpMetric {
    // the type the event serializer reads stored metrics back as
    public static final Class<OpMetric> ADAPTER = OpMetric.class;

    public final CounterMetric counter_metric;
    public final TimerMetric timer_metric;
    public final LevelMetric level_metric;

    public OpMetric(CounterMetric counter_metric, TimerMetric timer_metric, LevelMetric level_metric) {
        this.counter_metric = counter_metric;
        this.timer_metric = timer_metric;
        this.level_metric = level_metric;
    }

    public static final class Builder {
        public CounterMetric counter_metric;
        public TimerMetric timer_metric;
        public LevelMetric level_metric;

        public Builder counter_metric(CounterMetric counter_metric) {
            this.counter_metric = counter_metric;
            return this;
        }

        public Builder timer_metric(TimerMetric timer_metric) {
            this.timer_metric = timer_metric;
            return this;
        }

        public OpMetric build() {
            return new OpMetric(counter_metric, timer_metric, level_metric);
        }
    }
}
