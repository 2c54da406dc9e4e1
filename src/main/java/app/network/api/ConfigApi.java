/*
 * Retrofit interface with one POST that sends a QueryRequest body and returns a ConfigResponse.
 */
package app.network.api;

import retrofit2.http.POST;

public interface ConfigApi {
  @POST("/v1/config")
  retrofit2.Call<ConfigResponse<?>> fetchConfig(@retrofit2.http.Body QueryRequest query);
}
