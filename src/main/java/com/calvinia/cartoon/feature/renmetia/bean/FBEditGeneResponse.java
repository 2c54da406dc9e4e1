/*
 * Response holding an image URL and an npy file URL.
 */
package com.calvinia.cartoon.feature.renmetia.bean;

public class FBEditGeneResponse {
  public String imgUrl;
  public String npyUrl;
}
