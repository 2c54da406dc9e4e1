package base.utils;

import android.content.Context;

import java.io.File;

/**
 * Application context 与路径小工具
 */
public class AppUtil {

    /** 由 App.onCreate 调用 init 设置 */
    public static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** path 对应的 File；上级目录不存在时先创建 */
    public static File toFile(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }
}
