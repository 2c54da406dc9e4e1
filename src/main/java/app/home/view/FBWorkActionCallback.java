/*
 * Receives the result of a work check and removes the work from RenmeTiaManager's recent works
 * when the result is 1. Other results and onError change nothing.
 */
package app.home.view;

import com.calvinia.cartoon.feature.renmetia.bean.FBWork;

import d.m.a.o.j.renmetia.RenmeTiaManager;
import d.m.a.o.j.renmetia.RenmeTiaService;

public class FBWorkActionCallback implements RenmeTiaService.CheckWorkCallback {

    public final FBWork work;

    public FBWorkActionCallback(RenmeTiaPage page, FBWork work) {
        this.work = work;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onCheckResult(int result) {
        if (result == 1) {
            RenmeTiaManager.getInstance().removeRecentWork(work);
        }
    }


}
