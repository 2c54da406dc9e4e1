/*
 * Lays out home templates in two columns and mixes in native ad rows while the user lacks VIP
 * access and ads are not hidden. getItemCount, getItemViewType and onBindViewHolder share one
 * mapping between adapter rows and data indexes. getPreview resolves each item's image, size and
 * pro flag from the config that matches its type, and falls back to an id-based image. Each ad row
 * loads its own ad and caches it under its row number. The ad is filled in only while the list is
 * idle; rows that got an ad mid-scroll are queued and refreshed by setScrollState.
 */
package com.calvinia.cartoon.feature.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.bean.AnimateItem;
import com.calvinia.cartoon.bean.DoubleMixItem;
import com.calvinia.cartoon.bean.MixItem;
import com.calvinia.cartoon.databinding.ItemFeatureAdListBinding;
import com.calvinia.cartoon.databinding.ItemFeatureListBinding;
import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.calvinia.cartoon.view.compare.CompareLayout;
import com.garviria.picsfeature.bean.feature.Feature;

import app.ads.nativead.NativeAdLoader;
import app.ads.nativead.NativeAdPlaceholder;
import app.home.listeners.ToonAdRefreshTask;
import app.home.listeners.ToonItemClickListener;
import app.home.refresh.HomeToonRecommender;
import app.manager.AnimateItemManager;
import app.manager.BillingManager;
import app.manager.DoubleMixCache;
import app.manager.MixConfigManager;
import app.util.DisplayUtil;
import app.util.RemoteUrls;

import com.google.android.gms.ads.nativead.NativeAd;

import core.data.BitmapProcessor;
import lib.feature.data.FeatureManager;
import lightcone.com.pack.bean.CartoonGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;

/**
 * 主页模板的两列瀑布流。和 RenmeTiaItemAdapter 一样在数据行之间插入原生广告行：
 * 第 0-2 行是模板，第 3 行是广告，之后每 5 个模板一个广告（3, 9, 15 ...）。
 */
public class HomeToonItemAdapter extends BaseAdapter<HomeToonItem> {
    private static final String TAG = "HomeToonItemAdapter";

    private static final int AD_START_POS = 3;
    private static final int AD_INTERVAL = 6;
    private static final int AD_ITEM_TYPE = 100;

    /**
     * 两列，减去 54dp 的边距后每列的宽度
     */
    private final float viewWidth = (DisplayUtil.getScreenWidth() - DisplayUtil.dpToPx(54F)) / 2F;
    /**
     * Updated only through setScrollState, which the list's scroll listener is expected to call.
     */
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;
    private boolean haveAd;
    private boolean willHideAd;
    private final Context context;
    /**
     * 滑动中拿到的广告先记下行号，停下后再刷新
     */
    private final Queue<Integer> adIndexQueue = new PriorityQueue<>();
    /**
     * 已加载的广告按行号缓存
     */
    private final Map<Integer, NativeAd> adPosMap = new HashMap<>();

    public HomeToonItemAdapter(Context context) {
        super(new ArrayList<>());
        this.context = context;
        haveAd = !BillingManager.hasVipAccess();
    }

    @Override
    public void setDataList(List<HomeToonItem> list) {
        // 列表为 null 时按空列表处理，getItemCount 和绑定都不用再判断
        super.setDataList(list == null ? new ArrayList<>() : list);
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // Rechecked on every count, so gaining VIP access drops the ad rows the next time the list
        // asks for its size.
        haveAd = !BillingManager.hasVipAccess();
        // With more than 3 data items this adds (count - 3) / 5 + 1 ad rows. For example, count 4
        // gives 5 rows with an ad at 3. Count 8 gives 10 rows with ads at 3 and 9, the last row
        // being an ad.
        return count + (showAd() && count > AD_START_POS ? (count - AD_START_POS) / (AD_INTERVAL - 1) + 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showAd() && position >= AD_START_POS && (position - AD_START_POS) % AD_INTERVAL == 0) {
            return AD_ITEM_TYPE;
        }
        return super.getItemViewType(position);
    }

    private boolean showAd() {
        return haveAd && !willHideAd;
    }

    public void setWillHideAd(boolean willHideAd) {
        this.willHideAd = willHideAd;
        // A full refresh is needed because hiding or showing ads shifts every row after position
        // 3.
        notifyDataSetChanged();
    }

