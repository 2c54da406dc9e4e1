/*
 * Main-thread step for a work callback: hides the loading view, passes the list to the result
 * adapter and reports a full data change. The list is raw-typed, so its elements are not
 * type-checked here.
 */
package app.renmetia;

import android.view.View;

import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;

import java.util.List;

public final class ShowListTask implements Runnable {

    public final FaceMixAlbumActivity.WorkCallback holder;

    public final List list;

    public ShowListTask(FaceMixAlbumActivity.WorkCallback workCallback, List list) {
        this.holder = workCallback;
        this.list = list;
    }

    @Override 
    public void run() {
        holder.activity.loadingBinding.loadingLayout.loadingView.setVisibility(View.INVISIBLE);
        holder.activity.resultAdapter.setDataList(list);
        holder.activity.resultAdapter.notifyDataSetChanged();
    }
}
