/*
 * Merges a freshly loaded work list into a RenmeTiaPage, then posts a ShowWorksTask to the main
 * thread. On error it posts HomeToonLoadTask with the works previously saved as uploaded instead.
 */
package app.home.view;

import com.calvinia.cartoon.feature.renmetia.bean.FBWork;
import com.calvinia.cartoon.view.OffsetStaggeredGridLayoutManager;

import app.util.ThreadUtil;
import app.prefs.PrefsManager;
import d.m.a.o.j.renmetia.RenmeTiaManager;
import d.m.a.o.j.renmetia.RenmeTiaService;

import java.util.ArrayList;
import java.util.List;

public class FBWorkLoadCallback implements RenmeTiaService.WorkListCallback {
    public final RenmeTiaPage page;
    public final OffsetStaggeredGridLayoutManager layoutManager;

    public FBWorkLoadCallback(RenmeTiaPage page, OffsetStaggeredGridLayoutManager layoutManager) {
        this.page = page;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onWorks(List<FBWork> works) {
        page.works.addAll(works);

        List<FBWork> worksTemp = RenmeTiaManager.getInstance().getSavedWorks();
        List<FBWork> repeatFBWorks = new ArrayList<>();
        // Works whose workId matches a saved work are collected. For example, page ids 1, 2, 3
        // against saved id 2 leave 1 and 3. removeAll gets the same objects taken from page.works,
        // so matching them does not depend on FBWork equality.
        for (FBWork work : page.works) {
            for (FBWork localWork : worksTemp) {
                if (work.workId == localWork.workId) {
                    repeatFBWorks.add(work);
                }
            }
        }
        page.works.removeAll(repeatFBWorks);

        // The works are saved before the header works are prepended, so header works are never
        // stored as uploaded works.
        List<FBWork> workList = new ArrayList<>(page.works);
        RenmeTiaManager.getInstance().saveUploadedWorks(workList);

        // A missing key counts as true, so header works are shown until the flag is stored as
        // false.
        boolean isNewFirstUser = PrefsManager.getInstance().getSpUtil().getBoolean("isNewFBUser", true);
        if (isNewFirstUser) {
            page.works.addAll(0, page.headerWorks);
        }

        // A snapshot is posted, so later changes to page.works cannot alter the list the main
        // thread shows.
        List<FBWork> dataList = new ArrayList<>(page.works);
        ThreadUtil.runDelayedOnMain(new ShowWorksTask(this, dataList, layoutManager), 0);
    }

    @Override
    public void onError() {
        List<FBWork> worksTemp = RenmeTiaManager.getInstance().getUploadedWorks();
        ThreadUtil.runDelayedOnMain(new HomeToonLoadTask(this, worksTemp, layoutManager), 0);
    }


}
