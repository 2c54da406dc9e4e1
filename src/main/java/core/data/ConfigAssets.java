/*
 * Reads a packaged asset as UTF-8 text and parses it into a list for the effect managers' lazy
 * load methods.
 */
package core.data;

import com.alibaba.fastjson.JSON;

import app.util.AssetCopier;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 读取打包在 assets 里的 JSON 配置。
 */
final class ConfigAssets {

    private ConfigAssets() {
    }

    static String readText(String assetPath) throws IOException {
        InputStream is = AssetCopier.instance.openAsset(assetPath);
        // A missing asset becomes an IOException, which readList catches and turns into an empty
        // list.
        if (is == null) {
            throw new IOException("asset not found: " + assetPath);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // Copies in 4096-byte chunks until read returns -1, so an asset of any size is read
            // whole.
            while ((read = is.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // Closed in finally, so a read error still releases the stream.
            is.close();
        }
    }

    /**
     * 解析失败时打印并返回空列表，调用方下次还会重试
     */
    static <T> List<T> readList(String assetPath, Class<T> clazz) {
        try {
            List<T> list = JSON.parseArray(readText(assetPath), clazz);
            if (list != null) {
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on a null parse result or any exception; each failure returns a new empty list.
        return new ArrayList<>();
    }
}
