/*
 * One adjustable panel parameter: its identity, names in two languages, range and current value.
 */
package com.calvinia.cartoon.feature.renmetia.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class FBPanelParam implements Cloneable {
  public String id;
  public int keyId;
  public boolean isServer;
  public String name_zh;
  public String name_en;
  public boolean pro;

  public int value = 0;
  public int pivotValue = 0;

  public int minValue;
  public int maxValue;
  public boolean directionInverse;
  public String shaderTypeString;


  @Override
  @JsonIgnore
  public FBPanelParam clone() {
    FBPanelParam copy = null;
    try {
      copy = (FBPanelParam) super.clone();
    } catch (CloneNotSupportedException e) {
      e.printStackTrace();
    }
    return copy;
  }

}
