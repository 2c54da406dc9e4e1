/*
 * Stores the fetched question bank on PersonalityState and caches the raw JSON under the given
 * key. The file write is queued on the executor only after parsing succeeds. A parse failure is
 * printed and leaves state.questions unchanged, and onError changes nothing either.
 */
package app.personality;

import com.calvinia.cartoon.feature.personality.bean.Question;
import com.calvinia.cartoon.http.resposeBean.ResponseBean;

import d.m.a.http.ResponseCallback;
import app.util.ThreadUtil;
import com.alibaba.fastjson.JSON;
import app.util.FileUtils;

/**
 * 九型人格 拉取题库的回调类
 */
public class QuestionResponseCallback implements ResponseCallback {
    public final PersonalityState state;
    public final String key;

    public QuestionResponseCallback(PersonalityState state, String key) {
        this.state = state;
        this.key = key;
    }

    @Override
    public void onSuccess(Object response) {
        // The response must be the raw JSON text. Any other type throws ClassCastException before
        // the try block.
        String questionString = (String) response;
        try {
            state.questions = JSON.parseArray(questionString, Question.class);
            ThreadUtil.executor.execute(() -> {
                FileUtils.writeString(questionString,key);
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onError(ResponseBean responseBean) {
    }
}
