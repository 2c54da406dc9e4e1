/*
 * Lays out, in code, a row of five category tabs above a horizontal RecyclerView of backgrounds.
 * setData sorts items by bgType so each category is one contiguous run. A tap on a tab scrolls to
 * the first item whose bgType is at least the tab number, and updateCenterPosition highlights the
 * tab for a given list position. The first setData creates the adapter and attaches the select and
 * scroll listeners, and later calls only swap the list. init fills the list from the selected
 * template's comma-separated background names, and selectPosition marks an item without going
 * through a tap.
 */
package com.calvinia.cartoon.feature.editserve.bg;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.R;

import java.util.ArrayList;
import java.util.List;

import app.manager.SelectedTemplate;
import cartoon.editserve.listener.background.BackgroundPanelScrollListener;
import cartoon.editserve.listener.background.BackgroundSelectListener;
import cartoon.editserve.listener.background.PanelTabFourClickListener;
import cartoon.editserve.listener.background.PanelTabOneClickListener;
import cartoon.editserve.listener.background.PanelTabThreeClickListener;
import cartoon.editserve.listener.background.PanelTabTwoClickListener;
import cartoon.editserve.listener.background.PanelTabZeroClickListener;
import lightcone.com.pack.bean.bgres.BgResItem;

/**
 * 背景面板：上面一排分类 tab，下面一条横向背景列表。所有分类在同一列表里按 bgType 排好，
 * 点 tab 滚到该类第一项，滚动时高亮列表中间项所属的 tab。
 * Tabs 0..4: template backgrounds, gradient, pattern, texture, none (bgType 4 clears the background).
 */
public class EditServerBackgroundPanel extends FrameLayout {

    /**
     * Also the upper clamp when a bgType is turned into a tab index.
     */
    public static final int TAB_COUNT = 5;

    /** Hears the chosen background. */
    public interface PanelListener {
        /**
         * Default no-op, so an implementer overrides only what it needs.
         */
        default void onBackgroundSelected(int position, BgResItem item) {
        }
    }

    public interface Listener extends PanelListener {
    }

    /** The panel's views (built in code). */
    public static class Binding {
        public LinearLayout root;
        public LinearLayout tabLayout;
        public TextView[] tabs = new TextView[TAB_COUNT];
        public RecyclerView rvBackground;
        /** Same list as rvBackground. */
        public RecyclerView recyclerView;
    }

    public Binding binding;
    public EditServerBackgroundAdapter adapter;
    public PanelListener listener;
    /**
     * Highlighted tab, -1 until the first highlightTab; buildViews highlights nothing, setData
     * does.
     */
    public int currentTab = -1;
    public boolean initialised;

    public EditServerBackgroundPanel(@NonNull Context context) {
        this(context, null);
    }

