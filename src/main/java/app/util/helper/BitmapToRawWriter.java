/*
 * Small static helpers. getHomeCategory looks up a home category by position in
 * ToonCategoryManager's list. The two size and preference methods forward unchanged to
 * common.helper.BitmapToRawWriter, the class of the same name.
 */
package app.util.helper;

import android.content.SharedPreferences;

import com.calvinia.cartoon.bean.HomeToonCategory;

import java.util.List;

import app.manager.ToonCategoryManager;

/**
 * 主页用的小片段：按下标取主页分类、按屏幕宽度换算尺寸、写布尔偏好。
 */
public class BitmapToRawWriter {

    /** 第 index 个主页分类（页签顺序）；下标越界时为空分类 */
    public static HomeToonCategory getHomeCategory(int index) {
        List<HomeToonCategory> categories = ToonCategoryManager.getInstance().getCategories();
        // A missing list or an out-of-range index returns a new empty category, not null: with
        // three categories, index 3 or -1 gets the empty one.
        if (categories == null || index < 0 || index >= categories.size()) {
            return new HomeToonCategory();
        }
        return categories.get(index);
    }

    public static int scaleByScreenWidth(int value, int baseWidth) {
        return common.helper.BitmapToRawWriter.scaleByScreenWidth(value, baseWidth);
    }

    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        common.helper.BitmapToRawWriter.putBoolean(preferences, key, value);
    }
}
