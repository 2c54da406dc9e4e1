package app.haircut.edit;

/**
 * 发型编辑页回调的标记接口：实现类只保存 activity，具体工作由各 Runnable 完成。
 */
public final class HairEditCallbacks {
    private HairEditCallbacks() {
    }

    public interface ActivityListener {
    }
}
