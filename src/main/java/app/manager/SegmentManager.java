/*
 * Wraps the native segmentation library. initModel reads a mode's two asset blobs through
 * EncryptShaderUtil and passes them to SegmentHelper.nativeInit once per mode, picking other files
 * on devices reporting over 3 GB. releaseModel clears the matching flag and calls nativeDispose.
 * Calling initModel again for a loaded mode does nothing until releaseModel clears its flag.
 * createSegmentBitmap loads the default mode, then runs the native segmentation on a scaled copy
 * of the image and returns a new bitmap.
 */
package app.manager;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.annotation.Nullable;

import app.edit.util.ImageUtils;
import app.media.pixel.PixelFormat;
import com.lightcone.jni.segment.SegmentHelper;
import com.lightcone.utils.EncryptShaderUtil;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.DrawSize;

public class SegmentManager {
    /**
     * One flag per mode, set only after nativeInit has been called and cleared by releaseModel.
     */
    public boolean initedDefault;
    public boolean initedLarge;
    public boolean initedRgba;
    public boolean initedAlt;

    /**
     * Holder class, so the singleton is built through the private constructor the first time
     * INSTANCE is read.
     */
    public static final class SegmentManagerHolder {
        public static final SegmentManager INSTANCE = new SegmentManager();
    }

    /**
     * Mode ids passed to the native calls. initModel throws IllegalStateException for MODE_NONE
     * because it matches no case.
     */
    public static final int MODE_NONE = 0;
    private static final int MODE_DEFAULT = 1;
    private static final int MODE_LARGE = 5;
    private static final int MODE_RGBA = 4;
    private static final int MODE_ALT = 2;


    private SegmentManager() {
    }

    public enum SegmentLevel {
        NONE,
        LOW,
        HEIGHT
    }

    public static boolean isHighMemory() {
        // Uses a 2 GB threshold, while createSegmentBitmap and initModel branch at 3 GB.
        return DrawSize.useSize.memoryGb > 2.0f;
    }

    @Nullable
    public Bitmap createSegmentBitmap(Bitmap originBitmap) {
        // A null or recycled input returns null without loading any model.
        if (originBitmap == null || originBitmap.isRecycled()) {
            return null;
        }
        try {
            // If either asset cannot be read, initedDefault stays false and the segmentation still
            // runs.
            initModel(MODE_DEFAULT);

            Bitmap scaledBitmap = ImageUtils.scaleBitmap(originBitmap, 512, 512, false, false);
            if (scaledBitmap == null) {
                return null;
            }

            // The output bitmap has the scaled input's size and is passed to the native call as
            // its destination.
            Bitmap segBm = Bitmap.createBitmap(scaledBitmap.getWidth(),
                    scaledBitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);
            // The native call gets MODE_DEFAULT on devices above 3 GB and the value 8 otherwise,
            // following the same memory split as initModel.
            if (DrawSize.useSize.memoryGb > 3f) {
                SegmentHelper.nativeProcessCommon(scaledBitmap, scaledBitmap.getWidth(), scaledBitmap.getHeight(),
                        segBm, segBm.getWidth(), segBm.getHeight(),
                        PixelFormat.PIXEL_RGBA.getId(), MODE_DEFAULT, false);
            } else {
                SegmentHelper.nativeProcessCommon(scaledBitmap, scaledBitmap.getWidth(), scaledBitmap.getHeight(),
                        segBm, segBm.getWidth(), segBm.getHeight(),
                        PixelFormat.PIXEL_RGBA.getId(), 8, false);
            }
            // The scaled copy is recycled only when scaling produced a new bitmap, so the caller's
            // bitmap stays usable.
            if (scaledBitmap != originBitmap) {
                scaledBitmap.recycle();
            }
            return segBm;
        } catch (Throwable e) {
            // Any Throwable from scaling, asset loading or the native call is logged and turns
            // into a null result.
            Log.e("SegmentManager", "getCommonSegBm: ", e);
            return null;
        }
    }

