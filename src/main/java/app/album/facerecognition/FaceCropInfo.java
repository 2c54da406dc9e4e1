package app.album.facerecognition;

import java.io.Serializable;

/**
 * Fields left unset keep Java defaults: paths null, degree 0, index 0.
 */
public class FaceCropInfo implements Serializable {
    public String srcPath;// 原图
    public String cropPath;// 裁剪后的人脸图
    public String serverUsedPath;// 给后台使用的图
    public float degree;// 角度
    public int index;// 人脸顺序
    
    public FaceCropInfo() {
    }
    
    /**
     * Argument order differs from the other constructors: serverUsedPath comes before cropPath
     * here.
     */
    public FaceCropInfo(String srcPath, String serverUsedPath, String cropPath) {
        this.srcPath = srcPath;
        this.cropPath = cropPath;
        this.serverUsedPath = serverUsedPath;
    }
    
    /**
     * @param srcPath        原图路径
     * @param cropPath       裁剪后的人脸图路径
     * @param serverUsedPath 给后台使用图的路径
     * @param index          人脸的顺序
     */
    public FaceCropInfo(String srcPath, String cropPath, String serverUsedPath, int index) {
        this.srcPath = srcPath;
        this.cropPath = cropPath;
        this.serverUsedPath = serverUsedPath;
        this.index = index;
    }
    
    /**
     * 带角度
     *
     * @param srcPath        原图路径
     * @param cropPath       裁剪后的人脸图路径
     * @param serverUsedPath 给后台使用图的路径
     * @param degree         图片旋转角度
     * @param index          人脸的顺序
     */
    public FaceCropInfo(String srcPath, String cropPath, String serverUsedPath, float degree, int index) {
        this.srcPath = srcPath;
        this.cropPath = cropPath;
        this.serverUsedPath = serverUsedPath;
        this.degree = degree;
        this.index = index;
    }
}
