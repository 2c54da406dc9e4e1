/*
 * Keeps the project history: an ordered id list saved as JSON, one info file per history entry,
 * and full project files, all behind a lazily created singleton. getHistoryProjects loads the ids
 * and entries on first use and caches them, and later reads and edits work on these in-memory
 * lists under the instance lock. Disk writes for saves and deletes go through one HandlerThread
 * created by initHandler, so they run one at a time in queue order, each file written through
 * AtomicFile. getProject rebuilds a typed project from its info file, choosing the subclass by the
 * entry's type.
 */
package app.manager;

import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AtomicFile;
import android.util.Log;

import androidx.annotation.NonNull;

import app.ads.Callback;
import app.util.FileUtils;
import app.json.JsonUtil;
import core.data.BitmapProcessor;
import app.util.StoragePaths;
import app.util.ThreadUtil;

import com.garviria.picsfeature.bean.layer.ImageLayer;
import com.garviria.picsfeature.bean.layer.Layer;
import com.calvinia.cartoon.bean.AnimateImageLayer;
import com.calvinia.cartoon.bean.BaseProject;
import com.calvinia.cartoon.bean.FrameLayer;
import com.calvinia.cartoon.bean.HistoryProject;
import com.calvinia.cartoon.bean.ProjectAnimate;
import com.calvinia.cartoon.bean.ProjectEvviTo;
import com.calvinia.cartoon.bean.ProjectDoubleMix;
import com.calvinia.cartoon.bean.ProjectLocal;
import com.calvinia.cartoon.bean.ProjectMix;
import com.calvinia.cartoon.bean.ProjectServer;
import com.calvinia.cartoon.bean.VideoLayer;

import com.fasterxml.jackson.core.type.TypeReference;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 工程历史记录管理
 */
public class ProjectManager {

    /**
     * Set once by getInstance.
     */
    public static ProjectManager instance;

    /**
     * Ids in display order, index 0 at the front; filled by getHistoryProjects and written back by
     * saveProjectIds.
     */
    public List<Long> projectIds; //工程 id - 历史记录
    /**
     * RecentProjectCallback moves ids to index 0 of this list and writes it to its own file.
     */
    public List<Long> recentIds; //最近 - 历史记录

    /**
     * Entries in projectIds order, skipping ids whose info file parsed to null; null until the
     * first getHistoryProjects call.
     */
    public List<HistoryProject> historyProjects; //工程

    /**
     * Created together with thread by initHandler; it runs on that thread's looper, so every
     * queued message is handled on that one background thread.
     */
    public Handler handler;
    public HandlerThread thread;
    /**
     * Set by saveHistoryProject and read only when a type 2 message is handled, so a queued save
     * uses the value of the latest call, not the one made when it was queued.
     */
    public boolean moveToFront;

    /**
     * When true, the next RecentProjectCallback logs the recent-use events and sets it back to
     * false.
     */
    public boolean recentUsageReport; //最近使用上报

    public ProjectManager() {
    }

