/*
 * Drives the album grid in three layouts chosen by mode: a photo grid, a single celebrity-panel
 * row, or a keyword header row followed by result cells. setMode is the one place that changes the
 * layout, and every alias setter goes through it, keeping the alias fields in step. It also
 * restores results that arrived while away and remembers the last celebrity mode. Tapping a
 * keyword in the panel goes through the shared KeywordCallback, which marks the selection,
 * switches the host to tab 0 and queues a background config load. Listener fields come in alias
 * groups, and the three picker methods return the first non-null one in a fixed order.
 */
package com.calvinia.cartoon.feature.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;
import com.calvinia.cartoon.feature.album.celebs.CelebsKeyword;
import com.calvinia.cartoon.feature.album.celebs.RecentCelebsAdapter;
import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.calvinia.cartoon.view.CelebsListView;

import app.album.celebs.cache.CelebsConfigLoader;
import app.album.celebs.cache.CelebsRepository;
import app.album.listener.CancelClickListener;
import app.album.listener.CelebsDeleteListener;
import app.album.listener.CelebsItemListener;
import app.album.listener.CelebsNameClickListener;
import app.album.listener.CelebsSelectListener;
import app.album.listener.HeightUpdateRunnable;
import app.album.listener.KeywordConfigsCallback;
import app.album.listener.PhotoItemClickListener;
import app.album.listener.PreviewClickListener;
import app.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册格子，各相册页共用。三种显示方式（mode，别名 showType/selectMode/displayType/layoutMode）：
 * 0 照片格子（dataList 里的 FileItem，含相机、示例图格子）；
 * 1 名人面板（一个整行：最近使用的名人 + 一页关键词）；
 * 2 名人搜索结果（整行的关键词标题 + 结果格子，结果是 CELEBS 类型的 FileItem）。
 * 离开名人模式（设为 0）时记下当时的模式到 savedMode（别名 celebsType/celebsHeaderCount），
 * 回到名人 tab 时各页面用它恢复。点关键词经 KeywordCallback 加载该关键词的图片配置，
 * 结果到了由 KeywordConfigsCallback / NotifyKeywordResultTask 切到模式 2。
 */
public class AlbumPhotoAdapter extends BaseAdapter<FileItem> {
    /**
     * These constants are both view types and mode values; getItemViewType relies on the two
     * meaning the same number.
     */
    public static final int TYPE_PHOTO = 0;
    public static final int TYPE_CELEBS_PANEL = 1;
    public static final int TYPE_CELEBS_HEADER = 2;
    /**
     * Page size passed to CelebsRepository.getKeywordsPage by the constructor and by
     * reloadKeywords.
     */
    public static final int KEYWORD_PAGE_SIZE = 20;

    /** 切换 tab 的回调；各页面实现其中一个名字，其余转给它 */
    public interface OnTabChangeListener {
        /**
         * The defaults chain onTabChanged to onTabChange to onItemClick, and the last one does
         * nothing. Overriding any one of them makes calls to it, and to the names above it in the
         * chain, reach that override. An implementation that overrides none ignores every call.
         */
        default void onTabChanged(int tab) {
            onTabChange(tab);
        }

        default void onTabChange(int tab) {
            onItemClick(tab);
        }

        default void onItemClick(int tab) {
        }
    }

    public final Context context;

    /**
     * getItemCount, getItemViewType, onBindViewHolder and getItem read only mode. setMode gives
     * the four fields below it the same value.
     */
    public int mode;
    public int showType;
    public int selectMode;
    public int displayType;
    public int layoutMode;
    /**
     * Starts at the panel value, so returning to the celebrity tab before any other celebrity mode
     * was used shows the panel.
     */
    public int savedMode = TYPE_CELEBS_PANEL;
    public int celebsType = TYPE_CELEBS_PANEL;
    public int celebsHeaderCount = TYPE_CELEBS_PANEL;

