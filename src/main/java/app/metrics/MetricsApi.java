package app.metrics;

import com.snap.kit.sdk.model.SnapKitStorySnapViews;
import com.snapchat.kit.sdk.core.metrics.model.Metrics;
import com.snapchat.kit.sdk.core.metrics.model.ServerEventBatch;

/**
 * Every endpoint's result is typed Void, so only the outcome of the call matters, not a body.
 */
public interface MetricsApi {
  @n.s.o("/v1/stories/app/view")
  n.b_2<Void> postStoryViews(@n.s.a_2 SnapKitStorySnapViews storyViews);

  @n.s.o("/v1/sdk/metrics/operational")
  n.b_2<Void> postOperationalMetrics(@n.s.a_2 Metrics metrics);

  @n.s.o("/v1/sdk/metrics/business")
  n.b_2<Void> postBusinessMetrics(@n.s.a_2 ServerEventBatch metricsBatch);
}
