/*
 * Request body submitting a user's work: npy, image and thumbnail URLs plus extra params.
 */
package com.calvinia.cartoon.feature.renmetia.bean;

public class FBSubmitWorkRequest {
  public long userId;
  public String npyUrl;
  public String imgUrl;
  public String thumbnailUrl;
  public String extendParams;
}
