/*
 * The failure half shared by the callback interfaces in ServerManager; onError carries no details
 * about the cause.
 */
package com.calvinia.cartoon.server;

/**
 * 服务器请求回调的公共部分：失败
 */
public interface BaseCallback {
    void onError();
}
