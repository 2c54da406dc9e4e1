/*
 * Saves and restores a Project with Java serialization, in a fixed file inside that project's
 * directory. getPath gives the location both save and load use. Both are synchronized on the
 * class, so a save and a load from different threads never overlap on the file.
 */
package com.calvinia.cartoon.feature.editlocal;

import android.util.Log;

import com.garviria.picsfeature.bean.Project;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 本地编辑页的图层工程存在工程目录下的 project_local.ser（Java 序列化，与 Intent 里传的相同），
 * 从最近工程重新打开时读回。
 */
public class LocalProjectFile {
    public static final String TAG = "LocalProjectFile";
    public static final String NAME = "project_local.ser";

    public static String getPath(long projectId) {
        return Project.getProjectDir(projectId) + File.separator + NAME;
    }

    /**
     * 先写临时文件再改名，写到一半失败时旧文件还在
     */
    public static synchronized boolean save(Project project) {
        if (project == null) {
            return false;
        }
        File file = new File(getPath(project.id));
        File parent = file.getParentFile();
        // A missing directory is created first; if that fails, nothing is written and save returns
        // false.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        // The object is first written to a sibling file ending in ".tmp".
        File temp = new File(file.getPath() + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(temp))) {
            out.writeObject(project);
        } catch (Exception e) {
            Log.e(TAG, "save: ", e);
            // A failed write removes the partial temp file and leaves the existing file untouched.
            temp.delete();
            return false;
        }
        // The result of the rename is the result of save.
        return temp.renameTo(file);
    }

    /**
     * 没有文件或读取失败时为 null
     */
    public static synchronized Project load(long projectId) {
        File file = new File(getPath(projectId));
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            Object object = in.readObject();
            // A readable object of another type is treated like a missing file and gives null.
            return object instanceof Project ? (Project) object : null;
        } catch (Exception e) {
            Log.e(TAG, "load: ", e);
            return null;
        }
    }
}
