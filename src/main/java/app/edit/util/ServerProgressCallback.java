/*
 * Filter callback that holds the edit activity; ProgressHideRunnable reads that activity through
 * it.
 */
package app.edit.util;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

import app.editor.touch.v2.CartoonFilter;

public class ServerProgressCallback implements CartoonFilter.FilterCallback2 {
    public final EditServerActivity activity;

    public ServerProgressCallback(EditServerActivity editServerActivity) {
        this.activity = editServerActivity;
    }
}
