/*
 * Request for one page of a user's works matching a keyword.
 */
package com.calvinia.cartoon.feature.renmetia.bean;

public class FBSearchWorkRequest {
  public long userId;
  public String keyword;
  public int pageNum;
}
