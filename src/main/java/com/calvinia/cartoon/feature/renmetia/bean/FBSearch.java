/*
 * Wrapper holding a list of search strings.
 */
package com.calvinia.cartoon.feature.renmetia.bean;

import java.util.List;

public class FBSearch {
  public List<String> searches;
}
