/*
 * Builds square background cells, each with a thumbnail and a spinner, and handles taps on them.
 * An item that is not on disk is downloaded on its first tap, and only an item in SUCCESS state
 * can be selected. getLocalPath and getUrl map an item's bgType (0 to 3) to a disk path and a
 * remote path. refreshState sets the download state from whether that file exists. Each
 * ItemCallback holder binds one item, redraws its mark and spinner, and handles taps. The
 * selection is kept in selectedPosition and the inherited selectData, and the select listener
 * hears each selection.
 */
package com.calvinia.cartoon.feature.editserve.bg;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calvinia.cartoon.feature.base.BaseAdapter;

import java.io.File;
import java.util.List;

import app.common.download.DownloadHelper;
import app.common.download.DownloadState;
import app.util.ThreadUtil;
import app.util.ToastUtil;
import core.data.BackgroundPaths;
import lightcone.com.pack.bean.CartoonGroup;
import lightcone.com.pack.bean.bgres.BgResItem;

/**
 * 服务器模板编辑页的背景列表。未下载的背景点击后先下载，下载好的点击即选中并回调 onSelectListener。
 * bgType: 0 卡通组背景，1 渐变，2 图案，3 纹理。
 */
public class EditServerBackgroundAdapter extends BaseAdapter<BgResItem> {

    /**
     * Adapter position of the selected item, -1 before any selection; onClickItem reads the old
     * value so the cell losing its mark gets redrawn.
     */
    public int selectedPosition = -1;
    /** Set when the list should be fully refreshed after the next selection. */
    public boolean pendingReset;
    /** Selection marks are drawn only once the editor has restored its state. */
    public boolean selectionEnabled = true;

    public EditServerBackgroundAdapter(List<BgResItem> dataList) {
        super(dataList);
    }

    /**
     * Any bgType outside 0..3 gives an empty string, which refreshState treats as not downloaded.
     */
    public static String getLocalPath(BgResItem item) {
        BackgroundPaths paths = BackgroundPaths.instance;
        switch (item.bgType) {
            case 0: return CartoonGroup.getBackgroundLocalPath(item.name);
            case 1: return paths.getGradientLocalPath(item);
            case 2: return paths.getPatternLocalPath(item);
            case 3: return paths.getTextureLocalPath(item);
            default: return "";
        }
    }

    /**
     * Types 1 to 3 share one scheme: a gradient named g1.png gives aicutout/gradient/g1.png; type
     * 0 defers to CartoonGroup.
     */
    public static String getUrl(BgResItem item) {
        switch (item.bgType) {
            case 0: return CartoonGroup.getBackgroundUrl(item.name);
            case 1: return "aicutout/gradient/" + item.name;
            case 2: return "aicutout/pattern/" + item.name;
            case 3: return "aicutout/texture/" + item.name;
            default: return "";
        }
    }

