package com.garviria.picsfeature.bean.template;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.File;
import java.io.Serializable;

/**
 * 模板中的一个图层。type：5 视频，6 帧序列，9 动画图片，10 文字，其它为静态图片。
 * rect 是模板坐标中的 x, y, 宽, 高；image 是模板目录下的文件名（帧序列为目录名）。
 */
public class TemplateLayer implements Serializable {

    private static final long serialVersionUID = 1L;

    public int type;
    public String image;
    public float[] rect;
    public boolean canMove;
    public boolean isUserPicture;

    /**
     * 模板目录 fileDir 下的图片路径；fileDir 末尾可带或不带分隔符
     */
    @JsonIgnore
    public String getImagePath(String fileDir) {
        if (fileDir == null) {
            return image;
        }
        if (fileDir.endsWith(File.separator)) {
            return fileDir + image;
        }
        return fileDir + File.separator + image;
    }
}
