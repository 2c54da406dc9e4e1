package core.app.cartoon.util;

import app.util.StoragePaths;

/**
 * 工程文件的根目录：每个工程一个子目录 <base>/<id>/，里面放 info*.json 和图层图片
 */
public class AppPaths {

    /**
     * 与 StoragePaths.getBaseDir() 相同，ProjectManager 删除工程时用的也是这个目录
     */
    public static String getBasePath() {
        return StoragePaths.getBaseDir();
    }
}
