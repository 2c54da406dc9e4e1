/*
 * Shows works in a list where native ad rows are mixed in among the data rows for users without
 * VIP access. getItemCount, getItemViewType and onBindViewHolder share one spacing rule, and
 * adapter positions become data indexes by subtracting the ad rows in front of them. Ad rows load
 * one NativeAd per position and cache it in adPosMap. While the list is scrolling they queue the
 * position instead, so setScrollState can redraw it once scrolling stops. Work rows load a
 * thumbnail, fetch a local copy of the image when none exists, and wire up the edit, like, share
 * and selection listeners.
 */
package com.calvinia.cartoon.feature.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.databinding.ItemRenmeTiaListBinding;
import com.calvinia.cartoon.databinding.ItemFeatureAdListBinding;
import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.calvinia.cartoon.feature.renmetia.bean.FBWork;

import app.ads.nativead.NativeAdLoader;
import app.ads.nativead.NativeAdPlaceholder;
import app.common.download.DownloadHelper;
import app.common.download.DownloadState;
import app.renmetia.RenmeTiaPaths;
import app.home.listeners.AdRefreshTask;
import app.home.listeners.GaSelectClickListener;
import app.home.listeners.GaSelectOnlyClickListener;
import app.home.listeners.ImageSaveTask;
import app.home.listeners.LikeClickListener;
import app.home.listeners.SelectClickListener;
import app.home.listeners.SelectOnlyClickListener;
import app.home.listeners.ShareClickListener;
import app.manager.BillingManager;
import app.manager.StatsLogger;
import app.util.DisplayUtil;
import app.util.ThreadUtil;

import d.m.a.o.j.renmetia.RenmeTiaManager;

import common.res.url.ToonHubHelper;

import com.google.android.gms.ads.nativead.NativeAd;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.Set;

public class RenmeTiaItemAdapter extends BaseAdapter<FBWork> {
    private static final String TAG = "HomeToonItemAdapter";

    /**
     * Ad rows sit at positions 3, 9, 15 and so on: the first comes after three data rows, then one
     * every six positions, which leaves five data rows between ads.
     */
    private static final int AD_START_POS = 3;
    private static final int AD_INTERVAL = 6;
    private static final int AD_ITEM_TYPE = 100;

    /**
     * Used for both the image height and the ad card height: screen width minus 54dp, halved. For
     * a 1080px screen where 54dp is 162px, this gives (1080 - 162) / 2 = 459px.
     */
    private final float viewWidth = (DisplayUtil.getScreenWidth() - DisplayUtil.dpToPx(54F)) / 2F;
    /**
     * Last state passed to setScrollState; 0 equals RecyclerView.SCROLL_STATE_IDLE.
     */
    private int scrollState = 0;
    /**
     * True when the user lacks VIP access. It is refreshed on every getItemCount, so a purchase
     * drops the ad rows from the next count.
     */
    private boolean haveAd;
    private Context context;
    /**
     * Positions of ad rows whose cached ad arrived while the list was scrolling. As a
     * PriorityQueue, it is drained by setScrollState in ascending position order.
     */
    private Queue<Integer> adIndexQueue = new PriorityQueue<>();
    /**
     * Loaded ads keyed by adapter position. Every read and write is inside synchronized(adPosMap),
     * including the write from the load callback.
     */
    private final Map<Integer, NativeAd> adPosMap = new HashMap<>();
    /**
     * Rows whose ad load is still in flight. Guarded by adPosMap.
     */
    private final Set<Integer> adLoadingSet = new HashSet<>();
    private boolean willHideAd;
    private Map<Long,String> pathMap = new HashMap<>();
    /**
     * Work ids already counted by the show event in bindData.
     */
    private Set<Long> gaShowSet = new HashSet<>();

    public Set<Long> gaClickSet = new HashSet<>();

    /**
     * Chooses whether bindData logs the show event; only the values 2 and 3 do.
     */
    public int kind;
    private boolean isUseLike = true;
    private boolean isUseEdit = true;

