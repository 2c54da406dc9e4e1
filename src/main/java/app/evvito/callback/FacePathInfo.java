/*
 * Serializable holder for real and model face paths, a result path and a path array.
 */
package app.evvito.callback;

import java.io.Serializable;

/**
 * 存放人脸与结果的路径信息
 */
public class FacePathInfo implements Serializable{
    public String realFacePath;
    public String modelFacePath;
    public String resultPath;
    public String[] pathArray;
}
