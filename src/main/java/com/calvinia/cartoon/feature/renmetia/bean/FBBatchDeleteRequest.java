/*
 * Request body naming a user and the list of work IDs to delete.
 */
package com.calvinia.cartoon.feature.renmetia.bean;

import java.util.List;

public class FBBatchDeleteRequest {
  public long userId;
  public List<Long> workIds;
}
