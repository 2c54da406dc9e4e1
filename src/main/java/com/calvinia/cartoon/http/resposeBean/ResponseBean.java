package com.calvinia.cartoon.http.resposeBean;

/**
 * 请求失败时交给回调的错误信息
 */
public class ResponseBean {
    /** HTTP status or the server's resultCode; -1 when no response arrived. */
    public int code;
    public String message;

    public ResponseBean() {
    }

    public ResponseBean(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "ResponseBean{code=" + code + ", message=" + message + "}";
    }
}
