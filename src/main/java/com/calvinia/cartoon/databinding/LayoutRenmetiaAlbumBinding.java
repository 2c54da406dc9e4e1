/*
 * Looks up every view of the face mix album screen once, in the constructor, starting from a
 * FrameLayout root. It exposes each view as a public final field so the screen code can reach it
 * without further lookups. The fields cover the top bar and preview card, the result area and
 * tips, the tab row with three folder title views, the refreshable photo grid, the loading and
 * mask overlays, the bottom panel and the folder panel. Each lookup is cast to the widget class
 * the screen expects. Only the root carries a non-null annotation.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.album.AlbumFolderTitleView;
import com.calvinia.cartoon.feature.evvito.view.EvviToTipsLayout;
import com.calvinia.cartoon.feature.renmetia.view.FolderPanelLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for layout_renmetia_album.xml, the face mix album (FaceMixAlbumView).
 */
public final class LayoutRenmetiaAlbumBinding implements ViewBinding {
  /**
   * The one field that is always set, straight from the constructor argument.
   */
  @NonNull
  public final FrameLayout rootView;
  public final RelativeLayout rootLayout;
  public final View topBar;
  public final TextView tvTitle;
  public final ViewGroup headLayout;
  public final CardView cvPreview;
  public final ImageView ivPreview;
  public final ImageView sampleImage;
  public final RelativeLayout resultContainer;
  public final ImageView resultImage;
  public final EvviToTipsLayout albumTips;
  public final TextView tvLeftCount;
  public final TextView tvLeftTip;
  public final ViewGroup albumPanel;
  public final ViewGroup topLayout;
  public final View topMask;
  public final ViewGroup headerLayout;
  /**
   * Three title views form the tab row. btnRecent also backs the two alias fields below.
   */
  public final AlbumFolderTitleView btnRecent;
  public final AlbumFolderTitleView btnFace;
  public final AlbumFolderTitleView btnCelebs;
  public final SmartRefreshLayout refreshLayout;
  public final RecyclerView rvPhoto;
  public final View celebsTips;
  public final View proTipView;
  public final View faceLoadingLayout;
  public final View loadingView;
  public final View popupMask;
  public final View bottomPanel;
  public final TextView tvReselect;
  public final FolderPanelLayout folderPanel;

  /** the recent tab also serves as the folder button and the photo tab */
  public final AlbumFolderTitleView folderButton;
  public final AlbumFolderTitleView photoTab;

  /**
   * Each findViewById searches the whole tree under the root, so an id only needs to be unique
   * within this layout. A missing id leaves that field null. An id placed on a view of another
   * class throws ClassCastException at the cast.
   */
  public LayoutRenmetiaAlbumBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.rootLayout = (RelativeLayout) rootView.findViewById(R.id.root_layout);
    this.topBar = rootView.findViewById(R.id.top_bar);
    this.tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
    this.headLayout = (ViewGroup) rootView.findViewById(R.id.head_layout);
    this.cvPreview = (CardView) rootView.findViewById(R.id.cv_preview);
    this.ivPreview = (ImageView) rootView.findViewById(R.id.iv_preview);
    this.sampleImage = (ImageView) rootView.findViewById(R.id.sample_image);
    this.resultContainer = (RelativeLayout) rootView.findViewById(R.id.result_container);
    this.resultImage = (ImageView) rootView.findViewById(R.id.result_image);
    this.albumTips = (EvviToTipsLayout) rootView.findViewById(R.id.album_tips);
    this.tvLeftCount = (TextView) rootView.findViewById(R.id.tv_left_count);
    this.tvLeftTip = (TextView) rootView.findViewById(R.id.tv_left_tip);
    this.albumPanel = (ViewGroup) rootView.findViewById(R.id.album_panel);
    this.topLayout = (ViewGroup) rootView.findViewById(R.id.top_layout);
    this.topMask = rootView.findViewById(R.id.top_mask);
    this.headerLayout = (ViewGroup) rootView.findViewById(R.id.header_layout);
    this.btnRecent = (AlbumFolderTitleView) rootView.findViewById(R.id.btnRecent);
    this.btnFace = (AlbumFolderTitleView) rootView.findViewById(R.id.btnFace);
    this.btnCelebs = (AlbumFolderTitleView) rootView.findViewById(R.id.btnCelebs);
    this.refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_layout);
    this.rvPhoto = (RecyclerView) rootView.findViewById(R.id.rv_photo);
    this.celebsTips = rootView.findViewById(R.id.celebs_tips);
    this.proTipView = rootView.findViewById(R.id.pro_tip_view);
    this.faceLoadingLayout = rootView.findViewById(R.id.face_loading_layout);
    this.loadingView = rootView.findViewById(R.id.loading_view);
    this.popupMask = rootView.findViewById(R.id.popup_mask);
    this.bottomPanel = rootView.findViewById(R.id.bottom_panel);
    this.tvReselect = (TextView) rootView.findViewById(R.id.tv_reselect);
    this.folderPanel = (FolderPanelLayout) rootView.findViewById(R.id.folder_panel);
    // These assignments must follow the btnRecent lookup, because they copy its reference.
    // Comparing either alias with btnRecent by reference finds the same object.
    this.folderButton = btnRecent;
    this.photoTab = btnRecent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRenmetiaAlbumBinding bind(@NonNull View rootView) {
    // Takes a view that was inflated elsewhere. A root that is not a FrameLayout fails at the cast
    // with ClassCastException.
    return new LayoutRenmetiaAlbumBinding((FrameLayout) rootView);
  }
}