    /**
     * Double-checked creation: the outer check skips the lock once instance exists, the inner one
     * stops two threads that both saw null from each building one.
     */
    public static ProjectManager getInstance() {
        if (instance == null) {
            synchronized (ProjectManager.class) {
                if (instance == null) {
                    instance = new ProjectManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加最近使用
     */
    public void addRecent(long projectId) {
        // Returns at once; the update runs later on ThreadUtil.executor.
        ThreadUtil.executor.execute(new AddRecentTask(this, projectId));
    }

    /**
     * 删除工程
     */
    public void deleteProject(HistoryProject project) {
        // Calling getHistoryProjects first makes sure both lists are loaded before removal, and
        // the lock keeps this edit from interleaving with a load or a type 2 message changing the
        // same lists.
        synchronized (this) {
            getHistoryProjects().remove(project);
            projectIds.remove(project.id);
        }

        // initHandler is synchronized and creates the thread only once, so a race here still
        // yields a single handler.
        if (handler == null) {
            initHandler();
        }
        // Message 3 carries the boxed id; the handler thread deletes the project's folder under
        // the base directory and rewrites the id file, after the in-memory lists have already
        // changed.
        handler.sendMessage(handler.obtainMessage(3, project.id));
    }

    /**
     * Forces the load on first use, then reads the cached size.
     */
    public int getHistoryCount() {
        if (historyProjects == null) {
            getHistoryProjects();
        }
        return historyProjects.size();
    }

    /**
     * 按照id顺序获取所有项目的InfoBean,IO操作
     *
     * @return id顺序，且id有效
     */
    public synchronized List<HistoryProject> getHistoryProjects() {
        // Loads only when either list is null, and then rebuilds both from disk, replacing
        // whatever was cached.
        if (projectIds == null || historyProjects == null) {
            projectIds = new ArrayList<>();
            try {
                File rootDir = StoragePaths.rootDir;
                File file;
                String idsPath;
                // The id file is on external storage when it is mounted, else internal;
                // saveProjectIds chooses the same way, so load and save hit the same file while
                // the storage state is unchanged.
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    idsPath = StoragePaths.projectIdsPath;
                } else {
                    idsPath = StoragePaths.internalProjectIdsPath;
                }
                file = new File(idsPath);
                if (!file.exists()) {
                    // A new empty file reads back as empty content, so projectIds stays the empty
                    // list instead of failing.
                    FileUtils.createFile(file);
                }
                AtomicFile atomicFile = new AtomicFile(file);
                InputStream in = atomicFile.openRead();
                String content = FileUtils.readStream(in);
                if (content != null && content.length() > 0) {
                    projectIds = JsonUtil.parseWithType(content, new ProjectIdListType(this));
                }
            } catch (Exception e) {
                // A read or parse error is only logged; loading continues with whatever projectIds
                // holds at that point.
                Log.e("ProjectManager", "getProjects: ", e);
            }
            historyProjects = new ArrayList<>();
            if (projectIds != null) {
                // Iterates a copy because ids are removed from projectIds inside the loop. An id
                // whose info file is missing, reads as null or throws IOException is dropped: ids
                // [7,8,9] with 8's file gone give projectIds [7,9] and entries [P7,P9]. These
                // removals reach disk only when saveProjectIds next runs.
                for (Long id : new ArrayList<>(projectIds)) {
                    if (id == null) {
                        continue;
                    }
                    try {
                        String path = HistoryProject.getInfoPath(id);
                        File file = new File(path);
                        if (!file.exists()) { //信息文件已经删除
                            projectIds.remove(id);
                            continue;
                        }
                        String jsonStr = FileUtils.readFile(file.getAbsolutePath());
                        if (jsonStr == null) {
                            projectIds.remove(id);
                            continue;
                        }
                        // A null parse result skips the entry but keeps its id in projectIds.
                        HistoryProject project = JsonUtil.parse(jsonStr, HistoryProject.class);
                        if (project != null) {
                            historyProjects.add(project);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        projectIds.remove(id);
                    }
                }
            }
        }
        return historyProjects;
    }

    public void loadProjectIds(final Callback<List<Long>> callback) {
        ThreadUtil.executor.execute(new ProjectListTask(this, callback));
    }

    /**
     * 获取工程
     *
     * @return id 错误/信息文件不存在/读取错误 返回 null
     */
    public BaseProject getProject(long projectId) {
        HistoryProject project = null;
        // Linear search of the cached history; an id not in history gives null.
        for (HistoryProject p : getHistoryProjects()) {
            if (p.id == projectId) {
                project = p;
                break;
            }
        }
        BaseProject baseProject = null;
        if (project != null) {
            // The type picks a blank subclass instance only to learn its info path; after reading,
            // the same type is matched again to choose the class to parse into. Types other than
            // 0, 1, 2, 3, 4 and 7 leave baseProject null, so the method returns null.
            switch (project.type) {
                case 0:
                    baseProject = new ProjectLocal(projectId);
                    break;
                case 1:
                    // Type 1 is treated as a local project when its template, looked up by
                    // templateId, exists and is marked isNewType, otherwise as a server project;
                    // the same test is repeated at parse time so path and parse class agree.
                    if (BitmapProcessor.instance.getTemplate((int) project.templateId) != null
                            && BitmapProcessor.instance.getTemplate((int) project.templateId).isNewType) { //新类型模板按本地工程读取
                        baseProject = new ProjectLocal(projectId);
                    } else {
                        baseProject = new ProjectServer(projectId);
                    }
                    break;
                case 2:
                    baseProject = new ProjectMix(projectId);
                    break;
                case 3:
                    baseProject = new ProjectEvviTo(projectId);
                    break;
                case 4:
                    baseProject = new ProjectAnimate(projectId);
                    break;
                case 7:
                    baseProject = new ProjectDoubleMix(projectId);
                    break;
            }
        }
        String path = null;
        if (baseProject != null) {
            path = baseProject.getInfoPath(projectId);
        }
        if (path != null) {
            FileInputStream in;
            try {
                File file = new File(path);
                // A history entry whose project info file is gone gives null.
                if (!file.exists()) { //信息文件已经删除
                    return null;
                }
                AtomicFile atomicFile = new AtomicFile(file);
                in = atomicFile.openRead();
                String json = FileUtils.readStream(in);
                // With an empty file nothing is parsed, and the blank instance built above is
                // returned.
                if (json != null && json.length() > 0) {
                    if (project.type == 0) {
                        baseProject = JsonUtil.parseWithType(json, new TypeReference<ProjectLocal>() {
                        });
                    } else if (project.type == 1) {
                        if (BitmapProcessor.instance.getTemplate((int) project.templateId) != null
                                && BitmapProcessor.instance.getTemplate((int) project.templateId).isNewType) {
                            baseProject = JsonUtil.parseWithType(json, new TypeReference<ProjectLocal>() {
                            });
                        } else {
                            baseProject = JsonUtil.parseWithType(json, new TypeReference<ProjectServer>() {
                            });
                        }
                    } else if (project.type == 2) {
                        baseProject = JsonUtil.parseWithType(json, new TypeReference<ProjectMix>() {
                        });
                    } else if (project.type == 3) {
                        baseProject = JsonUtil.parseWithType(json, new TypeReference<ProjectEvviTo>() {
                        });
                    } else if (project.type == 4) {
                        ProjectAnimate projectAnimate = JsonUtil.parseWithType(json, new TypeReference<ProjectAnimate>() {
                        });
                        baseProject = projectAnimate;
                        ArrayList<Layer> list = new ArrayList<>();
                        // The layer count and each layer's type come from the stub layers in the
                        // main JSON, and the parsed layers replace them. Missing or empty files
                        // and layer types other than 0, 5, 6 and 9 are skipped, so the list can
                        // shrink: three stubs with layer2.json missing give two layers, which the
                        // next save writes as layer1 and layer2.
                        for (int j = 0; j < projectAnimate.project.layers.size(); j++) {
                            String layerPath = projectAnimate.layerPath + File.separator + "layer" + (j + 1) + ".json";

                            File layerFile = new File(layerPath);
                            if (!layerFile.exists()) {
                                continue;
                            }

                            AtomicFile jsonFile = new AtomicFile(layerFile);
                            InputStream jsonIs = jsonFile.openRead();
                            String layerJson = FileUtils.readStream(jsonIs);
                            Layer layer = null;
                            if (layerJson != null && layerJson.length() > 0) {
                                if (projectAnimate.project.layers.get(j).layerType == 0) {
                                    layer = JsonUtil.parseWithType(layerJson, new TypeReference<ImageLayer>() {
                                    });
                                } else if (projectAnimate.project.layers.get(j).layerType == 5) {
                                    layer = JsonUtil.parseWithType(layerJson, new TypeReference<VideoLayer>() {
                                    });
                                } else if (projectAnimate.project.layers.get(j).layerType == 6) {
                                    layer = JsonUtil.parseWithType(layerJson, new TypeReference<FrameLayer>() {
                                    });
                                } else if (projectAnimate.project.layers.get(j).layerType == 9) {
                                    layer = JsonUtil.parseWithType(layerJson, new TypeReference<AnimateImageLayer>() {
                                    });
                                }
                            }
                            if (layer != null) {
                                list.add(layer);
                            }
                        }
                        projectAnimate.project.layers = list;

                    } else if (project.type == 7) {
                        baseProject = JsonUtil.parseWithType(json, new TypeReference<ProjectDoubleMix>() {
                        });
                    }
                }
            } catch (Exception e) {
                // Any exception, including one from a layer file, discards the whole result and
                // returns null.
                Log.e("ProjectManager", "getTemplateProject: ", e);
                return null;
            }
        }
        return baseProject;
    }

    /**
     * Runs getProject on ThreadUtil.executor and calls back on that executor thread, not the
     * caller's; the callback gets null in every case where getProject returns null.
     */
    public void getProjectAsync(final long projectId, final Callback<BaseProject> callback) {
        ThreadUtil.executor.execute(new Runnable() {
            @Override
            public void run() {
                BaseProject baseProject = getProject(projectId);
                callback.onCallback(baseProject);
            }
        });
    }

    /**
     * Synchronized and guarded by thread == null, so concurrent first callers create exactly one
     * thread and one handler.
     */
    public final synchronized void initHandler() {
        if (thread == null) {
            thread = new HandlerThread("ProjectManagerThread");
            thread.start();
            handler = new Handler(thread.getLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    // Type 1 writes a full project. Each file is replaced whole through
                    // AtomicFile, so a reader sees the old or the new content, not a partly
                    // written one.
                    if (msg.what == 1 && msg.obj != null) {  //保存一个项目的参数
                        BaseProject baseProject = (BaseProject) msg.obj;
                        String path = baseProject.getInfoPath(baseProject.id);
                        String layerPath = null;
                        if (baseProject instanceof ProjectAnimate) {
                            layerPath = ((ProjectAnimate) baseProject).layerPath;
                        }

                        FileOutputStream fOut = null;
                        AtomicFile atomicFile = null;
                        try {
                            String json = JsonUtil.toJsonStrict(baseProject);
                            if (json != null && path != null) {
                                File file = new File(path);
                                if (!file.exists()) {
                                    FileUtils.createFile(file);
                                }
                                atomicFile = new AtomicFile(file);
                                fOut = atomicFile.startWrite();
                                fOut.write(json.getBytes());
                                atomicFile.finishWrite(fOut);
                            }
                            // Only ProjectAnimate sets layerPath. Each layer goes to
                            // layer(i+1).json in list order, the names getProject reads back;
                            // files numbered past the current list size are left as they are.
                            if (layerPath != null) {
                                for (int i = 0; i < ((ProjectAnimate) baseProject).project.layers.size(); i++) {
                                    String layerJson = JsonUtil.toJsonStrict(((ProjectAnimate) baseProject).project.layers.get(i));
                                    if (layerJson != null) {
                                        File layerFile = new File(layerPath + File.separator + "layer" + (i + 1) + ".json");
                                        Log.d("ProjectManager", "addTemplateProjectFile: " + layerFile.getName());
                                        if (!layerFile.exists()) {
                                            FileUtils.createFile(layerFile);
                                        }
                                        atomicFile = new AtomicFile(layerFile);
                                        fOut = atomicFile.startWrite();
                                        fOut.write(layerJson.getBytes());
                                        atomicFile.finishWrite(fOut);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Log.e("ProjectManager", "addTemplateProjectFile: ", e);
                            // Only the AtomicFile started last is rolled back; files already
                            // finished in this message keep their new content.
                            if (atomicFile != null) {
                                atomicFile.failWrite(fOut);
                            }
                        }
                    }
                    // Type 2 updates one history entry in memory, then writes its info file and
                    // the id list.
                    if (msg.what == 2 && msg.obj != null) { //IO操作 保存项目信息
                        HistoryProject infoBean = (HistoryProject) msg.obj;
                        if (infoBean == null) {
                            return;
                        }
                        boolean front = moveToFront;
                        // Lists are changed under the same lock as getHistoryProjects and
                        // deleteProject.
                        synchronized (ProjectManager.this) {
                            List<HistoryProject> historyProjects = getHistoryProjects();
                            int insertIndex = 0;
                            // An equal entry is taken out and the new one goes back at its old
                            // index, or at 0 when front is set; an entry not found goes in at 0.
                            // With [A,B,C] and B saved again, front false gives [A,B,C] with the
                            // new B at index 1, front true gives [B,A,C]; a new D gives [D,A,B,C].
                            for (int index = 0, historyCount = historyProjects.size(); index < historyCount; index++) {
                                HistoryProject historyItem = historyProjects.get(index);
                                if (historyItem != null && historyItem.equals(infoBean)) {
                                    if (front) {
                                        insertIndex = 0;
                                    } else {
                                        insertIndex = index;
                                    }
                                    historyProjects.remove(index);
                                    break;
                                }
                            }
                            historyProjects.add(insertIndex, infoBean);

                            // projectIds changes only when front is true, moving the id to index 0
                            // or adding it there. With front false the id list keeps its order,
                            // and the id of an entry not already listed is not added.
                            int idsCount = projectIds.size();
                            if (front) {
                                for (int i = 0; i < idsCount; i++) {
                                    if (projectIds.get(i) != null && projectIds.get(i).equals(infoBean.id)) {
                                        projectIds.remove(i);
                                        break;
                                    }
                                }
                                projectIds.add(0, infoBean.id);
                            }
                        }

                        // The info file is written outside the lock, at a path derived from the
                        // entry's id.
                        FileOutputStream fout = null;
                        AtomicFile atomicFile = null;
                        try {
                            String json = JsonUtil.toJsonStrict(infoBean);
                            if (json != null) {
                                String path = HistoryProject.getInfoPath(infoBean.id);
                                File file = new File(path);
                                if (!file.exists()) {
                                    FileUtils.createFile(file);
                                }
                                atomicFile = new AtomicFile(file);
                                fout = atomicFile.startWrite();
                                fout.write(json.getBytes());
                                atomicFile.finishWrite(fout);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (atomicFile != null) {
                                atomicFile.failWrite(fout);
                            }
                        }
                        // The id list is rewritten even when the info file write failed.
                        saveProjectIds();
                    }
                    // Type 3 takes the boxed id from deleteProject, deletes that project's folder
                    // under the base directory, then rewrites the id list.
                    if (msg.what == 3 && msg.obj != null) {
                        long id = (long) msg.obj;
                        FileUtils.deleteFile(StoragePaths.getBaseDir() + File.separator + id);
                        saveProjectIds();
                    }
                }
            };
        }
    }

    /**
     * 存储项目, front 为 true 时移到最前
     */
    public void saveHistoryProject(HistoryProject project, boolean front) {
        if (project == null) {
            return;
        }

        // Set before queuing because the handler reads this shared field when it handles the
        // message.
        moveToFront = front;
        if (handler == null) {
            initHandler();
        }
        // A history save still queued for this same entry is dropped, so only the latest is
        // written.
        handler.removeMessages(2, project);
        // The message holds a reference to project, so changes made to it before the handler
        // thread serializes it also end up in the file.
        handler.sendMessage(handler.obtainMessage(2, project));
    }

    /**
     * Runs on the handler thread for types 2 and 3. The JSON is built under the instance lock so
     * an edit of projectIds cannot happen mid-serialization; the file write itself runs unlocked.
     * Nothing is written when projectIds was never loaded.
     */
    public final void saveProjectIds() {
        List<Long> ids = projectIds;
        if (ids == null) {
            return;
        }
        FileOutputStream fOut = null;
        AtomicFile atomicFile = null;
        try {
            String json;
            synchronized (this) {
                json = JsonUtil.toJsonStrict(ids);
            }
            if (json != null) {
                File rootDir = StoragePaths.rootDir;
                String idsPath;
                // Same storage choice as in getHistoryProjects, so the ids go back to the file
                // they were loaded from while the storage state is unchanged.
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    idsPath = StoragePaths.projectIdsPath;
                } else {
                    idsPath = StoragePaths.internalProjectIdsPath;
                }
                File file = new File(idsPath);
                if (!file.exists()) {
                    FileUtils.createFile(file);
                }
                atomicFile = new AtomicFile(file);
                fOut = atomicFile.startWrite();
                fOut.write(json.getBytes());
                atomicFile.finishWrite(fOut);
            }
        } catch (Exception e) {
            Log.e("ProjectManager", "saveProjectIds: ", e);
            if (atomicFile != null) {
                atomicFile.failWrite(fOut);
            }
        }
    }

    /**
     * 存储项目
     */
    public void saveProject(BaseProject project) {
        if (project == null) {
            return;
        }
        if (handler == null) {
            initHandler();
        }
        // A save of this same project still queued is dropped, so only the latest is written.
        handler.removeMessages(1, project);
        // Handler matches queued messages by identity, so only a queued save holding this very
        // object is dropped; the handler serializes the object as it is when the message runs.
        handler.sendMessage(handler.obtainMessage(1, project));
    }

}
