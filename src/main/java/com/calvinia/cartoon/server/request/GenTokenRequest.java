/*
 * Plain holder with two public string fields, serialized as a request body.
 */
package com.calvinia.cartoon.server.request;

/**
 * token/generate2 的请求体
 */
public class GenTokenRequest {
    public String appid;
    public String authKey;
}
