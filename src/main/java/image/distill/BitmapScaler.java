/*
 * Answers whether a template group has a distill archive configured or already on disk, and
 * shrinks an image to the upload limit. hasModelFile, isLoaded and isGroupValid only look at the
 * group's distill field. isModelLoaded, isReady and isGroupLoaded also require the file to exist
 * in the cartoon resource folder.
 */
package image.distill;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;

import lightcone.com.pack.bean.CartoonGroup;

/**
 * 模板组的 distill 压缩包（cartoon_res/distill/ 下）与上传前的图片缩放。
 */
public class BitmapScaler {

    /** 上传给卡通化服务的图片最长边 */
    public static final int MAX_SIDE = 1024;

    /** 本地 distill 压缩包路径；组没有 distill 时为 null */
    public static String getDistillPath(CartoonGroup group) {
        if (group == null || TextUtils.isEmpty(group.distill)) {
            return null;
        }
        // The archive name is placed under the distill subfolder that ResourceManager.preload
        // creates.
        return CartoonGroup.getResourcePath("distill/" + group.distill);
    }

    /** 组配置了 distill 压缩包 */
    public static boolean hasModelFile(CartoonGroup group) {
        return group != null && !TextUtils.isEmpty(group.distill);
    }

    public static boolean isLoaded(CartoonGroup group) {
        return hasModelFile(group);
    }

    public static boolean isGroupValid(CartoonGroup group) {
        return hasModelFile(group);
    }

    /** distill 压缩包已经下载到本地 */
    public static boolean isModelLoaded(CartoonGroup group) {
        String path = getDistillPath(group);
        // isFile is false both for a missing path and for a directory.
        return path != null && new File(path).isFile();
    }

    public static boolean isReady(CartoonGroup group) {
        return isModelLoaded(group);
    }

    public static boolean isGroupLoaded(CartoonGroup group) {
        return isModelLoaded(group);
    }

    /**
     * 缩放到最长边不超过 MAX_SIDE 的新 ARGB_8888 图（小图只复制），输入不变；null 时返回 null。
     */
    public static Bitmap scale(CartoonGroup group, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide <= MAX_SIDE) {
            // A small image still gets a new mutable copy, so the caller owns the result in both
            // branches and can recycle it apart from the input.
            return bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        // For example, 4000x3000 gives a ratio of 0.256 and a 1024x768 result.
        float ratio = MAX_SIDE * 1f / longSide;
        // max(1) stops a very thin image rounding to 0: at 10000x4, the height 0.4096 is raised to
        // 1.
        int w = Math.max(1, Math.round(bitmap.getWidth() * ratio));
        int h = Math.max(1, Math.round(bitmap.getHeight() * ratio));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    public static Bitmap process(CartoonGroup group, Bitmap bitmap) {
        return scale(group, bitmap);
    }
}
