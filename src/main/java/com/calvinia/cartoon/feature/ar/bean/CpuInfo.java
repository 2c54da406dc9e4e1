/*
 * Plain data holder pairing a device model name with its CPU name.
 */
package com.calvinia.cartoon.feature.ar.bean;

public class CpuInfo {
    /**
     * 机型
     */
    public String modelName;
    /**
     * cpu型号
     */
    public String cpuName;
}
