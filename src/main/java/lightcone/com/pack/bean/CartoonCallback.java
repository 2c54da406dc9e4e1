/*
 * Generic callback that delivers a typed result together with an integer status code.
 */
package lightcone.com.pack.bean;

/**
 * 卡通化请求、上传、下载的结果回调：结果和状态码。
 */
public interface CartoonCallback<T> {
    void onCallback(T result, int code);
}
