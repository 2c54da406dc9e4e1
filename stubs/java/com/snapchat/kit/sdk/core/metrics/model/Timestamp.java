/* Stand-in for Snap Kit's metrics model Timestamp (Snap Kit, not served by any registry): a point in time as epoch seconds and nanos. */
package com.snapchat.kit.sdk.core.metrics.model;

public final class Timestamp {
    public final Long seconds;
    public final Integer nanos;

    public Timestamp(Long seconds, Integer nanos) {
        this.seconds = seconds;
        this.nanos = nanos;
    }

    public static final class Builder {
        public Long seconds;
        public Integer nanos;

        public Builder seconds(Long seconds) {
            this.seconds = seconds;
            return this;
        }

        public Builder nanos(Integer nanos) {
            this.nanos = nanos;
            return this;
        }

        public Timestamp build() {
            return new Timestamp(seconds, nanos);
        }
    }
}