    public void setScrollState(int newState) {
        scrollState = newState;
        // 停止滑动后刷新滑动中拿到广告的行
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Drains every queued row, so each ad skipped during the scroll is bound once now.
            while (adIndexQueue.peek() != null) {
                Integer adPos = adIndexQueue.poll();
                if (adPos != null) {
                    notifyItemChanged(adPos);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof AdViewHolder) {
            holder.bindData(position, null);
        } else {
            int realPos = position;
            // 去掉前面的广告行得到数据下标
            if (showAd() && position > AD_START_POS) {
                // Subtracts the ad rows at or before this row. For example, row 4 minus 1 gives
                // data index 3, and row 10 minus 2 gives data index 8.
                realPos -= (position - AD_START_POS) / AD_INTERVAL + 1;
            }
            holder.bindData(realPos, dataList.get(realPos));
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == AD_ITEM_TYPE) {
            return new AdViewHolder(ItemFeatureAdListBinding.inflate(inflater, parent, false));
        }
        return new HomeToonViewHolder(ItemFeatureListBinding.inflate(inflater, parent, false));
    }

    /**
     * 模板的预览图地址和宽高比，按类型到各自的配置里查
     */
    public static class Preview {
        public String url;
        public int width;
        public int height;
        public boolean pro;
    }

    /**
     * Types 3, 5 and 6 have no branch and always fall back to the id-based image. Types 0, 1 and 7
     * leave width and height at 0, so bindData uses 3:4 for them. Any lookup exception leaves the
     * fields unset, and the same fallback applies.
     */
    public static Preview getPreview(HomeToonItem item) {
        Preview preview = new Preview();
        try {
            if (item.type == 0) {
                Feature feature = FeatureManager.getInstance().getFeature(item.id);
                if (feature != null) {
                    preview.pro = feature.pro;
                    preview.url = toUrl(pick(feature.previews), "feature_res/previews/");
                }
            } else if (item.type == 1) {
                CartoonGroup.CartoonItem cartoonItem = BitmapProcessor.instance.getItemById(item.id);
                if (cartoonItem != null) {
                    preview.pro = cartoonItem.pro == 1;
                    String name = pick(cartoonItem.previews);
                    // A name that is already a full URL is used as is; otherwise it is resolved
                    // under previews/ in the cartoon resource location.
                    preview.url = name == null ? null : isFullUrl(name) ? name : CartoonGroup.getResourceUrl("previews/" + name);
                }
            } else if (item.type == 2) {
                MixItem mixItem = MixConfigManager.instance.getMixItem(item.id);
                if (mixItem != null) {
                    preview.pro = mixItem.pro == 1;
                    preview.width = mixItem.width;
                    preview.height = mixItem.height;
                    String name = pick(mixItem.previews);
                    preview.url = name == null ? null : isFullUrl(name) ? name : MixItem.getResourceUrl("previews/" + name);
                }
            } else if (item.type == 4) {
                AnimateItem animateItem = AnimateItemManager.INSTANCE.getAnimateItem(item.id);
                if (animateItem != null) {
                    preview.pro = animateItem.pro == 1;
                    preview.width = animateItem.width;
                    preview.height = animateItem.height;
                    preview.url = toUrl(animateItem.getPreviewUrl(), "");
                }
            } else if (item.type == 7) {
                DoubleMixItem doubleMixItem = DoubleMixCache.instance.getById(item.id);
                if (doubleMixItem != null) {
                    preview.pro = doubleMixItem.pro == 1;
                    preview.url = toUrl(doubleMixItem.getPreviewUrl(), "");
                }
            }
        } catch (Exception e) {
            // 配置还没加载或缺项时只显示占位图
            e.printStackTrace();
        }
        if (preview.url == null) {
            // 功能入口（evvito、人格、年龄渐变、renmetia）没有配置项，用主页资源下按 id 命名的图
            preview.url = RemoteUrls.buildUrl("home_res/previews/" + item.id + ".webp");
        }
        return preview;
    }

    private static String pick(List<String> previews) {
        // Null or empty yields null, which leads getPreview to its id-based fallback.
        if (previews == null || previews.isEmpty()) {
            return null;
        }
        // 有缩放图时用缩放图
        return previews.size() > 1 ? previews.get(1) : previews.get(0);
    }

    private static boolean isFullUrl(String path) {
        // The "http" prefix also matches https URLs.
        return path.startsWith("http") || path.startsWith("file:");
    }

    private static String toUrl(String path, String dir) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // For example, "a.webp" with dir "feature_res/previews/" becomes
        // buildUrl("feature_res/previews/a.webp"), while a full URL is returned unchanged.
        return isFullUrl(path) ? path : RemoteUrls.buildUrl(dir + path);
    }

    public class HomeToonViewHolder extends BaseViewHolder {
        public ItemFeatureListBinding binding;
        /**
         * 当前行显示的模板
         */
        public HomeToonItem cacheItem;
        /**
         * 带前后对比动画的行才有，普通行为 null
         */
        public CompareLayout compareLayout;

