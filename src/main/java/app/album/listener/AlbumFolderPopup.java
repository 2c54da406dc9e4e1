/*
 * Popup that lists album folders in a vertical RecyclerView on a white, full-size container, and
 * opens by dropping below an anchor view while its height grows in a 300 ms linear animation. The
 * constructor sizes the window to 0 by 0 with no background and no window animation, so nothing
 * appears until showWithAnimation sets the real size. setFolders keeps the list in the folders
 * field and gives the same list to the adapter, which draws the rows; FolderListUpdater writes
 * both the same way.
 */
package app.album.listener;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.bean.LocalAlbumFolder;
import com.calvinia.cartoon.feature.album.AlbumFolderAdapter;

import java.util.List;

public class AlbumFolderPopup extends PopupWindow {
    public final ViewGroup container;
    /**
     * The same list reference that was handed to the adapter, so both always describe the same
     * folders.
     */
    public List<LocalAlbumFolder> folders;
    public final AlbumFolderAdapter adapter;
    public AlbumFolderPopup(Context context) {
        super(context);
        container = new LinearLayout(context);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.setBackgroundColor(Color.WHITE);
        adapter = new AlbumFolderAdapter(context);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // With no item animator, data changes redraw rows at once instead of running change
        // animations.
        recyclerView.setItemAnimator(null);
        container.addView(recyclerView);
        setContentView(container);
        // The window stays at zero size until showWithAnimation is given the real width and
        // height.
        setWidth(0);
        setHeight(0);
        // With no background drawable and no window animation style, the height animation started
        // in showWithAnimation is the only entry effect.
        setBackgroundDrawable(null);
        setAnimationStyle(0);
    }
    public void setFolders(List<LocalAlbumFolder> list) {
        this.folders = list;
        this.adapter.setDataList(list);
    }
    // drops down below the anchor and animates its height from 0
    public void showWithAnimation(View view, int width, int height) {
        setWidth(width);
        setHeight(height);
        showAsDropDown(view);
        // Produces values from 0 up to the full height over 300 ms; each value goes to a
        // HeightAnimatorListener built with this popup.
        ValueAnimator animator = ValueAnimator.ofInt(0, height).setDuration(300);
        animator.addUpdateListener(new HeightAnimatorListener(this));
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }
}
