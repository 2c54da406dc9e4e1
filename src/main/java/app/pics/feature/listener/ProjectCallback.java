package app.pics.feature.listener;

import com.garviria.picsfeature.bean.Project;

/**
 * 工程建好后回调；建不成时 project 为 null
 */
public interface ProjectCallback {
    void onResult(Project project);
}
