/* Stand-in for Snap Kit's metrics model Metrics (Snap Kit, not served by any registry): one upload of counters, timers and levels. */
package com.snapchat.kit.sdk.core.metrics.model;

import java.util.List;

public final class Metrics {
    public final List<CounterMetric> counters;
    public final List<TimerMetric> timers;
    public final List<LevelMetric> levels;

    public Metrics(List<CounterMetric> counters, List<TimerMetric> timers, List<LevelMetric> levels) {
        this.counters = counters;
        this.timers = timers;
        this.levels = levels;
    }

    public static final class Builder {
        public List<CounterMetric> counters;
        public List<TimerMetric> timers;
        public List<LevelMetric> levels;

        public Builder counters(List<CounterMetric> counters) {
            this.counters = counters;
            return this;
        }

        public Builder timers(List<TimerMetric> timers) {
            this.timers = timers;
            return this;
        }

        public Builder levels(List<LevelMetric> levels) {
            this.levels = levels;
            return this;
        }

        public Metrics build() {
            return new Metrics(counters, timers, levels);
        }
    }
}
