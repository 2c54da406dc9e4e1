/* Stand-in for Snap Kit's metrics model TimerMetric (Snap Kit, not served by any registry): a named latency in ms with its time. */
package com.snapchat.kit.sdk.core.metrics.model;

public final class TimerMetric {
    public final String name;
    public final Long latency_millis;
    public final Timestamp timestamp;

    public TimerMetric(String name, Long latency_millis, Timestamp timestamp) {
        this.name = name;
        this.latency_millis = latency_millis;
        this.timestamp = timestamp;
    }

    public static final class Builder {
        public String name;
        public Long latency_millis;
        public Timestamp timestamp;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder latency_millis(Long latency_millis) {
            this.latency_millis = latency_millis;
            return this;
        }

        public Builder timestamp(Timestamp timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public TimerMetric build() {
            return new TimerMetric(name, latency_millis, timestamp);
        }
    }
}
