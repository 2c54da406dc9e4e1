/*
 * Keeps a list of server file URLs without duplicates, with the time each was recorded, mirrored
 * in a JSON file in the app's files directory. The list loads lazily on first use through
 * loadDataSync. addFile appends an entry and rewrites the whole file, getServerFileJSONStr hands
 * each entry out as JSON text for deleteServerFile, and clearFile empties both the list and the
 * file. All list methods synchronize on the single instance.
 */
package com.calvinia.cartoon.server;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.calvinia.cartoon.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * 记录上传到服务器的文件（上传的图片和结果），设置页“删除上传的照片”时逐个请求服务器删除。
 * The list is kept in files/server_files.json.
 */
public class ServerFileManager {
    public static final String FILE_NAME = "server_files.json";

    public static ServerFileManager instance;

    public final List<ServerFile> files = new ArrayList<>();
    /**
     * Set once the file has been read or cleared, so later calls skip reading it again.
     */
    public boolean loaded;

    public static class ServerFile {
        public String url;
        /**
         * Milliseconds since the epoch when addFile recorded the URL.
         */
        public long time;

        public ServerFile() {
        }

        public ServerFile(String url, long time) {
            this.url = url;
            this.time = time;
        }
    }

    public static synchronized ServerFileManager getInstance() {
        if (instance == null) {
            instance = new ServerFileManager();
        }
        return instance;
    }

    public File getDataFile() {
        return new File(App.context.getFilesDir(), FILE_NAME);
    }

    /**
     * Reads the saved list on the calling thread; a missing or broken file leaves it empty.
     */
    public synchronized void loadDataSync() {
        // Cleared first so that a reload replaces the list instead of appending duplicates.
        files.clear();
        File file = getDataFile();
        if (file.exists()) {
            try {
                String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                List<ServerFile> saved = JSON.parseArray(json, ServerFile.class);
                if (saved != null) {
                    files.addAll(saved);
                }
            } catch (Exception e) {
                Log.e("ServerFileManager", "loadDataSync: " + file, e);
            }
        }
        // Set even after a read error, so a broken file is not retried and the next save replaces
        // it.
        loaded = true;
    }

    /**
     * Records one server URL; empty URLs and ones already recorded are skipped.
     */
    public synchronized void addFile(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!loaded) {
            loadDataSync();
        }
        // Linear scan; only an exact string match counts as a duplicate.
        for (ServerFile f : files) {
            if (url.equals(f.url)) {
                return;
            }
        }
        // Each accepted URL rewrites the whole file immediately.
        files.add(new ServerFile(url, System.currentTimeMillis()));
        save();
    }

    /**
     * Each recorded file as JSON text, e.g. {"time":1700000000000,"url":"http://..."}.
     */
    public synchronized ArrayList<String> getServerFileJSONStr() {
        if (!loaded) {
            loadDataSync();
        }
        ArrayList<String> list = new ArrayList<>();
        for (ServerFile f : files) {
            list.add(JSON.toJSONString(f));
        }
        return list;
    }

    public synchronized void clearFile() {
        files.clear();
        // Marked loaded so later calls use the empty list instead of reading the file.
        loaded = true;
        save();
    }

    public synchronized void save() {
        File file = getDataFile();
        // Truncates the file and rewrites it with the full list; a write failure is logged and the
        // in-memory list stays as it is.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(JSON.toJSONString(files).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e("ServerFileManager", "save: " + file, e);
        }
    }
}
