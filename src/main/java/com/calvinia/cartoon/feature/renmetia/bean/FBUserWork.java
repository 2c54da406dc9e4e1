/*
 * Pairs a user ID with a work ID.
 */
package com.calvinia.cartoon.feature.renmetia.bean;

public class FBUserWork {
  public long userId;
  public long workId;
}
