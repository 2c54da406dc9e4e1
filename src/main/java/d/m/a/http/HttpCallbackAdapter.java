/*
 * Turns an OkHttp callback into a ResponseCallback result. Transport failures and unsuccessful
 * status codes are reported to ErrorReporter and passed to the callback as errors through
 * HttpHelper.postError. A successful body is converted to the type held by the TypeReference.
 */
package d.m.a.http;

import androidx.annotation.NonNull;

import app.json.JsonUtil;
import app.kit.report.ErrorReporter;
import com.fasterxml.jackson.core.type.TypeReference;
import base.http.HttpHelper;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 网络请求适配器
 */
public final class HttpCallbackAdapter implements Callback
{
    public final ResponseCallback callback;
    public final TypeReference responseType;
    public final String url;

    public HttpCallbackAdapter(String url, ResponseCallback callback, TypeReference responseType) {
        this.url = url;
        this.callback = callback;
        this.responseType = responseType;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        ErrorReporter.getInstance().reportRequestError(e, -1, url);
        HttpHelper.postError(e, callback);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        if (! response.isSuccessful()) {
            ErrorReporter.getInstance().reportRequestError(null, response.code(), url);
        }
        ResponseBody body = response.body();
        // A failed status also lands here, so the caller gets an error even when a body exists;
        // the body is closed first.
        if (body == null || ! response.isSuccessful()) {
            if (body != null) {
                body.close();
            }
            HttpHelper.postError(new NullPointerException("Response body is Null"), callback);
            return;
        }

        try {
            String bodyString = body.string();
            Type targetType = responseType.getType();
            Object result;

            // The target type picks the conversion: String passes the text through, JSONObject and
            // JSONArray parse with org.json, and anything else goes to JsonUtil.
            if (targetType == String.class) {
                result = bodyString;
            } else if (targetType == JSONObject.class) {
                result = new JSONObject(bodyString);
            } else if (targetType == JSONArray.class) {
                result = new JSONArray(bodyString);
            } else {
                result = JsonUtil.parseWithType(bodyString, responseType);
            }

            // onSuccess runs inside the try, so an exception thrown by the callback itself is also
            // posted as an error.
            callback.onSuccess(result);
        } catch (Exception e) {
            HttpHelper.postError(e, callback);
        }
    }
}
