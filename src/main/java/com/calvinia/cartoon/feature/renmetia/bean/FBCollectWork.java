/*
 * Holds a user ID, a work ID and an integer operation code.
 */
package com.calvinia.cartoon.feature.renmetia.bean;

public class FBCollectWork {
  public long userId;
  public long workId;
  public int op;
}