    /** 模式 2 标题行的高度（布局后由 HeightUpdateRunnable 写入） */
    public int headerHeight;
    /**
     * Set to headerHeight by a runnable posted after HeightUpdateRunnable on the same view. Posts
     * on one view run in order, so it sees the height that runnable wrote.
     */
    public int headerOffset;
    /** 名人面板里选中（正在加载）的关键词；两个名字都 >= 0 才算选中 */
    public int selectedPosition = -1;
    public int selectedIndex = -1;
    /** 正在加载配置的关键词位置，-1 表示没有 */
    public int loadingPosition = -1;
    /** 不在模式 1 时到达的结果：2 表示回到名人 tab 时直接显示结果 */
    public int pendingState;
    /** 最近一次加载到的名人图片配置（模式 2 的结果） */
    public List<CelebsImageConfig> pendingConfigs;
    public CelebsKeyword currentKeyword;
    /** 关键词页码，-1 表示随机一页 */
    public int page;
    public List<CelebsKeyword> celebsList;
    public boolean multiSelect;

    public Runnable afterPreview;
    public Runnable previewCallback;
    public Runnable onDismiss;
    public Runnable clearClickListener;
    public Runnable clearCallback;
    public Runnable refreshCallback;
    public Runnable onPageChanged;
    public Object itemCallback;

    public OnTabChangeListener tabChangeListener;
    public OnTabChangeListener actionListener;
    public OnTabChangeListener photoClickListener;

    public OnItemClickListener<CelebsKeyword> itemClickListener;
    public OnItemClickListener<CelebsKeyword> celebsKeywordClickListener;
    public OnItemClickListener<CelebsKeyword> keywordClickListener;
    public OnItemClickListener<CelebsKeyword> celebsClickListener;

    /**
     * One instance shared by every CelebsHolder as its keyword listener.
     */
    public final KeywordCallback keywordCallback = new KeywordCallback();

    public AlbumPhotoAdapter(Context context) {
        super(new ArrayList<>());
        this.context = context;
        // page is still 0 here, so the first page of 20 keywords is requested.
        this.celebsList = CelebsRepository.INSTANCE.getKeywordsPage(page, KEYWORD_PAGE_SIZE);
    }

    // ---------------------------------------------------------------- mode

    public void setMode(int newMode) {
        // Remembers the celebrity mode being left. For example, setMode(0) from mode 2 stores 2,
        // and a later setMode(savedMode) returns to the results.
        if (newMode == 0 && mode != 0) {
            savedMode = mode;
        }
        // 离开期间到达的结果，回来时直接显示
        if (newMode != 0 && pendingState != 0) {
            newMode = pendingState;
            pendingState = 0;
        }
        if (newMode == TYPE_CELEBS_HEADER) {
            // 结果出来后不再有“正在加载”的关键词
            selectedPosition = -1;
            selectedIndex = -1;
            // With no pending configs, the current dataList is kept as the result list.
            if (pendingConfigs != null) {
                dataList = buildDataList(pendingConfigs);
            }
        }
        mode = newMode;
        showType = newMode;
        selectMode = newMode;
        displayType = newMode;
        layoutMode = newMode;
        // Every non-zero mode updates savedMode, so it always holds the latest celebrity mode, and
        // the two alias fields copy it.
        if (newMode != 0) {
            savedMode = newMode;
        }
        celebsType = savedMode;
        celebsHeaderCount = savedMode;
        // A full refresh is needed because the item count and view types both depend on mode.
        notifyDataSetChanged();
    }

    public void setShowType(int type) {
        setMode(type);
    }

    public void setHeaderCount(int count) {
        setMode(count);
    }

    public void setState(int state) {
        setMode(state);
    }

    public boolean hasSelected() {
        // KeywordCallback sets both fields together, and setMode(2) resets both together.
        return selectedPosition >= 0 && selectedIndex >= 0;
    }

    public boolean isEmpty() {
        return dataList == null || dataList.isEmpty();
    }

