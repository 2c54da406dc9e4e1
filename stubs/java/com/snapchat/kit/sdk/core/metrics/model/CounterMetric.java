/* Stand-in for Snap Kit's metrics model CounterMetric (Snap Kit, not served by any registry): a named count with its time. */
package com.snapchat.kit.sdk.core.metrics.model;

public final class CounterMetric {
    public final String name;
    public final Long count;
    public final Timestamp timestamp;

    public CounterMetric(String name, Long count, Timestamp timestamp) {
        this.name = name;
        this.count = count;
        this.timestamp = timestamp;
    }

    public static final class Builder {
        public String name;
        public Long count;
        public Timestamp timestamp;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder count(Long count) {
            this.count = count;
            return this;
        }

        public Builder timestamp(Timestamp timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public CounterMetric build() {
            return new CounterMetric(name, count, timestamp);
        }
    }
}
