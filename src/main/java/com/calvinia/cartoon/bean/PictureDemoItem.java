/*
 * Wraps the path of a sample image as a FileItem whose media type is PICTURE_DEMO.
 */
package com.calvinia.cartoon.bean;

/**
 * 相册列表里的示例图格子
 */
public class PictureDemoItem extends FileItem {

    public PictureDemoItem(String filePath) {
        super(filePath, "", "", MediaType.PICTURE_DEMO);
    }
}
