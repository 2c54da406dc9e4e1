/*
 * Receives the outcome of an edit commit for one work. On success it hands the returned URL
 * straight to the callback, on whatever thread reports it. On failure it posts an
 * FBWorkDialogRunnable to the main thread, which handles the open dialog and the error message.
 */
package app.home.view;

import com.calvinia.cartoon.feature.renmetia.bean.FBWork;

import app.ads.Callback;
import d.m.a.o.j.renmetia.RenmeTiaService;
import app.util.ThreadUtil;

public class FBWorkCommitCallback implements RenmeTiaService.EditGeneCallback {
    public final RenmeTiaPage shareClickListener;
    public final Callback callback;
    public final FBWork work;

    public FBWorkCommitCallback(RenmeTiaPage renmeTiaPage, Callback callback, FBWork work) {
        this.shareClickListener = renmeTiaPage;
        this.callback = callback;
        this.work = work;
    }

    @Override
    public void commitSuccess(String url) {
        callback.onCallback(url);
    }

    @Override
    public void onError() {
        ThreadUtil.runDelayedOnMain(new FBWorkDialogRunnable(this, this.work), 0);
    }
}
