package app.home.view;

import app.ads.Callback;

/**
 * Callback of an async project load started by the projects list; host is that list.
 */
public abstract class HomeProjectsCallback implements Callback {
    public final HomeProjectsView host;

    public HomeProjectsCallback(HomeProjectsView host) {
        this.host = host;
    }
}