    public OnTabChangeListener tabListener() {
        // Priority order is tabChangeListener, then actionListener, then photoClickListener. The
        // result is null when none is set, and callers check for that.
        if (tabChangeListener != null) {
            return tabChangeListener;
        }
        return actionListener != null ? actionListener : photoClickListener;
    }

    public OnItemClickListener<CelebsKeyword> keywordListener() {
        // Priority order is itemClickListener, celebsKeywordClickListener, keywordClickListener,
        // then celebsClickListener; null if none is set.
        if (itemClickListener != null) {
            return itemClickListener;
        }
        if (celebsKeywordClickListener != null) {
            return celebsKeywordClickListener;
        }
        return keywordClickListener != null ? keywordClickListener : celebsClickListener;
    }

    public Runnable dismissCallback() {
        // Priority order is onDismiss, clearClickListener, clearCallback, then refreshCallback;
        // null if none is set.
        if (onDismiss != null) {
            return onDismiss;
        }
        if (clearClickListener != null) {
            return clearClickListener;
        }
        return clearCallback != null ? clearCallback : refreshCallback;
    }

    /** 名人图片配置转成 CELEBS 格子：路径是缩略图地址，id 对应配置 */
    public List<FileItem> buildDataList(List<CelebsImageConfig> configs) {
        List<FileItem> items = new ArrayList<>();
        // A null input gives an empty, new, mutable list.
        if (configs == null) {
            return items;
        }
        for (CelebsImageConfig config : configs) {
            // The thumbnail CDN URL becomes the file path, so PhotoViewHolder loads it like any
            // other photo. The id is copied so a cell can be matched back to its config.
            FileItem item = new FileItem(config.getThumbnailCdnUrl(), config.name, "", FileItem.MediaType.CELEBS);
            item.setId(config.id);
            items.add(item);
        }
        return items;
    }

    // ---------------------------------------------------------------- items

    /**
     * 名人配置：模式 2 取结果列表，模式 1 取最近使用列表（位置不含标题行）
     */
    public CelebsImageConfig getItem(int position) {
        // Mode 2 reads the results; every other mode reads the repository's recent list. A null
        // list or an out-of-range position returns null instead of throwing.
        List<CelebsImageConfig> list = mode == TYPE_CELEBS_HEADER ? pendingConfigs : CelebsRepository.INSTANCE.recentConfigs;
        if (list == null || position < 0 || position >= list.size()) {
            return null;
        }
        return list.get(position);
    }

    public CelebsImageConfig getCelebsConfig(int position) {
        return getItem(position);
    }

    public CelebsImageConfig getItemAt(int position) {
        return getItem(position);
    }

    public void removeItem(FileItem item) {
        // List.remove matches by equals. The grid refreshes only when an item was actually
        // removed.
        if (dataList != null && dataList.remove(item)) {
            notifyDataSetChanged();
        }
    }

    public void removeFile(FileItem item) {
        removeItem(item);
    }

    @Override
    public int getItemCount() {
        int size = dataList == null ? 0 : dataList.size();
        // Panel mode is always one row, whatever dataList holds. Header mode adds the header row;
        // for example, 12 results give 13 items, with position 0 as the header.
        if (mode == TYPE_CELEBS_PANEL) {
            return 1;
        }
        if (mode == TYPE_CELEBS_HEADER) {
            return size + 1;
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        if (mode == TYPE_CELEBS_PANEL) {
            return TYPE_CELEBS_PANEL;
        }
        if (mode == TYPE_CELEBS_HEADER && position == 0) {
            return TYPE_CELEBS_HEADER;
        }
        return TYPE_PHOTO;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_CELEBS_PANEL) {
            return new CelebsHolder(inflater.inflate(R.layout.item_album_celebs_panel, parent, false));
        }
        if (viewType == TYPE_CELEBS_HEADER) {
            return new PreviewHolder(inflater.inflate(R.layout.item_album_celebs_header, parent, false));
        }
        View view = inflater.inflate(R.layout.item_album_photo, parent, false);
        // 四列正方形格子
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        if (width > 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = width / 4;
            view.setLayoutParams(params);
        }
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Panel and header rows draw from adapter state, so they receive no item.
        if (holder instanceof CelebsHolder || holder instanceof PreviewHolder) {
            holder.bindData(position, null);
            return;
        }
        // In header mode, position 1 maps to dataList index 0. An index out of range leaves the
        // holder unbound.
        int index = mode == TYPE_CELEBS_HEADER ? position - 1 : position;
        if (dataList == null || index < 0 || index >= dataList.size()) {
            return;
        }
        holder.bindData(position, dataList.get(index));
    }

