/*
 * Starts saving the held animated project as a GIF, with a GifSaveCallback bound to the same owner
 * to handle the result, on whatever thread runs this task.
 */
package app.home.view;

import com.calvinia.cartoon.bean.ProjectAnimate;

public final class SaveAnimateGifTask implements Runnable {
    public final HomeProjectsView.ProjectCallback owner;
    public final ProjectAnimate animate;

    public SaveAnimateGifTask(HomeProjectsView.ProjectCallback owner, ProjectAnimate animate) {
        this.owner = owner;
        this.animate = animate;
    }

    @Override
    public final void run() {
        animate.saveGif(new GifSaveCallback(owner));
    }
}
