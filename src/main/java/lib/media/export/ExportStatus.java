package lib.media.export;

/**
 * 导出结束的状态：code 1000 成功，1001 被取消，其它为失败（1002 参数或输出错误，1003 编码/渲染出错）。
 */
public class ExportStatus {

    public static final int SUCCESS = 1000;
    public static final int CANCELLED = 1001;
    /** Bad config, or the output file / media item could not be made. */
    public static final int FAILED_OUTPUT = 1002;
    /** The codec, muxer, EGL or the renderer failed while exporting. */
    public static final int FAILED_EXPORT = 1003;

    public final int code;
    public final String message;
    public final Throwable error;

    public ExportStatus(int code, String message, Throwable error) {
        this.code = code;
        this.message = message;
        this.error = error;
    }

    public static ExportStatus success() {
        return new ExportStatus(SUCCESS, "success", null);
    }

    public static ExportStatus cancelled() {
        return new ExportStatus(CANCELLED, "cancelled", null);
    }

    public static ExportStatus failed(int code, String message, Throwable error) {
        return new ExportStatus(code, message, error);
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    @Override
    public String toString() {
        return "ExportStatus{code=" + code + ", message=" + message
                + (error == null ? "" : ", error=" + error) + "}";
    }
}
