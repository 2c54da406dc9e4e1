package app.personality;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.calvinia.cartoon.feature.personality.bean.Question;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

/**
 * 九型人格数据：题库（src/main/assets/personality/config/question.json）和测试结果。
 */
public class PersonalityData extends PersonalityState {
    /** 题库在 assets 里的位置，也是远端配置的相对路径 */
    public static final String QUESTION_ASSET = "personality/config/question.json";

    /** Result background picture per type, e.g. type 0 -> result_bg_0.jpg. */
    public static final List<String> resultBackgroundNames = Arrays.asList(
            "result_bg_0.jpg", "result_bg_1.jpg", "result_bg_2.jpg", "result_bg_3.jpg", "result_bg_4.jpg",
            "result_bg_5.jpg", "result_bg_6.jpg", "result_bg_7.jpg", "result_bg_8.jpg");

    private static PersonalityData instance;

    /** Set once a result was produced; the album page then leaves without asking. */
    public boolean unlocked;
    /** The type the result page shows, same as typeIndex. */
    public int resultType;

    public static synchronized PersonalityData getInstance() {
        if (instance == null) {
            instance = new PersonalityData();
        }
        return instance;
    }

    /** Starts a new test: answers and result are forgotten, gender and questions are kept. */
    public void reset() {
        skipped = false;
        unlocked = false;
        typeIndex = 0;
        resultType = 0;
    }

    /** The test's answer: type index picked from the answers. */
    public void setResult(int type) {
        typeIndex = type;
        resultType = type;
        skipped = false;
    }

    /**
     * Reads the bundled question list when none is held yet.
     */
    public synchronized List<Question> loadBundledQuestions(Context context) {
        if (questions != null && !questions.isEmpty()) {
            return questions;
        }
        try (InputStream in = context.getAssets().open(QUESTION_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            questions = JSON.parseArray(out.toString("UTF-8"), Question.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return questions;
    }

    /**
     * Type with the most votes; ties go to the lower index. typeCounts[i] counts answers of type i.
     */
    public static int pickType(int[] typeCounts) {
        int best = 0;
        for (int i = 1; i < typeCounts.length; i++) {
            if (typeCounts[i] > typeCounts[best]) {
                best = i;
            }
        }
        return best;
    }
}