    /** Marks items already on disk as downloaded. */
    public static void refreshState(BgResItem item) {
        // An item mid-download keeps ING, so a rebind does not turn it into FAIL and let a second
        // tap start another download.
        if (item.downloadState == DownloadState.ING) {
            return;
        }
        String path = getLocalPath(item);
        // A null or empty path, or a missing file, gives FAIL; the state is recomputed on every
        // bind, so a file removed from disk shows as not downloaded again.
        item.downloadState = path != null && !path.isEmpty() && new File(path).exists()
                ? DownloadState.SUCCESS : DownloadState.FAIL;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 56 dp converted to pixels: at density 3 that is 168 px, with margins of 16 px each
        // (integer 168/10) and an 84 px spinner.
        int size = Math.round(parent.getResources().getDisplayMetrics().density * 56);
        FrameLayout frame = new FrameLayout(parent.getContext());
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, size);
        lp.setMargins(size / 10, size / 10, size / 10, size / 10);
        frame.setLayoutParams(lp);
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ProgressBar loading = new ProgressBar(parent.getContext());
        frame.addView(loading, new FrameLayout.LayoutParams(size / 2, size / 2, android.view.Gravity.CENTER));
        return new ItemCallback(frame, image, loading);
    }

    /** One background cell; also the download callback's target. */
    public class ItemCallback extends BaseViewHolder {
        public final EditServerBackgroundAdapter adapter = EditServerBackgroundAdapter.this;
        public final ImageView image;
        public final ProgressBar loading;
        /**
         * Item last bound to this holder; updateItem checks against it, and onClickItem reads it
         * at tap time, so both follow recycling.
         */
        public BgResItem bgItem;
        public int position;

        public ItemCallback(@NonNull View itemView, ImageView image, ProgressBar loading) {
            super(itemView);
            this.image = image;
            this.loading = loading;
        }

        /**
         * Recomputes the download state, then shows the file if present or a dark grey
         * placeholder, before drawing the mark and spinner.
         */
        @Override
        public void bindData(int position, BgResItem item) {
            this.position = position;
            this.bgItem = item;
            refreshState(item);
            String path = getLocalPath(item);
            if (item.downloadState == DownloadState.SUCCESS) {
                Glide.with(image).load(new File(path)).into(image);
            } else {
                image.setImageDrawable(null);
                image.setBackgroundColor(Color.DKGRAY);
            }
            updateItem(item);
            itemView.setOnClickListener(v -> onClickItem());
        }

        /** Redraws the selection mark and the download state. */
        public void updateItem(BgResItem item) {
            // Identity check: a holder now bound to a different item ignores a redraw meant for
            // this one.
            if (item != bgItem) {
                return;
            }
            loading.setVisibility(item.downloadState == DownloadState.ING ? View.VISIBLE : View.GONE);
            // The mark is drawn only when selectionEnabled is set and this cell holds the selected
            // object, as a white frame showing through 4 px of padding.
            boolean selected = selectionEnabled && item == selectData;
            itemView.setBackgroundColor(selected ? Color.WHITE : Color.TRANSPARENT);
            itemView.setPadding(selected ? 4 : 0, selected ? 4 : 0, selected ? 4 : 0, selected ? 4 : 0);
            if (item.downloadState == DownloadState.SUCCESS) {
                Glide.with(image).load(new File(getLocalPath(item))).into(image);
            }
        }

        public void onClickItem() {
            final BgResItem item = bgItem;
            // A null item or a running download makes the tap do nothing, so repeated taps start
            // only one download.
            if (item == null || item.downloadState == DownloadState.ING) {
                return;
            }
            if (item.downloadState != DownloadState.SUCCESS) {
                // ING is set before the request so the spinner shows at once and later taps are
                // ignored.
                item.downloadState = DownloadState.ING;
                updateItem(item);
                DownloadHelper.getInstance().download(item.name, getUrl(item), getLocalPath(item),
                        (name, received, total, state) -> {
                            // Progress calls are ignored; only the final SUCCESS or FAIL is stored
                            // in the item.
                            if (state == DownloadState.SUCCESS || state == DownloadState.FAIL) {
                                item.downloadState = state;
                                // The row is found with indexOf on the main thread because
                                // positions can change during the download; an item no longer in
                                // the list is not redrawn, but a failure still shows the toast.
                                ThreadUtil.runDelayedOnMain(() -> {
                                    int index = dataList == null ? -1 : dataList.indexOf(item);
                                    if (index >= 0) {
                                        notifyItemChanged(index);
                                    }
                                    if (state == DownloadState.FAIL) {
                                        ToastUtil.showToast(com.calvinia.cartoon.R.string.editserve_download_failed);
                                    }
                                }, 0L);
                            }
                        });
                // A tap that starts a download does not select; the user taps again once it
                // finishes.
                return;
            }
            // The old cell is redrawn to clear its mark and then the new one to draw it; tapping
            // the selected cell again redraws it and reports it again.
            int previous = selectedPosition;
            selectedPosition = getBindingAdapterPosition();
            selectData = item;
            if (previous >= 0) {
                notifyItemChanged(previous);
            }
            notifyItemChanged(selectedPosition);
            if (onSelectListener != null) {
                onSelectListener.onItemClick(selectedPosition, item);
            }
        }
    }
}
