/*
 * Callback for a work-click report: it holds the clicked work, and a failed report is ignored
 * because onError does nothing.
 */
package app.home.view;

import com.calvinia.cartoon.feature.renmetia.bean.FBWork;

import d.m.a.o.j.renmetia.RenmeTiaService;

/**
 * 作品点击上报的回调：记下被点击的作品，上报失败时不做处理
 */
public class FaceWorkErrorCallback implements RenmeTiaService.ClickWorkCallback {
    public final FBWork work;

    public FaceWorkErrorCallback(FBWork work) {
        this.work = work;
    }

    @Override
    public void onError() {
    }
}