        public HomeToonViewHolder(ItemFeatureListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindData(int position, HomeToonItem item) {
            cacheItem = item;
            Preview preview = getPreview(item);

            // 宽度固定为列宽，高度按预览图比例，没有比例时用 3:4
            ViewGroup.LayoutParams lp = binding.ivImage.getLayoutParams();
            // For a 600x900 preview the ratio is 1.5, so a 468px column gives a 702px-tall image.
            // A missing size uses 4/3.
            float ratio = preview.width > 0 && preview.height > 0 ? (float) preview.height / preview.width : 4F / 3F;
            lp.height = (int) (viewWidth * ratio);
            binding.ivImage.setLayoutParams(lp);

            Glide.with(binding.ivImage)
                    .load(preview.url)
                    .apply(new RequestOptions().placeholder(R.drawable.bg_placeholder_member_set)
                            .error(R.drawable.bg_placeholder_member_set))
                    .into(binding.ivImage);

            binding.ivPro.setVisibility(preview.pro && !BillingManager.hasVipAccess() ? View.VISIBLE : View.GONE);
            // new 角标点过一次就不再显示；不是 hot 时用 INVISIBLE 占住位置
            boolean showNew = item.isNew == 1 && !HomeToonRecommender.instance.isRecorded(item);
            binding.ivNew.setVisibility(showNew ? View.VISIBLE : View.GONE);
            binding.ivHot.setVisibility(!showNew && item.hot == 1 ? View.VISIBLE : View.INVISIBLE);

            // The position passed here is the data index after ad rows are removed, not the
            // adapter row.
            itemView.setOnClickListener(new ToonItemClickListener(this, item, position));
        }
    }

    public class AdViewHolder extends BaseViewHolder {
        private final ItemFeatureAdListBinding binding;

        public AdViewHolder(ItemFeatureAdListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindData(int position, HomeToonItem item) {
            // Rechecks VIP access at bind time, so a row created before a purchase hides its ad
            // view.
            if (!showAd() || BillingManager.hasVipAccess()) {
                binding.templateView.setVisibility(View.GONE);
                return;
            }

            NativeAd nativeAd;
            synchronized (adPosMap) {
                nativeAd = adPosMap.get(position);
            }

            // With a cached ad, the card turns white and shows the call-to-action, and the album
            // placeholder is hidden. The ad itself is set only when the list is idle.
            if (nativeAd != null) {
                binding.rootView.setCardBackgroundColor(Color.WHITE);
                changeAdContainerHeight();
                binding.templateView.setVisibility(View.VISIBLE);
                if (binding.templateView.getCallToActionView() != null) {
                    binding.templateView.getCallToActionView().setVisibility(View.VISIBLE);
                }
                binding.album.setVisibility(View.INVISIBLE);
                binding.templateView.setStyles(new NativeAdPlaceholder());
                // 滑动中先不填广告，停下后由 setScrollState 刷新
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    binding.templateView.setNativeAd(nativeAd);
                } else if (!adIndexQueue.contains(position)) {
                    adIndexQueue.add(position);
                }
            } else {
                // With no ad yet, the row shows a grey card with the album placeholder and starts
                // a load. A load is only possible when the context is an Activity.
                binding.templateView.setVisibility(View.VISIBLE);
                if (binding.templateView.getCallToActionView() != null) {
                    binding.templateView.getCallToActionView().setVisibility(View.INVISIBLE);
                }
                binding.album.setVisibility(View.VISIBLE);
                binding.rootView.setCardBackgroundColor(0xFFE7E7E7);
                changeAdContainerHeight();
                if (!(context instanceof Activity)) {
                    return;
                }
                NativeAdLoader.loadAd((Activity) context, new NativeAdLoader.LoadCallback() {
                    @Override
                    public void onLoadDone(NativeAd ad) {
                        if (ad != null) {
                            synchronized (adPosMap) {
                                // Several binds of the same row can each start a load before the
                                // first one returns. Only the first ad is kept, and any later ones
                                // are destroyed.
                                if (adPosMap.get(position) != null) {
                                    // 这一行已经有广告，多余的直接释放
                                    ad.destroy();
                                    return;
                                }
                                adPosMap.put(position, ad);
                            }
                            // The refresh is posted through the row's root view, so it runs on the
                            // main thread after the map update.
                            binding.getRoot().post(new ToonAdRefreshTask(AdViewHolder.this, position));
                        }
                    }
                }, true);
            }
        }

        private void changeAdContainerHeight() {
            ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
            // The ad card is twice the column width in height; for example, a 468px column gives
            // 936px.
            layoutParams.height = (int) (viewWidth * 18F / 9F);
            binding.getRoot().setLayoutParams(layoutParams);
        }
    }
}
