package lightcone.com.pack.bean.bgres;

import app.common.download.DownloadState;

/**
 * 背景资源项。bgType：0 卡通组背景，1 渐变，2 图案，3 纹理；name 是资源文件名。
 */
public class BgResItem {
    public String name;
    public int bgType;
    public int pro;
    /**
     * 下载状态，运行时使用，不参与序列化
     */
    public transient DownloadState downloadState;
}
