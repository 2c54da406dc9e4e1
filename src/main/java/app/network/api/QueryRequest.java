/*
 * Serializable request body holding a query string and a variables map, with Gson names query and
 * variables. Both fields are final and set once, in the constructor.
 */
package app.network.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Map;

public final class QueryRequest implements Serializable {
  @com.google.gson.annotations.SerializedName("query")
  private final String query;

  @com.google.gson.annotations.SerializedName("variables")
  private final Map<String, Object> variables;

  /**
   * variables may be null, while query is annotated as non-null.
   */
  public QueryRequest(@NonNull String query, @Nullable Map<String, Object> variables) {
    this.query = query;
    this.variables = variables;
  }
}