    // Devices with more than 3 GB of memory load the larger model files.
    public void initModel(int mode) {
        byte[] modelData = null;
        byte[] weightData = null;
        // Only MODE_ALT sets no level of its own, so it passes this starting value to nativeInit.
        int level = 11;

        switch (mode) {
            case MODE_DEFAULT:
                if (initedDefault) {
                    return;
                }
                if (DrawSize.useSize.memoryGb > 3f) {
                    modelData = EncryptShaderUtil.instance.getBinFromAsset("model_obj_seg/dce7c4d.dat");
                    weightData = EncryptShaderUtil.instance.getBinFromAsset("model_obj_seg/2c2491d49.dat");
                    level = 1;
                } else {
                    modelData = EncryptShaderUtil.instance.getBinFromAsset("bin/segment/8193d2f.dat");
                    weightData = EncryptShaderUtil.instance.getBinFromAsset("bin/segment/eac424d61.dat");
                    level = 8;
                }
                // If either asset cannot be read, nothing is initialized and the flag stays false,
                // so the next call tries again.
                if (modelData != null && weightData != null) {
                    SegmentHelper.nativeInit(modelData, weightData, mode, level);
                    initedDefault = true;
                }
                break;
            case MODE_RGBA:
                if (initedRgba) {
                    return;
                }
                if (DrawSize.useSize.memoryGb > 3f) {
                    modelData = EncryptShaderUtil.instance.getBinFromAsset("bin/0e1fd22.dat");
                    weightData = EncryptShaderUtil.instance.getBinFromAsset("bin/9f9cb87fd.dat");
                    level = 2;
                } else {
                    modelData = EncryptShaderUtil.instance.getBinFromAsset("bin/4a53315.dat");
                    weightData = EncryptShaderUtil.instance.getBinFromAsset("bin/40ad7f4f7.dat");
                    level = 3;
                }
                if (modelData != null && weightData != null) {
                    SegmentHelper.nativeInit(modelData, weightData, mode, level);
                    initedRgba = true;
                }
                break;
            case MODE_LARGE:
                if (initedLarge) {
                    return;
                }
                if (DrawSize.useSize.memoryGb > 3f) {
                    modelData = EncryptShaderUtil.instance.getBinFromAsset("bin/8dc1ee6.dat");
                    weightData = EncryptShaderUtil.instance.getBinFromAsset("bin/79e745e50.dat");
                    level = 1;
                } else {
                    modelData = EncryptShaderUtil.instance.getBinFromAsset("bin/39f12bb.dat");
                    weightData = EncryptShaderUtil.instance.getBinFromAsset("bin/ed9ecd865.dat");
                    level = 2;
                }
                if (modelData != null && weightData != null) {
                    SegmentHelper.nativeInit(modelData, weightData, mode, level);
                    initedLarge = true;
                }
                break;
            case MODE_ALT:
                if (initedAlt) {
                    return;
                }
                modelData = EncryptShaderUtil.instance.getBinFromAsset("bin/f29ceb6.dat");
                weightData = EncryptShaderUtil.instance.getBinFromAsset("bin/73b324607.dat");
                if (modelData != null && weightData != null) {
                    SegmentHelper.nativeInit(modelData, weightData, mode, level);
                    initedAlt = true;
                }
                break;
            default:
                // Any other mode, MODE_NONE included, is rejected.
                throw new IllegalStateException("Unexpected value: " + mode);
        }
    }

    public void releaseModel(int mode) {
        // Unknown modes change no flag and fall through to the dispose call below.
        switch (mode) {
            case MODE_DEFAULT:
                initedDefault = false;
                break;
            case MODE_ALT:
                initedAlt = false;
                break;
            case MODE_RGBA:
                initedRgba = false;
                break;
            case MODE_LARGE:
                initedLarge = false;
                break;
            // -1 releases every model
            case -1:
                initedDefault = false;
                initedAlt = false;
                initedRgba = false;
                initedLarge = false;
                break;
            default: {
            }
        }

        // Runs for every mode value, so nativeDispose is called even when no flag was set for that
        // mode.
        SegmentHelper.nativeDispose(mode);
    }
}
