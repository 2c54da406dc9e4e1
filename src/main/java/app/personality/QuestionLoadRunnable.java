/*
 * Loads the question list, then posts QuestionInitRunnable to the main thread. Questions already
 * cached in PersonalityData are reused. If the list is null or empty, the singleton is reset while
 * its lock is held, and the question config is fetched from a versioned remote URL together with a
 * local save path.
 */
package app.personality;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.feature.personality.PersonalityQuestionActivity;
import com.calvinia.cartoon.feature.personality.bean.Question;

import app.edit.util.ImageUtils;
import app.util.RemoteUrls;
import app.util.ThreadUtil;

import java.io.File;
import java.util.List;
import java.util.Objects;

public final class QuestionLoadRunnable implements Runnable {
    public final PersonalityQuestionActivity activity;

    public QuestionLoadRunnable(PersonalityQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        /*
         *加载九型人格题目配置
         * */
        Objects.requireNonNull(activity);
        PersonalityData personalityDataManager = PersonalityData.getInstance();
        List<Question> list = personalityDataManager.questions;
        if (list == null || list.size() == 0) {
            // The lock is taken on the same singleton that the type reference and the callback
            // receive, so other code that locks on it waits while reset and loading begin.
            synchronized (personalityDataManager) {
                personalityDataManager.reset();
                String questionDownloadUrl = RemoteUrls.buildVersionedUrl("personality/config/question.json");
                String questionSavePath = App.instance.getFilesDir() + File.separator + "personality/config/question.json";
                ImageUtils.loadContent(questionDownloadUrl, new StringTypeReference(personalityDataManager), new QuestionResponseCallback(personalityDataManager, questionSavePath));
            }
        }
        activity.questions = personalityDataManager.questions;
        ThreadUtil.runDelayedOnMain(new QuestionInitRunnable(activity), 0L);
    }
}
