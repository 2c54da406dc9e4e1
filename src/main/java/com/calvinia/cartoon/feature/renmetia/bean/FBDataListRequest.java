/*
 * Request for one page of a user's data list.
 */
package com.calvinia.cartoon.feature.renmetia.bean;

public class FBDataListRequest {
  public long userId;
  public int pageNum;
}
