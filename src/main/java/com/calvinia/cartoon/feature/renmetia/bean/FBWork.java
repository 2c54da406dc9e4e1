/*
 * One work record: its ID, npy, image and thumbnail URLs, and extra params.
 */
package com.calvinia.cartoon.feature.renmetia.bean;

public class FBWork {
  public long workId;
  public String npyUrl;
  public String imgUrl;
  public String thumbnailUrl;
  public String extendParams;
}
