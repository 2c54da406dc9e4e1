/*
 * Request body pairing a user ID with a device code to clear works.
 */
package com.calvinia.cartoon.feature.renmetia.bean;

public class FBClearWorkRequest {
  public long userId;
  public String deviceCode;
}
