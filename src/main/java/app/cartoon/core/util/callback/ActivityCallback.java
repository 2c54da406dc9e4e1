package app.cartoon.core.util.callback;

/**
 * 同 app.util.callback.ActivityCallback，可以直接交给 FileCache。
 */
public interface ActivityCallback extends app.util.callback.ActivityCallback {
}
