/*
 * Request body asking for an ID, given a platform code and a device code.
 */
package com.calvinia.cartoon.feature.renmetia.bean;

public class FBGetIdRequest {
  public int platform;
  public String deviceCode;
}
