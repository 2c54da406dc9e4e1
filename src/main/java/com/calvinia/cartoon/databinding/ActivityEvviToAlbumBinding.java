/*
 * Holds typed, final references to the views of the activity_evvito_album layout, so callers reach
 * them without repeated id lookups. inflate builds the view tree and hands its root to bind. bind
 * fetches 27 child views by id with requireView and passes them, with the root, to the
 * constructor. The constructor stores each view under its main name, then copies the same
 * references into the alias fields, so an alias and its source are always one object. After
 * construction the binding never changes, and getRoot exposes the FrameLayout root.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.calvinia.cartoon.R;

import static com.calvinia.cartoon.databinding.LayoutBinding.requireView;
import com.calvinia.cartoon.feature.album.AlbumFolderTitleView;
import com.calvinia.cartoon.feature.evvito.view.EvviToTipsLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Views of the EvviTo album page (activity_evvito_album): title bar, the preview card with its tips bar, the folder / face / celebs tabs, the photo grid in a refresh layout, the pro banner with the count of model photos left, and the masks. Several fields name the same view under the names its callers use.
 */
public final class ActivityEvviToAlbumBinding implements ViewBinding {
    /**
     * The layout root as handed to bind; bind casts it to FrameLayout, so the root element of
     * activity_evvito_album has to be one.
     */
    @NonNull
    public final FrameLayout rootView;
    /**
     * Same object as rootView: the constructor assigns both from its first parameter.
     */
    @NonNull
    public final FrameLayout root;
    /**
     * Found by id rl_top; topBar holds this same view.
     */
    @NonNull
    public final RelativeLayout topLayout;
    /**
     * Found by id rl_title.
     */
    @NonNull
    public final RelativeLayout titleBar;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final CardView cardPreview;
    @NonNull
    public final ImageView ivPreview;
    @NonNull
    public final EvviToTipsLayout tipsLayout;
    @NonNull
    public final RelativeLayout bannerView;
    @NonNull
    public final RelativeLayout proLayout;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvCountLabel;
    @NonNull
    public final RelativeLayout albumContainer;
    @NonNull
    public final LinearLayout albumHeader;
    /**
     * btnRecent, btnFace and btnCelebs come from ids btn_recent, btn_face and btn_celebs; btnFace
     * is also reachable as photoTab and faceTab, btnRecent as folderTitle, and btnCelebs only by
     * its own name.
     */
    @NonNull
    public final AlbumFolderTitleView btnRecent;
    @NonNull
    public final AlbumFolderTitleView btnFace;
    @NonNull
    public final AlbumFolderTitleView btnCelebs;
    @NonNull
    /**
     * The SmartRefreshLayout, named by its interface.
     */
    public final RefreshLayout refreshLayout;
    /**
     * Found by id rv_album; four fields point at this one RecyclerView: rvAlbum, recyclerView,
     * rvPhotos and photoList.
     */
    @NonNull
    public final RecyclerView rvAlbum;
    @NonNull
    public final RelativeLayout celebsTipView;
    @NonNull
    public final TextView refreshTipView;
    /**
     * Found by id fl_face_loading; loadingView is the same view.
     */
    @NonNull
    public final FrameLayout faceLoadingView;
    @NonNull
    public final View selectMaskView;
    @NonNull
    public final View popupMask;
    @NonNull
    public final TextView tipsView;
    /**
     * Found by id view_click_mask; tipsOverlay is the same view.
     */
    @NonNull
    public final View clickMaskView;
    /** Same view as rvAlbum. */
    @NonNull
    public final RecyclerView recyclerView;
    /** Same view as btnRecent. */
    @NonNull
    public final AlbumFolderTitleView folderTitle;
    /** Same view as btnFace. */
    @NonNull
    public final AlbumFolderTitleView photoTab;
    /** Same view as faceLoadingView. */
    @NonNull
    public final FrameLayout loadingView;
    /** Same view as cardPreview. */
    @NonNull
    public final CardView previewContainer;
    /** Same view as ivPreview. */
    @NonNull
    public final ImageView previewImage;
    /** Same view as albumContainer. */
    @NonNull
    public final RelativeLayout listContainer;
    /** Same view as albumContainer. */
    @NonNull
    public final RelativeLayout headerView;
    /** Same view as albumHeader. */
    @NonNull
    public final LinearLayout listView;
    /** Same view as albumHeader. */
    @NonNull
    public final LinearLayout headerLayout;
    /** Same view as titleBar. */
    @NonNull
    public final RelativeLayout topBar;
    /** The face-mix album's panel over the grid bottom while a celebs keyword loads, with its clear button. */
    @NonNull
    public final FrameLayout bottomPanel;
    @NonNull
    public final TextView btnClear;
    // Names the face-mix album (RenmeTiaAlbumActivity and its parts) uses for the views above.
    /** Same view as tvDesc. */
    @NonNull
    public final TextView tvSubtitle;
    /** Same view as cardPreview. */
    @NonNull
    public final CardView previewCard;
    /** Same view as cardPreview. */
    @NonNull
    public final CardView previewLayout;
    /** Same view as ivPreview. */
    @NonNull
    public final ImageView guideImage;
    /** Same view as rvAlbum. */
    @NonNull
    public final RecyclerView rvPhotos;
    /** Same view as rvAlbum. */
    @NonNull
    public final RecyclerView photoList;
    /** Same view as albumHeader. */
    @NonNull
    public final LinearLayout tabBar;
    /** Same view as albumHeader. */
    @NonNull
    public final LinearLayout selectLayout;
    /** Same view as albumContainer. */
    @NonNull
    public final RelativeLayout contentLayout;
    /** Same view as tvCount. */
    @NonNull
    public final TextView tvLeftCount;
    /** Same view as tvCountLabel. */
    @NonNull
    public final TextView tvLeftLabel;
    /** Same view as proLayout. */
    @NonNull
    public final RelativeLayout getMoreLayout;
    /** Same view as clickMaskView. */
    @NonNull
    public final View tipsOverlay;
    /** Same view as celebsTipView. */
    @NonNull
    public final RelativeLayout questionnaireView;
    /** Same view as tipsView. */
    @NonNull
    public final TextView floatingBar;
    /** Same view as btnFace. */
    @NonNull
    public final AlbumFolderTitleView faceTab;

