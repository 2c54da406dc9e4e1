/*
 * Bug report body: OS, device brand and version, app version and name, stack trace and extra text.
 */
package com.calvinia.cartoon.feature.renmetia.bean;

public class ReportBugRequest {
  public String os;
  public String deviceBrand;
  public String deviceVersion;

  public String appVersion;
  public String appName;

  public String stackTrace;
  public String ext;

}
