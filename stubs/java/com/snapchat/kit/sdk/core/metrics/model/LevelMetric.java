/* Stand-in for Snap Kit's metrics model LevelMetric (Snap Kit, not served by any registry): a named level; the app reads none of its fields. */
package com.snapchat.kit.sdk.core.metrics.model;

public final class LevelMetric {
}
