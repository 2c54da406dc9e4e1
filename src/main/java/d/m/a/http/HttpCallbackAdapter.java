package d.m.a.http;

import androidx.annotation.NonNull;

import app.json.JsonUtil;
import app.kit.report.ErrorReporter;
import app.edit.util.ImageUtils;

import j.f_2;
import j.g_2;
import j.m0;
import j.n0;

import java.io.IOException;
import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 网络请求适配器
 */
public final class HttpCallbackAdapter implements g_2
{
    public final ResponseCallback callback;
    public final d.h.a.b.b0.b_2 responseType;
    public final String url;

    public HttpCallbackAdapter(String url, ResponseCallback callback, d.h.a.b.b0.b_2 responseType) {
        this.url = url;
        this.callback = callback;
        this.responseType = responseType;
    }

    @Override
    public void onFailure(@NonNull f_2 call, @NonNull IOException e) {
        // No HTTP status exists for a transport failure, so -1 is reported.
        ErrorReporter.getInstance().reportRequestError(e, -1, url);
        ImageUtils.postError(e, callback);
    }

    @Override
    public void onResponse(@NonNull f_2 call, @NonNull m0 response) {
        // Non-success codes are reported here, then take the same error path as a missing body.
        if (! response.i()) {
            ErrorReporter.getInstance().reportRequestError(null, response.n, url);
        }
        n0 body = response.q;
        if (body == null || ! response.i()) {
            ImageUtils.postError(new NullPointerException("Response body is Null"), callback);
            return;
        }

        try {
            String bodyString = body.m();
            Type targetType = responseType.j;
            Object result;

            // String, JSONObject and JSONArray are built directly; other types go through the
            // generic parser.
            if (targetType == String.class) {
                result = bodyString;
            } else if (targetType == JSONObject.class) {
                result = new JSONObject(bodyString);
            } else if (targetType == JSONArray.class) {
                result = new JSONArray(bodyString);
            } else {
                result = JsonUtil.parseWithType(bodyString, responseType);
            }

            callback.onSuccess(result);
        } catch (Exception e) {
            ImageUtils.postError(e, callback);
        }
    }
}