    public RenmeTiaItemAdapter(Context context) {
        super(new ArrayList<>());
        this.context = context;
        haveAd = !BillingManager.hasVipAccess();
    }

    @Override
    public int getItemCount() {
        // Example with eight works: 8 > 3, so (8 - 3) / 5 + 1 = 2 ad rows and a count of 10, with
        // ads at positions 3 and 9. Three works or fewer give no ad row.
        int count = super.getItemCount();
        haveAd = !BillingManager.hasVipAccess();
        // One ad slot after the first items, then one after every further group of items.
        return count + (haveAd && !willHideAd && count > AD_START_POS ? (count - AD_START_POS) / (AD_INTERVAL - 1) + 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // With ads on, a position is an ad row when it is 3 or more and its distance from 3 is a
        // multiple of 6. All other positions take the base class's type.
        if (haveAd && !willHideAd && position >= AD_START_POS && (position - AD_START_POS) % AD_INTERVAL == 0) {
            return AD_ITEM_TYPE;
        }
        return super.getItemViewType(position);
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public interface OnLikeListener {
        void onLike(FBWork work,ItemRenmeTiaListBinding binding);
    }

    private RenmeTiaItemAdapter.OnDeleteListener onDeleteListener;
    public RenmeTiaItemAdapter.OnLikeListener onLikeListener;
    public RenmeTiaItemAdapter.OnShareListener onShareListener;

    public void setOnDeleteListener(RenmeTiaItemAdapter.OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public void setOnLikeListener(RenmeTiaItemAdapter.OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    public void setOnShareListener(RenmeTiaItemAdapter.OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    /**
     * Non-idle states only record the value.
     */
    public void setScrollState(int newState) {
        scrollState = newState;
        // Once scrolling stops, refresh the ad slots whose ads were held back.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && adIndexQueue != null) {
            // Each notifyItemChanged rebinds the ad row. Because scrollState is now idle,
            // AdViewHolder.bindData attaches the cached ad instead of queuing it again.
            while (adIndexQueue.peek() != null) {
                Integer adPos = adIndexQueue.poll();
                if (adPos != null) {
                    notifyItemChanged(adPos);
                }
            }
        }
    }

    public void setUseEdit(boolean useEdit) {
        isUseEdit = useEdit;
    }

    public void setUseLike(boolean useLike) {
        isUseLike = useLike;
    }

    public void setWillHideAd(boolean willHideAd) {
        this.willHideAd = willHideAd;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Ad rows get no work item, and their position serves as the key into adPosMap.
        if (holder instanceof AdViewHolder) {
            holder.bindData(position, null);
        } else if (holder instanceof HomeToonViewHolder) {
            int realPos = position;
            // Skip the ad slots in front of this position to get the data index.
            if (haveAd && !willHideAd && position > AD_START_POS) {
                // Example: position 10 has (10 - 3) / 6 + 1 = 2 ad rows before it (3 and 9), so it
                // shows work 8. Position 3 itself is an ad row, which is why the test is strictly
                // greater.
                realPos -= (position - AD_START_POS) / AD_INTERVAL + 1;
            }
            holder.bindData(realPos, dataList.get(realPos));
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // AD_ITEM_TYPE rows get the ad card layout; every other type inflates the work card.
        if (viewType == AD_ITEM_TYPE) {
            ItemFeatureAdListBinding binding = ItemFeatureAdListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new AdViewHolder(binding);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_face_breeder_list, parent, false);
            ItemRenmeTiaListBinding binding = ItemRenmeTiaListBinding.bind(view);
            return new RenmeTiaItemAdapter.HomeToonViewHolder(binding.getRoot(), binding);
        }
    }

    public void clearRemoveSet() {

    }

    public interface OnDeleteListener {
        void onDelete(FBWork work ,ItemRenmeTiaListBinding binding );
    }
    public interface OnShareListener {
        void onShare(FBWork work ,String path);
    }

    public class HomeToonViewHolder extends BaseViewHolder {
        public ItemRenmeTiaListBinding binding ;

        public HomeToonViewHolder(@NonNull View itemView, ItemRenmeTiaListBinding binding) {
            super(itemView);
            this.binding = binding;
        }

        public static final int DEFAULT_VALUE = 0;

        @Override
        public void bindData(int position, FBWork item) {
            // The image height is set to viewWidth on every bind.
            ViewGroup.LayoutParams pageLP = binding.ivImage.getLayoutParams();
            pageLP.height = (int) viewWidth;
            binding.ivImage.setLayoutParams(pageLP);

            // The id text is filled in but kept INVISIBLE.
            binding.tvId.setText("id: "+item.workId);
            binding.tvId.setVisibility(View.INVISIBLE);
            binding.ivLike.setVisibility(isUseLike?View.VISIBLE:View.INVISIBLE);
            binding.ivEdit.setVisibility(isUseEdit?View.VISIBLE:View.INVISIBLE);
            // Works with id 0 or 1 take a reduced path. Like and share are hidden, an
            // ImageSaveTask runs on the executor when no file exists under folderPath, and a
            // different pair of click listeners is attached. The early return skips the like,
            // share and stats steps below.
            if (item.workId == 0 || item.workId == 1) {
                binding.ivLike.setVisibility(View.INVISIBLE);
                binding.ivShare.setVisibility(View.INVISIBLE);
                File file = new File(RenmeTiaPaths.folderPath+item.workId);
                if (!file.exists()) {
                    ImageSaveTask imageSaveTask = new ImageSaveTask(item);
                    ThreadUtil.executor.execute(imageSaveTask);
                }
                Glide.with(binding.ivImage)
                        .load(item.thumbnailUrl)
                        .apply(new RequestOptions().placeholder(R.drawable.bg_placeholder_member_set))
                        .into(binding.ivImage);
                itemView.setOnClickListener(new GaSelectClickListener(this,position,item));
                binding.ivEdit.setOnClickListener(new SelectOnlyClickListener(this,position,item));
                return;
            } else {
                binding.ivShare.setVisibility(View.VISIBLE);
            }

            // The like button is shown selected when this work's id appears among the manager's
            // recent works; the scan stops at the first match.
            List<FBWork> list = RenmeTiaManager.getInstance().getRecentWorks();

            binding.ivLike.setSelected(false);
            for (FBWork work : list) {
                if (item.workId == work.workId) {
                    binding.ivLike.setSelected(true);
                    break;
                }
            }
            binding.ivSelect.setSelected(false);
            String savePath = RenmeTiaPaths.folderPath+item.workId;
            // Negative ids load straight from the local save path, with no remote fetch.
            if(item.workId <0){
                Glide.with(binding.ivImage)
                        .load(savePath)
                        .apply(new RequestOptions().placeholder(R.drawable.bg_placeholder_member_set))
                        .into(binding.ivImage);
            }else {
                String thumbnailUrl = item.thumbnailUrl;
                String url = item.imgUrl;
                if (thumbnailUrl.contains("toonhub://")) {
                    thumbnailUrl = ToonHubHelper.getInstance().getUrl(true, "renmetia/previews")+thumbnailUrl.replace("toonhub://renmetia","");
                    url = ToonHubHelper.getInstance().getUrl(true, "renmetia/previews")+url.replace("toonhub://renmetia","");
                }

                Glide.with(binding.ivImage)
                        .load(thumbnailUrl)
                        .apply(new RequestOptions().placeholder(R.drawable.bg_placeholder_member_set))
                        .into(binding.ivImage);
                // When no local copy exists, the full image rather than the thumbnail is
                // downloaded to savePath, the same path later handed to the share listener.
                // Progress updates are ignored.
                File file = new File(savePath);
                if (!file.exists()) {
                    try {
                        DownloadHelper.getInstance().download("", url, savePath, new DownloadHelper.ProgressCallback() {
                            @Override
                            public void update(String url, long totalBytes, long currentBytes, DownloadState state) {
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            }
            binding.ivEdit.setOnClickListener(new SelectClickListener(this,position,item));
            binding.ivLike.setOnClickListener(new LikeClickListener(this,item));

            binding.ivShare.setOnClickListener(new ShareClickListener(this,item,savePath));
            itemView.setOnClickListener(new GaSelectOnlyClickListener(this,position,item));

            // Set.add returns true only on a work's first bind, so for kind 2 or 3 the show event
            // fires once per id for this adapter.
            if ((kind == 2 || kind ==3) && gaShowSet.add(item.workId)) {
                StatsLogger.logToonHubEvent("Evvito_捏脸_社区图_展示","2.3");
            }

        }



        private void deleteWork(FBWork work, View view) {
            if (onDeleteListener!=null){
                onDeleteListener.onDelete(work,binding);
            }
        }

    }

    /**
     * Binds an ad row either to a cached NativeAd or to a grey placeholder that starts a load.
     */
    public class AdViewHolder extends BaseViewHolder {
        private final ItemFeatureAdListBinding binding;

        public AdViewHolder(ItemFeatureAdListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindData(int position, FBWork item) {
            // VIP access is checked again at bind time, so a purchase made since the last count
            // hides the card.
            if (!haveAd || willHideAd || BillingManager.hasVipAccess()) {
                binding.templateView.setVisibility(View.GONE);
                return;
            }

            NativeAd nativeAd;
            synchronized (adPosMap) {
                nativeAd = adPosMap.get(position);
            }

            // A cached ad gets a white card with the call-to-action shown and the album
            // placeholder hidden.
            if (nativeAd != null) {
                binding.rootView.setCardBackgroundColor(Color.WHITE);
                changeAdContainerHeight();

                binding.templateView.setVisibility(View.VISIBLE);
                if (binding.templateView.getCallToActionView() != null) {
                    binding.templateView.getCallToActionView().setVisibility(View.VISIBLE);
                }
                binding.album.setVisibility(View.INVISIBLE);

                NativeAdPlaceholder placeholder = new NativeAdPlaceholder();
                binding.templateView.setStyles(placeholder);
                // While the list scrolls, the ad is shown later from setScrollState.
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    binding.templateView.setNativeAd(nativeAd);
                } else {
                    // The contains check keeps a single queue entry per position even if the row
                    // rebinds several times during one scroll.
                    if (adIndexQueue != null && !adIndexQueue.contains(position)) {
                        adIndexQueue.add(position);
                    }
                }
            } else {
                // With no cached ad, the card turns grey and shows the album placeholder, and the
                // call-to-action stays hidden until an ad arrives.
                binding.templateView.setVisibility(View.VISIBLE);
                if (binding.templateView.getCallToActionView() != null) {
                    binding.templateView.getCallToActionView().setVisibility(View.INVISIBLE);
                }
                binding.album.setVisibility(View.VISIBLE);
                binding.rootView.setCardBackgroundColor(0xFFE7E7E7);
                changeAdContainerHeight();

                // The constructor's context must be an Activity, or this cast fails. A bind of a
                // row without a cached or pending ad starts a load. On success the ad is cached
                // for this row, and the row is redrawn from the view's own queue.
                boolean startLoad;
                synchronized (adPosMap) {
                    startLoad = adLoadingSet.add(position);
                }
                if (startLoad) {
                    NativeAdLoader.loadAd((Activity) context, new NativeAdLoader.LoadCallback() {
                        @Override
                        public void onLoadDone(NativeAd nativeAd) {
                            synchronized (adPosMap) {
                                // The loading mark is cleared whether or not an ad came back, so a
                                // later bind of a row that still has no ad can try again.
                                adLoadingSet.remove(position);
                            }
                            if (nativeAd != null) {
                                synchronized (adPosMap) {
                                    adPosMap.put(position, nativeAd);
                                }
                                binding.getRoot().post(new AdRefreshTask(AdViewHolder.this, position));
                            }
                        }
                    }, true);
                }
            }
        }

        /**
         * Card height is twice viewWidth (18 / 9); a viewWidth of 459px gives 918px.
         */
        private void changeAdContainerHeight() {
            ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
            layoutParams.height = (int) (viewWidth * 18F / 9F);
            binding.getRoot().setLayoutParams(layoutParams);
        }

    }
}