    // ---------------------------------------------------------------- holders

    /** 一个照片（或相机、示例图、名人结果）格子 */
    public class PhotoViewHolder extends BaseViewHolder {
        public final AlbumPhotoAdapter adapter = AlbumPhotoAdapter.this;
        public final ImageView imageView;
        public final ImageView previewButton;
        public final TextView label;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.album_item_image);
            previewButton = itemView.findViewById(R.id.album_item_preview);
            label = itemView.findViewById(R.id.album_item_label);
        }

        @Override
        public void bindData(int position, FileItem item) {
            FileItem.MediaType type = item.getType();
            // Cells are recycled between camera, demo and photo items, so both views are reset
            // before each branch.
            label.setVisibility(View.GONE);
            previewButton.setVisibility(View.VISIBLE);
            // Cancels any pending Glide load so an earlier photo cannot land on a camera or demo
            // cell.
            Glide.with(context).clear(imageView);
            if (type == FileItem.MediaType.ICON_CAMERA) {
                imageView.setImageResource(R.drawable.album_camera);
                label.setText(R.string.album_camera);
                label.setVisibility(View.VISIBLE);
                previewButton.setVisibility(View.GONE);
            } else if (type == FileItem.MediaType.PICTURE_DEMO) {
                imageView.setImageResource(R.drawable.album_demo);
                label.setText(R.string.album_demo);
                label.setVisibility(View.VISIBLE);
                previewButton.setVisibility(View.GONE);
            } else {
                // All other types, including CELEBS results whose path is a thumbnail URL, load
                // from getFilePath with a placeholder.
                Glide.with(context).load(item.getFilePath()).placeholder(R.drawable.album_photo_placeholder).into(imageView);
                previewButton.setOnClickListener(new PreviewClickListener(this, item));
            }
            // The row click listener is set for every type and carries the item and adapter
            // position.
            itemView.setOnClickListener(new PhotoItemClickListener(this, item, position));
        }
    }

    /** 模式 1 的名人面板：最近使用的名人和一页关键词 */
    public class CelebsHolder extends BaseViewHolder {
        public final AlbumPhotoAdapter outer = AlbumPhotoAdapter.this;
        public final RecyclerView recentList;
        public final TextView noRecentView;
        public final TextView changeButton;
        public final CelebsListView keywordsView;
        public final RecentCelebsAdapter recentAdapter;

        public CelebsHolder(@NonNull View itemView) {
            super(itemView);
            recentList = itemView.findViewById(R.id.celebs_panel_recent);
            noRecentView = itemView.findViewById(R.id.celebs_panel_no_recent);
            changeButton = itemView.findViewById(R.id.celebs_panel_change);
            keywordsView = itemView.findViewById(R.id.celebs_panel_keywords);
            // Each panel holder owns its own horizontal recent list. Selecting an entry goes to
            // CelebsSelectListener and deleting one goes to CelebsDeleteListener.
            recentAdapter = new RecentCelebsAdapter(context);
            recentAdapter.setOnSelectListener(new CelebsSelectListener(this));
            recentAdapter.onItemClickListener = new CelebsDeleteListener(this);
            recentList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            recentList.setAdapter(recentAdapter);
            changeButton.setOnClickListener(new CelebsNameClickListener(this));
            keywordsView.listener = new CelebsItemListener(keywordCallback);
        }

        @Override
        public void bindData(int position, FileItem item) {
            // Every notifyDataSetChanged rebinds the panel, so both parts always show the current
            // repository and selection state.
            refreshList();
            reloadKeywords();
        }

        /** 重新显示最近使用的名人 */
        public void refreshList() {
            List<CelebsImageConfig> recent = CelebsRepository.INSTANCE.recentConfigs;
            // The adapter gets a copy instead of the repository's list. A null list shows the
            // empty hint.
            List<CelebsImageConfig> copy = recent == null ? new ArrayList<>() : new ArrayList<>(recent);
            recentAdapter.setDataList(copy);
            noRecentView.setVisibility(copy.isEmpty() ? View.VISIBLE : View.GONE);
        }

        /** 重新显示当前这一页关键词 */
        public void reloadKeywords() {
            // A non-empty celebsList is reused as is, so changing the keyword page means replacing
            // celebsList.
            if (celebsList == null || celebsList.isEmpty()) {
                celebsList = CelebsRepository.INSTANCE.getKeywordsPage(page, KEYWORD_PAGE_SIZE);
            }
            // A keyword is highlighted only while a selection is held; otherwise the index is -1.
            keywordsView.selectedIndex = hasSelected() ? selectedPosition : -1;
            keywordsView.setKeywords(celebsList);
        }
    }

    /** 模式 2 的标题行：关键词和关闭按钮 */
    public class PreviewHolder extends BaseViewHolder {
        public final AlbumPhotoAdapter outer = AlbumPhotoAdapter.this;
        public final HeaderViews wrapper;

        public PreviewHolder(@NonNull View itemView) {
            super(itemView);
            wrapper = new HeaderViews(itemView);
            wrapper.cancel.setOnClickListener(new CancelClickListener(this));
        }

        @Override
        public void bindData(int position, FileItem item) {
            wrapper.keyword.setText(currentKeyword == null ? "" : currentKeyword.keyword);
            // The measured height and the offset are taken after the row has been laid out, not
            // during bind.
            wrapper.view.post(new HeightUpdateRunnable(this));
            wrapper.view.post(() -> headerOffset = headerHeight);
        }
    }

    public static class HeaderViews {
        public final View view;
        public final TextView keyword;
        public final ImageView cancel;

        public HeaderViews(View view) {
            this.view = view;
            this.keyword = view.findViewById(R.id.celebs_header_keyword);
            this.cancel = view.findViewById(R.id.celebs_header_cancel);
        }
    }

    /** 点关键词：记下选中位置，通知 tab 0（显示加载），在后台加载该关键词的图片配置 */
    public class KeywordCallback {
        public final AlbumPhotoAdapter adapter = AlbumPhotoAdapter.this;

        public void onKeywordSelected(int position) {
            // A null list or an out-of-range position is ignored, and nothing changes.
            if (celebsList == null || position < 0 || position >= celebsList.size()) {
                return;
            }
            CelebsKeyword keyword = celebsList.get(position);
            // All three position fields get the same index; the highlight uses them until
            // setMode(2) clears the selection.
            selectedPosition = position;
            selectedIndex = position;
            loadingPosition = position;
            currentKeyword = keyword;
            OnTabChangeListener listener = tabListener();
            if (listener != null) {
                // Goes through the listener's default chain, so whichever name the host implements
                // receives tab 0.
                listener.onTabChanged(0);
            }
            // Rebinds the panel so the tapped keyword shows as selected before the load finishes.
            notifyDataSetChanged();
            // The load runs on ThreadUtil.executor. Its callback gets the position and keyword so
            // the result can be tied to this tap.
            ThreadUtil.executor.execute(new CelebsConfigLoader(CelebsRepository.INSTANCE, keyword.fileName,
                    keyword.keyword, new KeywordConfigsCallback(this, position, keyword)));
        }
    }
}
