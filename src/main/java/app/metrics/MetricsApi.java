/*
 * Retrofit interface declaring three POST endpoints: story view records, operational metric
 * batches and business event batches. Each returns a Call typed Void, so no response body is
 * converted.
 */
package app.metrics;

import com.snap.kit.sdk.model.SnapKitStorySnapViews;
import com.snapchat.kit.sdk.core.metrics.model.Metrics;
import com.snapchat.kit.sdk.core.metrics.model.ServerEventBatch;

public interface MetricsApi {
  @retrofit2.http.POST("/v1/stories/app/view")
  retrofit2.Call<Void> postStoryViews(@retrofit2.http.Body SnapKitStorySnapViews storyViews);

  @retrofit2.http.POST("/v1/sdk/metrics/operational")
  retrofit2.Call<Void> postOperationalMetrics(@retrofit2.http.Body Metrics metrics);

  @retrofit2.http.POST("/v1/sdk/metrics/business")
  retrofit2.Call<Void> postBusinessMetrics(@retrofit2.http.Body ServerEventBatch metricsBatch);
}
