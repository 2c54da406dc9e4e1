/*
 * Receives either a converted result of type T or an error bean.
 */
package d.m.a.http;

import com.calvinia.cartoon.http.resposeBean.ResponseBean;

/**
 * 回调接口
 *
 * @param <T> 返回值
 */
public interface ResponseCallback<T> {

    void onSuccess(T data);

    void onError(ResponseBean error);
}
