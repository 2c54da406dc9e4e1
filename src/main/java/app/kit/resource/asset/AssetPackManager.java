package app.kit.resource.asset;

import android.content.Context;
import android.content.res.AssetManager;

import com.calvinia.cartoon.App;

import app.util.ThreadUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 资源包（例如 asset_pack_enhance_model_param）：装好的包在 files/assetpacks/<name>/ 下。
 * 安装是把 APK assets 里的 assetpacks/<name>/ 复制过去（后台线程）；APK 里没有时不装。
 * isDownloaded / isAvailable / isInstalled / isPackDownloaded 是同一个判断，download / request 同一个动作。
 */
public class AssetPackManager {

    private static final String DIR = "assetpacks";

    public static File getPackDir(String packName) {
        Context context = App.context;
        return new File(new File(context.getFilesDir(), DIR), packName);
    }

    public static boolean isDownloaded(String packName) {
        File dir = getPackDir(packName);
        String[] files = dir.list();
        return files != null && files.length > 0;
    }

    public static boolean isAvailable(String packName) {
        return isDownloaded(packName);
    }

    public static boolean isInstalled(String packName) {
        return isDownloaded(packName);
    }

    public static boolean isPackDownloaded(String packName) {
        return isDownloaded(packName);
    }

    public static void download(final String packName) {
        ThreadUtil.executor.execute(() -> install(packName));
    }

    public static void request(String packName) {
        download(packName);
    }

    /**
     * 复制 assets/assetpacks/<name>/ 到包目录；成功返回 true
     */
    public static synchronized boolean install(String packName) {
        if (isDownloaded(packName)) {
            return true;
        }
        AssetManager assets = App.context.getAssets();
        String src = DIR + "/" + packName;
        try {
            String[] names = assets.list(src);
            if (names == null || names.length == 0) {
                return false;
            }
            File dir = getPackDir(packName);
            File tmp = new File(dir.getParentFile(), packName + ".tmp");
            copyDir(assets, src, tmp);
            return tmp.renameTo(dir);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void copyDir(AssetManager assets, String src, File to) throws IOException {
        String[] names = assets.list(src);
        if (names == null || names.length == 0) {
            File parent = to.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (InputStream in = assets.open(src); OutputStream out = new FileOutputStream(to)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return;
        }
        to.mkdirs();
        for (String name : names) {
            copyDir(assets, src + "/" + name, new File(to, name));
        }
    }
}
