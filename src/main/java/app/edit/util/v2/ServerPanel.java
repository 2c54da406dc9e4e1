package app.edit.util.v2;

/** Holder of the callback a PointTouchView reports to. */
public class ServerPanel {
    /** Marks the screen the touch view belongs to; the view reads the screen from it. */
    public interface ServerCallback {
    }
}
