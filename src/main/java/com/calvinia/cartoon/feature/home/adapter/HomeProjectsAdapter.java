/*
 * Shows saved projects in cells whose thumbnail height follows each project's aspect ratio.
 * Thumbnails are keyed by file modification time, so a rewritten thumbnail is not served stale.
 * Taps depend on isInSelectState. In normal mode they go to the inherited onSelectListener. In
 * select mode they toggle the project in the shared HistoryManager.projects list and report it to
 * onChooseProjectListener. After changing select mode, call refreshIconOnly so every row redraws
 * its badges without reloading thumbnails.
 */
package com.calvinia.cartoon.feature.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.bean.HistoryProject;
import com.calvinia.cartoon.databinding.ItemHomeProjectBinding;
import com.calvinia.cartoon.feature.base.BaseAdapter;

import app.ads.Callback;
import app.home.listeners.ProjectLongPressListener;
import app.home.listeners.ProjectMenuClickListener;
import app.manager.BillingManager;
import app.util.DisplayUtil;
import d.m.a.util.HistoryManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 主页历史工程的两列瀑布流。平时点击打开工程、点菜单出操作；长按进入多选，
 * 多选时点击切换勾选，勾选的工程放在 HistoryManager.projects 里。
 */
public class HomeProjectsAdapter extends BaseAdapter<HistoryProject> {
    /**
     * 只刷新勾选图标时的 payload
     */
    private static final Object PAYLOAD_ICON = new Object();

    private final Context context;
    /**
     * Screen width minus 42dp, split into two columns. For example, 1080px at density 3 gives
     * (1080 - 126) / 2 = 477px.
     */
    private final float itemWidth = (DisplayUtil.getScreenWidth() - DisplayUtil.dpToPx(42F)) / 2F;

    /**
     * Read at bind time and at tap time. Changing it does not redraw rows; refreshIconOnly does
     * that.
     */
    public boolean isInSelectState;
    public OnLongPressListener onLongPressListener;
    public OnChooseProjectListener onChooseProjectListener;
    public Callback<HistoryProject> onMenuListener;

    public HomeProjectsAdapter(Context context) {
        super(new ArrayList<>());
        this.context = context;
    }

    public interface OnLongPressListener {
        void onLongPressListener(HistoryProject project);
    }

    public interface OnChooseProjectListener {
        void onChooseListener(HistoryProject project, boolean chosen);
    }

    /**
     * 工程缩略图：工程目录下的 thumbnail.png
     */
    public static String getThumbnailPath(HistoryProject project) {
        // The thumbnail sits beside the project's info file, so an info path of a/b/info.json
        // gives a/b/thumbnail.png.
        return new File(HistoryProject.getInfoPath(project.id)).getParent() + File.separator + "thumbnail.png";
    }

    @Override
    public void setDataList(List<HistoryProject> list) {
        // A null list becomes an empty one, so item counts and binding never see null.
        super.setDataList(list == null ? new ArrayList<>() : list);
    }

    public void setOnLongPressListener(OnLongPressListener listener) {
        this.onLongPressListener = listener;
    }

    public void setOnChooseProjectListener(OnChooseProjectListener listener) {
        this.onChooseProjectListener = listener;
    }

    public void setOnMenuListener(Callback<HistoryProject> listener) {
        this.onMenuListener = listener;
    }

    public boolean isInSelectState() {
        return isInSelectState;
    }

    public void setInSelectState(boolean inSelectState) {
        this.isInSelectState = inSelectState;
    }

    /**
     * 只刷新每行的勾选图标和菜单按钮，不重新加载缩略图
     */
    public void refreshIconOnly() {
        // Marks every row with the icon payload, so onBindViewHolder takes the light updateIcons
        // path instead of a full bind.
        notifyItemRangeChanged(0, getItemCount(), PAYLOAD_ICON);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The light path applies only when the icon payload is present and the holder is a project
        // holder. Any other payload, or none, gets a full bind through super.
        if (payloads.contains(PAYLOAD_ICON) && holder instanceof HomeProjectsViewHolder) {
            ((HomeProjectsViewHolder) holder).updateIcons(dataList.get(position));
            return;
        }
        super.onBindViewHolder(holder, position, payloads);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeProjectsViewHolder(ItemHomeProjectBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public class HomeProjectsViewHolder extends BaseViewHolder {
        public final ItemHomeProjectBinding binding;

        public HomeProjectsViewHolder(ItemHomeProjectBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindData(int position, HistoryProject project) {
            // 高度按画布宽高比
            ViewGroup.LayoutParams lp = binding.ivThumbnail.getLayoutParams();
            // An aspect of zero or less is treated as 1, giving a square cell. For example, width
            // 477 and aspect 0.75 give a height of 636.
            float aspect = project.aspect > 0 ? project.aspect : 1f;
            lp.height = (int) (itemWidth / aspect);
            binding.ivThumbnail.setLayoutParams(lp);

            File thumbnail = new File(getThumbnailPath(project));
            // 缩略图会被重写，用修改时间区分缓存
            Glide.with(binding.ivThumbnail)
                    .load(thumbnail)
                    .signature(new ObjectKey(thumbnail.lastModified()))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.bg_placeholder_member_set)
                    .error(R.drawable.bg_placeholder_member_set)
                    .into(binding.ivThumbnail);

            updateIcons(project);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not at bind time, so rows that
                    // have shifted since binding still report their current index.
                    onItemClicked(getBindingAdapterPosition(), project);
                }
            });
            itemView.setOnLongClickListener(new ProjectLongPressListener(this, project));
            binding.ivMenu.setOnClickListener(new ProjectMenuClickListener(this, project));
        }

        public void updateIcons(HistoryProject project) {
            // The pro badge shows when the project is pro or uses pro resources, and only while
            // the user lacks VIP access.
            boolean pro = (project.pro == 1 || project.hasProRes) && !BillingManager.hasVipAccess();
            binding.ivPro.setVisibility(pro ? View.VISIBLE : View.GONE);
            if (isInSelectState) {
                binding.ivSelect.setVisibility(View.VISIBLE);
                // The check uses List.contains, so matching depends on HistoryProject's equals.
                binding.ivSelect.setSelected(HistoryManager.getInstance().projects.contains(project));
                binding.ivMenu.setVisibility(View.GONE);
            } else {
                binding.ivSelect.setVisibility(View.GONE);
                // The selected flag is reset so a recycled view does not carry a tick into normal
                // mode.
                binding.ivSelect.setSelected(false);
                binding.ivMenu.setVisibility(View.VISIBLE);
            }
        }

        /**
         * In select mode a tap adds the project to the shared list if it is absent, or removes it
         * if present. It then redraws only this row and reports the new state. Outside select mode
         * the tap is passed to the inherited onSelectListener, if one is set.
         */
        private void onItemClicked(int position, HistoryProject project) {
            if (isInSelectState) {
                // 多选时切换勾选
                List<HistoryProject> selected = HistoryManager.getInstance().projects;
                boolean chosen = !selected.contains(project);
                if (chosen) {
                    selected.add(project);
                } else {
                    selected.remove(project);
                }
                updateIcons(project);
                if (onChooseProjectListener != null) {
                    onChooseProjectListener.onChooseListener(project, chosen);
                }
                return;
            }
            if (onSelectListener != null) {
                onSelectListener.onItemClick(position, project);
            }
        }
    }
}
