package app.home.view;

import app.manager.StatsLogger;

/**
 * Result of the MP4 export of an animated project from the save option.
 */
public class Mp4SavedCallback extends ProjectSavedCallback {

    public Mp4SavedCallback(HomeProjectsView.SaveHandler page) {
        super(page);
    }

    @Override
    public void onCallback(String path, Boolean success) {
        if (success != null && success) {
            StatsLogger.logDynamicTemplateSaveSuccess();
        }
        super.onCallback(path, success);
    }
}
