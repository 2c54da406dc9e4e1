package app.network.api;

import n.s.o;

/**
 * Requests /v1/config with a QueryRequest; the response type is left open.
 */
public interface ConfigApi {
  @o("/v1/config")
  n.b_2<ConfigResponse<?>> fetchConfig(@n.s.a_2 QueryRequest query);
}
