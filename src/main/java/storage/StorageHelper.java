package storage;

import app.util.RemoteUrls;
import app.util.StoragePaths;

/**
 * 模板包的存放位置和下载地址：cacheDir 是本地资源目录（与 TemplateProject 相同），toUrl 把相对路径拼成资源服务器地址。
 */
public class StorageHelper {

    private static final StorageHelper INSTANCE = new StorageHelper();

    public static StorageHelper instance() {
        return INSTANCE;
    }

    /**
     * Local folder for downloaded template packs, without a trailing separator.
     */
    public String cacheDir() {
        return StoragePaths.getInstance().getResourceDir();
    }

    /**
     * Full download address of a path on the resource server, e.g. "template/animate/a1.zip".
     */
    public static String toUrl(String relativePath) {
        return RemoteUrls.buildUrl(relativePath);
    }
}
