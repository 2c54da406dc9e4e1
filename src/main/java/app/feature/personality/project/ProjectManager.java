package app.feature.personality.project;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * 变脸动画的帧：按顺序排列的人脸图片路径。变脸图层（AnimateImageLayer）在相邻两帧之间渐变，
 * faceCount 是帧数，specialMorphTiming 时第一段过渡固定 0.5 s、其余平分剩余时长。
 * <p>
 * frameList and morphFrames are the same list, so reversing frameList reverses the morph too.
 */
public class ProjectManager {

    private static final String TAG = "MorphProjectManager";

    private static volatile ProjectManager instance;

    /** Frame image paths in play order. */
    public final List<String> frameList = new ArrayList<>();
    /** The frames the morph layer blends; the same list as frameList. */
    public final List<String> morphFrames = frameList;
    /** Frames found by the last prepare / loadProject / setFrameNames. */
    public int loadedCount;
    public int faceCount;
    /** Frames are in place for rendering. */
    public boolean ready;
    /** Frames changed since the renderer last took them. */
    public boolean dirty;
    /** First transition 0.5 s, the rest share the remaining time; else equal steps. */
    public boolean specialMorphTiming;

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
     * Takes the frame paths in order; missing files are skipped. Returns true when at least two
     * frames are there to morph between.
     */
    public synchronized boolean prepare(List<String> paths) {
        frameList.clear();
        if (paths != null) {
            for (String path : paths) {
                if (!TextUtils.isEmpty(path) && new File(path).isFile()) {
                    frameList.add(path);
                } else {
                    Log.w(TAG, "prepare: no frame at " + path);
                }
            }
        }
        updateCounts();
        return faceCount >= 2;
    }

    /**
     * Sets the frames as given, in order, without checking the files.
     */
    public synchronized void setFrameNames(List<String> names) {
        frameList.clear();
        if (names != null) {
            frameList.addAll(names);
        }
        updateCounts();
    }

    /**
     * Loads the frames of a project folder: its image files ordered by their numeric names
     * (0.jpg, 1.jpg, ... 10.jpg). Returns true when at least two frames were found.
     */
    public synchronized boolean loadProject(String projectDir) {
        List<String> paths = new ArrayList<>();
        File[] files = TextUtils.isEmpty(projectDir) ? null : new File(projectDir).listFiles();
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    long na = numberOf(a.getName());
                    long nb = numberOf(b.getName());
                    if (na != nb) {
                        return na < nb ? -1 : 1;
                    }
                    return a.getName().compareTo(b.getName());
                }
            });
            for (File file : files) {
                String name = file.getName().toLowerCase();
                if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg")
                        || name.endsWith(".png") || name.endsWith(".webp"))) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        return prepare(paths);
    }

    /**
     * Drops the frames.
     */
    public synchronized void clear() {
        frameList.clear();
        updateCounts();
    }

    /**
     * Drops the frames and returns every flag to its start value.
     */
    public synchronized void reset() {
        frameList.clear();
        loadedCount = 0;
        faceCount = 0;
        ready = false;
        dirty = false;
        specialMorphTiming = false;
    }

    private void updateCounts() {
        loadedCount = frameList.size();
        faceCount = frameList.size();
        dirty = true;
    }

    /**
     * Leading number of a file name, e.g. 12 for "12.jpg"; names without one sort last.
     */
    private static long numberOf(String name) {
        int end = 0;
        while (end < name.length() && end < 18 && Character.isDigit(name.charAt(end))) {
            end++;
        }
        return end == 0 ? Long.MAX_VALUE : Long.parseLong(name.substring(0, end));
    }
}
