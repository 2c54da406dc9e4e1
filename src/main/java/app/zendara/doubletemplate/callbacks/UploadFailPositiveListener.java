/*
 * Retry handler that inherits all of its behavior from FailDialogNegativeListener; changes made
 * there apply here as well.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleUploadActivity;

/**
 * 双人模板-上传失败提示框的重试按钮：从上传重新开始（同 FailDialogNegativeListener）
 */
public final class UploadFailPositiveListener extends FailDialogNegativeListener {

    public UploadFailPositiveListener(DoubleUploadActivity activity) {
        super(activity);
    }
}