    /**
     * Takes only the 28 distinct views; the alias fields have no parameters of their own and are
     * filled from these. Adding an alias means assigning it here from an existing parameter, and
     * since every field is final, leaving one unassigned will not compile.
     */
    public ActivityEvviToAlbumBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout topLayout, @NonNull RelativeLayout titleBar, @NonNull TextView tvTitle, @NonNull TextView tvDesc, @NonNull CardView cardPreview, @NonNull ImageView ivPreview, @NonNull EvviToTipsLayout tipsLayout, @NonNull RelativeLayout bannerView, @NonNull RelativeLayout proLayout, @NonNull TextView tvCount, @NonNull TextView tvCountLabel, @NonNull RelativeLayout albumContainer, @NonNull LinearLayout albumHeader, @NonNull AlbumFolderTitleView btnRecent, @NonNull AlbumFolderTitleView btnFace, @NonNull AlbumFolderTitleView btnCelebs, @NonNull RefreshLayout refreshLayout, @NonNull RecyclerView rvAlbum, @NonNull RelativeLayout celebsTipView, @NonNull TextView refreshTipView, @NonNull FrameLayout faceLoadingView, @NonNull View selectMaskView, @NonNull View popupMask, @NonNull TextView tipsView, @NonNull View clickMaskView, @NonNull FrameLayout bottomPanel, @NonNull TextView btnClear) {
        this.rootView = rootView;
        // root needs no lookup: it repeats rootView.
        this.root = rootView;
        this.topLayout = topLayout;
        this.titleBar = titleBar;
        this.tvTitle = tvTitle;
        this.tvDesc = tvDesc;
        this.cardPreview = cardPreview;
        this.ivPreview = ivPreview;
        this.tipsLayout = tipsLayout;
        this.bannerView = bannerView;
        this.proLayout = proLayout;
        this.tvCount = tvCount;
        this.tvCountLabel = tvCountLabel;
        this.albumContainer = albumContainer;
        this.albumHeader = albumHeader;
        this.btnRecent = btnRecent;
        this.btnFace = btnFace;
        this.btnCelebs = btnCelebs;
        this.refreshLayout = refreshLayout;
        this.rvAlbum = rvAlbum;
        this.celebsTipView = celebsTipView;
        this.refreshTipView = refreshTipView;
        this.faceLoadingView = faceLoadingView;
        this.selectMaskView = selectMaskView;
        this.popupMask = popupMask;
        this.tipsView = tipsView;
        this.clickMaskView = clickMaskView;
        // Alias assignments start here; each copies a reference already stored above, so no view
        // is created or searched for again.
        this.recyclerView = rvAlbum;
        this.folderTitle = btnRecent;
        this.photoTab = btnFace;
        this.loadingView = faceLoadingView;
        this.previewContainer = cardPreview;
        this.previewImage = ivPreview;
        this.listContainer = albumContainer;
        // albumContainer ends up with four names: itself, listContainer, headerView and
        // contentLayout.
        this.headerView = albumContainer;
        this.listView = albumHeader;
        // albumHeader carries four aliases in all: listView, headerLayout, tabBar and
        // selectLayout.
        this.headerLayout = albumHeader;
        // topBar is given topLayout, the rl_top view, so topBar and topLayout are one object while
        // titleBar stays a separate view.
        this.topBar = topLayout;
        // bottomPanel and btnClear are stored only under their own names.
        this.bottomPanel = bottomPanel;
        this.btnClear = btnClear;
        this.tvSubtitle = tvDesc;
        this.previewCard = cardPreview;
        // cardPreview is reachable as previewContainer, previewCard and previewLayout as well.
        this.previewLayout = cardPreview;
        this.guideImage = ivPreview;
        this.rvPhotos = rvAlbum;
        this.photoList = rvAlbum;
        this.tabBar = albumHeader;
        this.selectLayout = albumHeader;
        this.contentLayout = albumContainer;
        this.tvLeftCount = tvCount;
        this.tvLeftLabel = tvCountLabel;
        this.getMoreLayout = proLayout;
        this.tipsOverlay = clickMaskView;
        this.questionnaireView = celebsTipView;
        this.floatingBar = tipsView;
        this.faceTab = btnFace;
    }

    /**
     * Narrows ViewBinding's View return type to FrameLayout, so callers get the root without a
     * cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, LayoutInflater cannot build LayoutParams for the root, so the root's
     * layout_* attributes are ignored until the view is added to a container that sets new ones.
     */
    @NonNull
    public static ActivityEvviToAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEvviToAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so inflate returns the layout's own root
        // rather than parent; passing parent still lets the inflater give that root LayoutParams
        // of the parent's type.
        View root = inflater.inflate(R.layout.activity_evvito_album, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        // Binding happens after the optional attach, so when attachToParent is true the returned
        // binding's root is already a child of parent.
        return bind(root);
    }

    /** Throws NullPointerException naming the id when a view is missing from the layout. */
    @NonNull
    public static ActivityEvviToAlbumBinding bind(@NonNull View rootView) {
        // Local names match the constructor's parameters and are passed in the same order below;
        // many share a type (TextView, RelativeLayout, View), so a swapped argument would still
        // compile and bind the wrong view.
        RelativeLayout topLayout = requireView(rootView, R.id.rl_top);
        RelativeLayout titleBar = requireView(rootView, R.id.rl_title);
        TextView tvTitle = requireView(rootView, R.id.tv_title);
        TextView tvDesc = requireView(rootView, R.id.tv_desc);
        CardView cardPreview = requireView(rootView, R.id.cv_preview);
        ImageView ivPreview = requireView(rootView, R.id.iv_preview);
        EvviToTipsLayout tipsLayout = requireView(rootView, R.id.rl_album_tips);
        RelativeLayout bannerView = requireView(rootView, R.id.rl_banner);
        RelativeLayout proLayout = requireView(rootView, R.id.rl_pro);
        TextView tvCount = requireView(rootView, R.id.tv_count);
        TextView tvCountLabel = requireView(rootView, R.id.tv_count_label);
        RelativeLayout albumContainer = requireView(rootView, R.id.rl_album);
        LinearLayout albumHeader = requireView(rootView, R.id.ll_album_header);
        AlbumFolderTitleView btnRecent = requireView(rootView, R.id.btn_recent);
        AlbumFolderTitleView btnFace = requireView(rootView, R.id.btn_face);
        AlbumFolderTitleView btnCelebs = requireView(rootView, R.id.btn_celebs);
        // RefreshLayout is an interface, so this cast succeeds only if the view with id srl_album
        // implements it; otherwise ClassCastException is thrown.
        RefreshLayout refreshLayout = (RefreshLayout) requireView(rootView, R.id.srl_album);
        RecyclerView rvAlbum = requireView(rootView, R.id.rv_album);
        RelativeLayout celebsTipView = requireView(rootView, R.id.rl_celebs_tip);
        TextView refreshTipView = requireView(rootView, R.id.tv_refresh_tip);
        FrameLayout faceLoadingView = requireView(rootView, R.id.fl_face_loading);
        View selectMaskView = requireView(rootView, R.id.view_select_mask);
        View popupMask = requireView(rootView, R.id.view_popup_mask);
        TextView tipsView = requireView(rootView, R.id.tv_album_tips);
        View clickMaskView = requireView(rootView, R.id.view_click_mask);
        FrameLayout bottomPanel = requireView(rootView, R.id.fl_bottom_panel);
        TextView btnClear = requireView(rootView, R.id.tv_clear);
        // The root cast throws ClassCastException if bind is handed a view whose top element is
        // not a FrameLayout, such as the root of a different layout.
        return new ActivityEvviToAlbumBinding((FrameLayout) rootView, topLayout, titleBar, tvTitle, tvDesc, cardPreview, ivPreview, tipsLayout, bannerView, proLayout, tvCount, tvCountLabel, albumContainer, albumHeader, btnRecent, btnFace, btnCelebs, refreshLayout, rvAlbum, celebsTipView, refreshTipView, faceLoadingView, selectMaskView, popupMask, tipsView, clickMaskView, bottomPanel, btnClear);
    }
}