    public EditServerBackgroundPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        buildViews(context);
    }

    /**
     * Runs from the constructor, so binding exists before any other method is called; each tab
     * gets width 0 with weight 1 for equal widths, and height -2, which is WRAP_CONTENT.
     */
    public void buildViews(Context context) {
        binding = new Binding();
        binding.root = new LinearLayout(context);
        binding.root.setOrientation(LinearLayout.VERTICAL);
        binding.tabLayout = new LinearLayout(context);
        binding.tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        // names and clicks are parallel arrays indexed by tab number; each must keep TAB_COUNT
        // entries for the loop below.
        int[] names = {R.string.editserve_bg_tab_template, R.string.editserve_bg_tab_gradient,
                R.string.editserve_bg_tab_pattern, R.string.editserve_bg_tab_texture, R.string.editserve_bg_tab_none};
        OnClickListener[] clicks = {new PanelTabZeroClickListener(this), new PanelTabOneClickListener(this),
                new PanelTabTwoClickListener(this), new PanelTabThreeClickListener(this), new PanelTabFourClickListener(this)};
        for (int i = 0; i < TAB_COUNT; i++) {
            TextView tab = new TextView(context);
            tab.setText(names[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(16, 12, 16, 12);
            tab.setTextColor(Color.GRAY);
            tab.setOnClickListener(clicks[i]);
            binding.tabs[i] = tab;
            binding.tabLayout.addView(tab, new LinearLayout.LayoutParams(0, -2, 1f));
        }
        binding.root.addView(binding.tabLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        binding.rvBackground = new RecyclerView(context);
        // Both fields point to the same RecyclerView, so code can use either name.
        binding.recyclerView = binding.rvBackground;
        binding.rvBackground.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.root.addView(binding.rvBackground, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(binding.root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Fills the list with the selected template's backgrounds and the item that removes the background. */
    public void init() {
        // Only template backgrounds, bgType 0, are added here; no template or an empty background
        // string gives an empty list.
        List<BgResItem> items = new ArrayList<>();
        if (SelectedTemplate.instance.cartoonItem != null
                && !TextUtils.isEmpty(SelectedTemplate.instance.cartoonItem.background)) {
            // Entries are trimmed and blanks skipped: "bg1.png, ,bg2.png" gives two items, bg1.png
            // and bg2.png.
            for (String name : SelectedTemplate.instance.cartoonItem.background.split(",")) {
                if (!TextUtils.isEmpty(name.trim())) {
                    BgResItem item = new BgResItem();
                    item.name = name.trim();
                    item.bgType = 0;
                    items.add(item);
                }
            }
        }
        setData(items);
        // Set only after the list is in place.
        initialised = true;
    }

    /** Items sorted by bgType so that each tab is one run of the list. */
    public void setData(List<BgResItem> items) {
        // Sorting a copy leaves the caller's list alone; List.sort is stable, so items of one type
        // keep their given order.
        List<BgResItem> sorted = new ArrayList<>(items);
        sorted.sort((a, b) -> Integer.compare(a.bgType, b.bgType));
        // The listeners are attached only when the adapter is first made, so repeated setData
        // calls do not add them twice.
        if (adapter == null) {
            adapter = new EditServerBackgroundAdapter(sorted);
            // applies the choice to the screen, the renderer and the saved project
            adapter.setOnSelectListener(new BackgroundSelectListener(this));
            binding.rvBackground.setAdapter(adapter);
            binding.rvBackground.addOnScrollListener(new BackgroundPanelScrollListener(this));
        } else {
            adapter.setDataList(sorted);
        }
        // Highlights the first item's tab, or tab 0 when the list is empty.
        updateCenterPosition(0);
    }

    public void setSelectedListener(PanelListener listener) {
        this.listener = listener;
    }

    /** Scrolls to the first background of the tab's kind. */
    public void selectTab(int tab) {
        // The tab is highlighted even when no item scrolls into view.
        highlightTab(tab);
        if (adapter == null || adapter.dataList == null) {
            return;
        }
        for (int i = 0; i < adapter.dataList.size(); i++) {
            // Using >= means a tab with no items scrolls to the next category that has some: for
            // types [0,0,2], tab 1 scrolls to index 2; if every type is lower, nothing scrolls.
            if (adapter.dataList.get(i).bgType >= tab) {
                ((LinearLayoutManager) binding.rvBackground.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    /** Marks the item at position as selected (no callback). */
    public void selectPosition(int position) {
        // Out-of-range positions are ignored; unlike a tap, this sets the selection directly and
        // neither checks the download state nor calls the select listener.
        if (adapter == null || adapter.dataList == null || position < 0 || position >= adapter.dataList.size()) {
            return;
        }
        int previous = adapter.selectedPosition;
        adapter.selectedPosition = position;
        adapter.selectData = adapter.dataList.get(position);
        if (previous >= 0) {
            adapter.notifyItemChanged(previous);
        }
        adapter.notifyItemChanged(position);
        updateCenterPosition(position);
    }

    /** Highlights the tab of the item in the middle of the list. */
    public void updateCenterPosition(int position) {
        if (adapter == null || adapter.dataList == null || adapter.dataList.isEmpty()) {
            highlightTab(0);
            return;
        }
        // Clamped into the list: with 7 items, 9 becomes 6 and -2 becomes 0; a bgType of 4 or more
        // maps to the last tab.
        int p = Math.max(0, Math.min(position, adapter.dataList.size() - 1));
        highlightTab(Math.min(TAB_COUNT - 1, adapter.dataList.get(p).bgType));
    }

    /**
     * Only the text colour changes; no scrolling happens here.
     */
    public void highlightTab(int tab) {
        currentTab = tab;
        for (int i = 0; i < TAB_COUNT; i++) {
            binding.tabs[i].setTextColor(i == tab ? Color.WHITE : Color.GRAY);
        }
    }
}
