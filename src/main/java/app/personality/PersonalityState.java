/*
 * Holds the personality test's shared answers: the chosen gender, the questions, whether answering
 * was skipped and the resulting type, whose index also indexes typeNames. getInstance returns the
 * instance PersonalityData keeps, and getTypeImageDir gives a folder under the app's files
 * directory for the type pictures.
 */
package app.personality;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.feature.personality.bean.Question;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * 九型人格测试的共享状态：性别、题目、是否跳过答题、测试得出的类型（0..8）。
 * The one instance is PersonalityData's.
 */
public class PersonalityState {
    /** 九种类型的名字，下标即 typeIndex */
    public static final List<String> typeNames = Arrays.asList(
            "The Reformer", "The Helper", "The Achiever", "The Individualist", "The Investigator",
            "The Loyalist", "The Enthusiast", "The Challenger", "The Peacemaker");

    /** 0 male, 1 female, -1 not chosen yet */
    public int gender = -1;
    public boolean skipped;
    /**
     * PhotoCallback and ServerResultTask read this to pick a card colour, wrapping it with
     * floorMod.
     */
    public int typeIndex;
    public List<Question> questions;

    public static PersonalityState getInstance() {
        return PersonalityData.getInstance();
    }

    /** Folder where the type pictures are kept. */
    public String getTypeImageDir() {
        File dir = new File(App.instance.getFilesDir(), "personality/personality_type");
        // The folder is created on the first call; the path is returned whatever mkdirs reports.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
