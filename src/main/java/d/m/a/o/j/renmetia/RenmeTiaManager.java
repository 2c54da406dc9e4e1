/*
 * Persists several lists of works and a search history as JSON files, doing the writes on one
 * background handler thread. The public add, remove and save methods drop any still-queued message
 * of the same kind and post a new one. The handler merges the change into the cached list returned
 * by the matching getter and rewrites the whole file through AtomicFile. Most getters load their
 * list once and cache it under the instance lock, while the pending and uploaded getters reread
 * their file on every call.
 */
package d.m.a.o.j.renmetia;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.AtomicFile;

import androidx.annotation.NonNull;

import com.calvinia.cartoon.feature.renmetia.bean.FBWork;

import app.edit.util.ImageUtils;
import app.renmetia.RenmeTiaPaths;
import app.json.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class RenmeTiaManager {

    public static RenmeTiaManager instance;
    /**
     * Started once by initHandler; its looper runs every queued write in the order posted.
     */
    public HandlerThread thread;
    public Handler handler;

    /**
     * Backed by likeJsonPath; favoriteWorks uses myWorkJsonPath, pendingWorks newJsonPath,
     * uploadedWorks popularJsonPath, searchHistory recentSearchJsonPath and savedWorks
     * reportJsonPath.
     */
    public List<FBWork> recentWorks;
    public List<FBWork> favoriteWorks;
    public List<FBWork> pendingWorks;
    public List<FBWork> uploadedWorks;
    public List<String> searchHistory;
    public List<FBWork> savedWorks;

    public static RenmeTiaManager getInstance() {
        if (instance == null) {
            synchronized(RenmeTiaManager.class) {
                if (instance == null) {
                    instance = new RenmeTiaManager();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized together with the thread check, so concurrent first calls start only one
     * thread; callers test handler outside the lock, and a late duplicate call just finds thread
     * set and returns.
     */
    public final synchronized void initHandler() {
        if (thread == null) {
            thread = new HandlerThread("RenmeTiaManagerThread");
            thread.start();
            // Dispatches on msg.what: 1 and 2 add to the recent and favorite lists, 3 and 4 remove
            // from them, 5 adds a saved work, 7 and 8 write the pending and uploaded lists, 9 adds
            // a search keyword and 10 clears the search history.
            handler = new Handler(thread.getLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);

                    // 喜欢的生成历史作品
                    if (msg.what == 1 && msg.obj != null) {
                        FBWork work = (FBWork) msg.obj;
                        if (work == null) {
                            return;
                        }
                        // Changes the cached list from the getter in place, so later
                        // getRecentWorks calls see the new order without rereading the file.
                        List<FBWork> works = getRecentWorks();
                        int size = works.size();
                        // Removes an existing entry with the same workId before inserting at the
                        // front; for example [A, B, C] plus a new B becomes [B, A, C].
                        for (int i = 0; i < size; i++) {
                            FBWork tmp = works.get(i);
                            if (tmp != null && tmp.workId == work.workId) {
                                works.remove(i);
                                break;
                            }
                        }
                        works.add(0, work);
                        // Rewrites the whole list to the file, not only the changed entry.
                        writeWorks(works, RenmeTiaPaths.likeJsonPath);
                    }
                    // 喜欢的成品作品
                    if (msg.what == 2 && msg.obj != null) {
                        FBWork work = (FBWork) msg.obj;
                        if (work == null) {
                            return;
                        }
                        // Same move-to-front merge as message 1, but on the favorite list and its
                        // file.
                        List<FBWork> works = getFavoriteWorks();
                        int size = works.size();
                        for (int i = 0; i < size; i++) {
                            FBWork tmp = works.get(i);
                            if (tmp != null && tmp.workId == work.workId) {
                                works.remove(i);
                                break;
                            }
                        }
                        works.add(0, work);
                        writeWorks(works, RenmeTiaPaths.myWorkJsonPath);
                    }
                    // 删除喜欢的生成历史作品
                    if (msg.what == 3 && msg.obj != null) {
                        FBWork work = (FBWork) msg.obj;
                        if (work == null) {
                            return;
                        }
                        List<FBWork> works = getRecentWorks();
                        // The break right after remove is needed: continuing the for-each after a
                        // removal would throw ConcurrentModificationException.
                        for (FBWork tmp : works) {
                            if (tmp.workId == work.workId) {
                                works.remove(tmp);
                                break;
                            }
                        }
                        // The file is rewritten even when no entry matched, which leaves its
                        // content unchanged.
                        writeWorks(works, RenmeTiaPaths.likeJsonPath);
                    }
                    // 删除喜欢的成品作品
                    if (msg.what == 4 && msg.obj != null) {
                        FBWork work = (FBWork) msg.obj;
                        if (work == null) {
                            return;
                        }
                        List<FBWork> works = getFavoriteWorks();
                        for (FBWork tmp : works) {
                            if (tmp.workId == work.workId) {
                                works.remove(tmp);
                                break;
                            }
                        }
                        writeWorks(works, RenmeTiaPaths.myWorkJsonPath);
                    }
                    // 保存作品
                    if (msg.what == 5 && msg.obj != null) {
                        FBWork work = (FBWork) msg.obj;
                        if (work == null) {
                            return;
                        }
                        // Saved works are appended at the end instead of the front; for example
                        // [A, B] plus a new A becomes [B, A].
                        List<FBWork> works = getSavedWorks();
                        int size = works.size();
                        for (int i = 0; i < size; i++) {
                            FBWork tmp = works.get(i);
                            if (tmp != null && tmp.workId == work.workId) {
                                works.remove(i);
                                break;
                            }
                        }
                        works.add(work);
                        writeWorks(works, RenmeTiaPaths.reportJsonPath);
                    }
                    // pending的作品
                    if (msg.what == 7 && msg.obj != null) {
                        // The list is written as given; the cached pendingWorks field is not
                        // updated here, so readers only see it through getPendingWorks rereading
                        // the file.
                        List<FBWork> list = (List<FBWork>) msg.obj;
                        if (list == null) {
                            return;
                        }
                        writeWorks(list, RenmeTiaPaths.newJsonPath);
                    }
                    // 已经上传成功的作品
                    if (msg.what == 8 && msg.obj != null) {
                        List<FBWork> list = (List<FBWork>) msg.obj;
                        if (list == null) {
                            return;
                        }
                        // As with message 7, only the file changes here, and getUploadedWorks
                        // picks it up on its next reread.
                        writeWorks(list, RenmeTiaPaths.popularJsonPath);
                    }
                    // 搜索记录
                    if (msg.what == 9 && msg.obj != null) {
                        // Matching is exact and case-sensitive through equals, so keywords
                        // differing only in case are kept as separate entries.
                        String keyWord = (String) msg.obj;
                        if (keyWord == null || keyWord.length() == 0) {
                            return;
                        }
                        List<String> list = getSearchHistory();
                        // 查找到存在，就删除
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            String keyWord2 = list.get(i);
                            if (keyWord.equals(keyWord2)) {
                                list.remove(i);
                                break;
                            }
                        }
                        // 超过20个时删除第21个
                        if (list.size() > 20) {
                            list.remove(20);
                        }
                        // Trimming happens before the insert, so a list that starts with 20 or 21
                        // entries ends at 21: with 21 items, dropping the last leaves 20 and the
                        // new keyword makes 21 again.
                        list.add(0, keyWord);
                        writeStrings(list, RenmeTiaPaths.recentSearchJsonPath);
                    }
                    // 清除搜索记录
                    if (msg.what == 10) {
                        // This runs on the handler thread, so clearSearchHistory takes its direct
                        // path instead of posting message 10 again.
                        clearSearchHistory();
                    }
                }
            };
        }
    }

    /**
     * Removing an unhandled message 1 first means that if two works are added before the handler
     * runs, only the later one is stored.
     */
    public void addRecentWork(FBWork work) {
        if (work == null) {
            return;
        }
        // Lazily starts the background thread on the first request.
        if (handler == null) {
            initHandler();
        }
        handler.removeMessages(1);
        handler.sendMessage(handler.obtainMessage(1, work));
    }

    public void addFavoriteWork(FBWork work) {
        if (work == null) {
            return;
        }
        if (handler == null) {
            initHandler();
        }
        handler.removeMessages(2);
        handler.sendMessage(handler.obtainMessage(2, work));
    }

    // 保存所有待生成作品
    public void savePendingWorks(List<FBWork> list) {
        // Null or empty lists are ignored, so this call never overwrites the file with an empty
        // list.
        if (list == null || list.size() == 0) {
            return;
        }
        if (handler == null) {
            initHandler();
        }
        handler.removeMessages(7);
        // The list reference itself is queued, so changes the caller makes to it before the
        // handler runs end up in the file.
        handler.sendMessage(handler.obtainMessage(7, list));
    }

    // 保存所有已上传作品
    public void saveUploadedWorks(List<FBWork> list) {
        // The list must be non-null; an empty list is ignored, as in savePendingWorks.
        if (list.size() == 0) {
            return;
        }
        if (handler == null) {
            initHandler();
        }
        handler.removeMessages(8);
        handler.sendMessage(handler.obtainMessage(8, list));
    }

    // 保存搜索关键词
    public void addSearchHistory(String keyWord) {
        // Empty or null keywords never reach the handler, which checks them again anyway.
        if (keyWord == null || keyWord.length() == 0) {
            return;
        }
        if (handler == null) {
            initHandler();
        }
        handler.removeMessages(9);
        handler.sendMessage(handler.obtainMessage(9, keyWord));
    }

    // 清除搜索记录
    public void clearSearchHistory() {
        if (handler == null) {
            initHandler();
        }
        // Calls from other threads are queued as message 10, so the clear runs on the handler thread;
        // they wait for it, so a read after this call sees the history empty.
        if (Looper.myLooper() != handler.getLooper()) {
            // The latch is released by a runnable posted right after message 10; because the
            // looper handles its queue in order, the countdown runs only after the clear has
            // finished.
            CountDownLatch cleared = new CountDownLatch(1);
            handler.sendEmptyMessage(10);
            handler.post(cleared::countDown);
            try {
                cleared.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns without waiting further, so in that case
                // the clear may not have run yet.
                Thread.currentThread().interrupt();
            }
            return;
        }
        // Clears the cached list in place, so callers holding it see it empty, then writes an
        // empty JSON list to the file.
        List<String> list = getSearchHistory();
        list.clear();
        writeStrings(list, RenmeTiaPaths.recentSearchJsonPath);
    }

    // 删除喜欢的生成历史作品
    public void removeRecentWork(FBWork work) {
        if (work == null) {
            return;
        }
        if (handler == null) {
            initHandler();
        }
        // Like the add methods, a second removal queued before the handler runs replaces the
        // first, so only the later work is removed.
        handler.removeMessages(3);
        handler.sendMessage(handler.obtainMessage(3, work));
    }

    // 删除喜欢的成品作品
    public void removeFavoriteWork(FBWork work) {
        if (work == null) {
            return;
        }
        if (handler == null) {
            initHandler();
        }
        handler.removeMessages(4);
        handler.sendMessage(handler.obtainMessage(4, work));
    }

    // 保存作品
    public void addSavedWork(FBWork work) {
        if (work == null) {
            return;
        }
        if (handler == null) {
            initHandler();
        }
        handler.removeMessages(5);
        handler.sendMessage(handler.obtainMessage(5, work));
    }

    // 获取喜欢的生成历史作品
    public synchronized List<FBWork> getRecentWorks() {
        // Loaded once: a missing file is created empty, and empty content or any read or parse
        // error leaves an empty list; later calls return the same cached list, not a copy.
        if (recentWorks == null) {
            recentWorks = new ArrayList<>();
            try {
                File file = new File(RenmeTiaPaths.likeJsonPath);
                if (!file.exists()) {
                    ImageUtils.createFile(file);
                }
                AtomicFile atomicFile = new AtomicFile(file);
                // AtomicFile.openRead also picks up a backup left by an interrupted write, so a
                // half-written file is not read.
                String json = ImageUtils.readStream(atomicFile.openRead());
                if (json != null && json.length() > 0) {
                    recentWorks = JsonUtil.parseWithType(json, new TypeReference<List<FBWork>>() {
                    });
                }
            } catch (Exception ignored) {
            }
        }
        return recentWorks;
    }

    // 获取喜欢的成品作品
    public synchronized List<FBWork> getFavoriteWorks() {
        if (favoriteWorks == null) {
            favoriteWorks = new ArrayList<>();
            try {
                File file = new File(RenmeTiaPaths.myWorkJsonPath);
                if (!file.exists()) {
                    ImageUtils.createFile(file);
                }
                AtomicFile atomicFile = new AtomicFile(file);
                String json = ImageUtils.readStream(atomicFile.openRead());
                if (json != null && json.length() > 0) {
                    favoriteWorks = JsonUtil.parseWithType(json, new TypeReference<List<FBWork>>() {
                    });
                }
            } catch (Exception ignored) {
            }
        }
        return favoriteWorks;
    }

    // 获得待生成的作品
    public synchronized List<FBWork> getPendingWorks() {
        // Unlike the cached getters, this rereads the file on each call and replaces the field; a
        // missing file is created and the earlier list is returned unchanged.
        if (pendingWorks == null) {
            pendingWorks = new ArrayList<>();
        }
        try {
            File file = new File(RenmeTiaPaths.newJsonPath);
            if (!file.exists()) {
                ImageUtils.createFile(file);
                return pendingWorks;
            }
            AtomicFile atomicFile = new AtomicFile(file);
            String json = ImageUtils.readStream(atomicFile.openRead());
            if (json != null && json.length() > 0) {
                pendingWorks = JsonUtil.parseWithType(json, new TypeReference<List<FBWork>>() {
                });
            }
        } catch (Exception ignored) {
        }
        return pendingWorks;
    }

    // 获得已上传的作品
    public synchronized List<FBWork> getUploadedWorks() {
        // Same reread-on-every-call behavior as getPendingWorks, for the popularJsonPath file.
        if (uploadedWorks == null) {
            uploadedWorks = new ArrayList<>();
        }
        try {
            File file = new File(RenmeTiaPaths.popularJsonPath);
            if (!file.exists()) {
                ImageUtils.createFile(file);
                return uploadedWorks;
            }
            AtomicFile atomicFile = new AtomicFile(file);
            String json = ImageUtils.readStream(atomicFile.openRead());
            if (json != null && json.length() > 0) {
                uploadedWorks = JsonUtil.parseWithType(json, new TypeReference<List<FBWork>>() {
                });
            }
        } catch (Exception ignored) {
        }
        return uploadedWorks;
    }

    // 获得搜索历史
    public synchronized List<String> getSearchHistory() {
        // Cached after the first load, like getRecentWorks; the handler for messages 9 and 10
        // changes this same list in place.
        if (searchHistory == null) {
            searchHistory = new ArrayList<>();
            try {
                File file = new File(RenmeTiaPaths.recentSearchJsonPath);
                if (!file.exists()) {
                    ImageUtils.createFile(file);
                }
                AtomicFile atomicFile = new AtomicFile(file);
                String json = ImageUtils.readStream(atomicFile.openRead());
                if (json != null && json.length() > 0) {
                    searchHistory = JsonUtil.parseWithType(json, new TypeReference<List<String>>() {
                    });
                }
            } catch (Exception ignored) {
            }
        }
        return searchHistory;
    }

    public synchronized List<FBWork> getSavedWorks() {
        // Holds works stored through message 5, loaded once from reportJsonPath and then cached.
        if (savedWorks == null) {
            savedWorks = new ArrayList<>();
            try {
                File file = new File(RenmeTiaPaths.reportJsonPath);
                if (!file.exists()) {
                    ImageUtils.createFile(file);
                }
                AtomicFile atomicFile = new AtomicFile(file);
                String json = ImageUtils.readStream(atomicFile.openRead());
                if (json != null && json.length() > 0) {
                    savedWorks = JsonUtil.parseWithType(json, new TypeReference<List<FBWork>>() {
                    });
                }
            } catch (Exception ignored) {
            }
        }
        return savedWorks;
    }

    /**
     * Serializes the whole list and writes it through AtomicFile. A failed write calls failWrite,
     * so the previous file content stays in place. A null JSON result writes nothing.
     */
    public final void writeWorks(List<FBWork> works, String path) {
        FileOutputStream fos = null;
        AtomicFile atomicFile = null;
        try {
            // 生成json
            String json = JsonUtil.toJson(works);
            if (json != null) {
                File file = new File(path);
                if (!file.exists()) {
                    ImageUtils.createFile(file);
                }
                // 写入本地
                atomicFile = new AtomicFile(file);
                // startWrite writes to a new file and keeps a backup; finishWrite then replaces
                // the old content with it in one step.
                fos = atomicFile.startWrite();
                fos.write(json.getBytes());
                atomicFile.finishWrite(fos);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (atomicFile != null) {
                atomicFile.failWrite(fos);
            }
        }
    }

    /**
     * Same atomic write as writeWorks, but for a list of strings.
     */
    public final void writeStrings(List<String> strings, String path) {
        FileOutputStream fos = null;
        AtomicFile atomicFile = null;
        try {
            // 生成json
            String json = JsonUtil.toJson(strings);
            if (json != null) {
                File file = new File(path);
                if (!file.exists()) {
                    ImageUtils.createFile(file);
                }
                // 写入本地
                atomicFile = new AtomicFile(file);
                fos = atomicFile.startWrite();
                fos.write(json.getBytes());
                atomicFile.finishWrite(fos);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (atomicFile != null) {
                atomicFile.failWrite(fos);
            }
        }
    }
}
