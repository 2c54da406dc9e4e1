/*
 * A panel of up to seven tabs, one per FBEditPanelGroup, above a scrolling list of fifteen slider
 * rows. setGroups fills the tabs and picks the selected group, which sets paramList. refreshParams
 * then copies paramList into panelParams and binds one row per param. The tab, scroll, touch and
 * seekbar listeners get the panel itself and work on its public fields. updateValueLabel and
 * applyShaderValue move the floating value label and push a slider value into the reshape
 * renderer.
 */
package com.calvinia.cartoon.feature.renmetia.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.databinding.LayoutRenmetiaPanelBinding;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaEditActivity;
import com.calvinia.cartoon.feature.renmetia.bean.FBEditPanelGroup;
import com.calvinia.cartoon.feature.renmetia.bean.FBPanelParam;

import app.face.reshape.ReshapeType;
import app.ads.Callback;
import app.renmetia.listener.PanelScrollListener;
import app.renmetia.listener.PanelSeekbarListener;
import app.renmetia.listener.PanelTabClickListener;
import app.renmetia.listener.ParamTouchListener;
import app.edit.util.ImageUtils;
import app.util.DisplayUtil;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class RenmeTiaEditPanel extends RelativeLayout {

    public LayoutRenmetiaPanelBinding binding;

    public RenmeTiaEditActivity activity;
    public Context context;

    public final HashMap<String, Boolean> paramLocks = new HashMap<>();
    public final HashMap<String, Boolean> paramLockDefaults = new HashMap<>();

    public List<FBEditPanelGroup> panelGroups;
    public FBEditPanelGroup currentGroup;
    public List<FBPanelParam> panelParams;
    public List<FBPanelSeekbarView> seekbarViews = new ArrayList<>();
    /**
     * Seven entries, one per tab layout added in the constructor; pivotOffsets and
     * tabScrollOffsets also hold seven slots. Because those two are fixed-size lists from
     * Arrays.asList, they accept set but throw on add.
     */
    public List<RelativeLayout> tabViews = new ArrayList<>(7);
    public final List<Integer> pivotOffsets = Arrays.asList(0, 0, 0, 0, 0, 0, 0);
    public FBPanelSeekbarView seekbarView;
    public FBPanelParam panelParam;
    public int lastSelectedIndex = 0;
    public int selectedIndex = 0;
    public float scrollX;
    public float startX, startY, dragX, dragY;
    public long lastTouchTime;

    public Callback<String> serverParamCallback;

    // Members the tab, touch and seekbar listeners use.
    /** the groups shown, one per tab (the same list as panelGroups) */
    public List<FBEditPanelGroup> groups;
    /** params of the selected tab */
    public List<FBPanelParam> paramList;
    public int selectedTabIndex = 0;
    /** scroll position of the slider list per tab */
    public final List<Integer> tabScrollOffsets = Arrays.asList(0, 0, 0, 0, 0, 0, 0);
    public float touchDownY;
    public float touchOffsetY;
    public float scrollStartY;
    public long touchDownTime;

    public RenmeTiaEditPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        binding = LayoutRenmetiaPanelBinding.inflate(LayoutInflater.from(getContext()), this, true);
        ButterKnife.bind(this);
        PanelSeekbarListener seekbarListener = new PanelSeekbarListener(this);
        seekbarViews.add(binding.seekbarView);
        binding.seekbarView.setOnSeekbarChangeListener(seekbarListener);
        // The row from the layout plus the fourteen made here give fifteen rows, and all of them
        // share a single seekbar listener.
        for (int i = 1; i < 15; i++) {
            FBPanelSeekbarView seekbarView = new FBPanelSeekbarView(this.context, null);
            seekbarView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            binding.linearLayout.addView(seekbarView);
            seekbarView.setOnSeekbarChangeListener(seekbarListener);
            seekbarViews.add(seekbarView);
        }
        for (int v = 0; v < seekbarViews.size(); v++) {
            // Each row's mask gets its own touch listener that carries the row index, so a touch
            // on a locked row is handled for that index.
            seekbarViews.get(v).binding.maskView.setOnTouchListener(new ParamTouchListener(this, v));
        }
        tabViews.add(binding.toolLayout);
        tabViews.add(binding.contrastLayout);
        tabViews.add(binding.warmthLayout);
        tabViews.add(binding.sharpenLayout);
        tabViews.add(binding.brightnessLayout);
        tabViews.add(binding.saturationLayout);
        tabViews.add(binding.tintLayout);
        PanelTabClickListener tabClickListener = new PanelTabClickListener(this);
        for (RelativeLayout tabView : tabViews) {
            tabView.setOnClickListener(tabClickListener);
        }
        binding.verticalScrollView.setOnScrollChanged(new PanelScrollListener(this));
    }

    // 将数值标签移动到当前滑块的进度位置上方
    public static void updateValueLabel(RenmeTiaEditPanel panel, float value) {
        // The label sits 25dp above the row, shifted by the drag and by the selected tab's offset.
        // For example, with the row at y 300, dragY 0, offset 100 and 25dp equal to 75px, the
        // label lands at 125. It needs seekbarView to be set.
        int progressTextOffset = DisplayUtil.dpToPx(25F);
        panel.binding.titleText.setY(panel.seekbarView.getY() + panel.dragY - panel.pivotOffsets.get(
                panel.selectedIndex) - progressTextOffset);
        int minProgressWidth = DisplayUtil.dpToPx(46F);
        // Subtracting half of 46dp centres the label on the thumb. The text drops the fraction, so
        // 12.7 shows as "12".
        panel.binding.titleText.setX(panel.seekbarView.getProgressX() + panel.dragX - minProgressWidth / 2F);
        panel.binding.titleText.setText(String.valueOf((int) value));
    }

    public final void applyShaderValue(FBPanelParam fbPanelParam, float progress) {
        // 不提交效果
        if (TextUtils.isEmpty(fbPanelParam.shaderTypeString)) {
            return;
        }
        // Maps the progress into 0..1 over the param's range. For min -50, max 50 and progress 25
        // this gives 75/100 = 0.75, and an inverse param flips it to 0.25.
        float progressRatio = (progress - fbPanelParam.minValue) / (fbPanelParam.maxValue - fbPanelParam.minValue);
        if (fbPanelParam.directionInverse) {
            progressRatio = 1 - progressRatio;
        }
        // valueOf throws IllegalArgumentException unless shaderTypeString is exactly the name of a
        // ReshapeType constant. The constant's ordinal is what the renderer receives.
        ReshapeType reshapeType = ReshapeType.valueOf(fbPanelParam.shaderTypeString);
        ImageUtils.setReshapeParam(reshapeType.ordinal(), progressRatio);
        float[] params = ImageUtils.faceData;
        // Missing face data only shows a toast; the render request below still runs. This step
        // needs activity to be set.
        if (params == null || params.length < 2) {
            ToastUtil.showToast(R.string.face_data_missing);
        }
        activity.renderManager.renderView.requestRender();
    }

    public final void refreshSeekbars() {
        for (int i = 0; i < seekbarViews.size(); i++) {
            FBPanelSeekbarView seekbarView = seekbarViews.get(i);
            // The first panelParams.size() rows are shown and rebound, and the rest are hidden.
            // Params past the fifteenth get no row, and panelParams must not be null.
            if (i < panelParams.size()) {
                seekbarView.setVisibility(VISIBLE);
                seekbarView.setFbPanelParam(panelParams.get(i));
            } else {
                seekbarView.setVisibility(GONE);
            }
        }
    }

    public void refresh() {
        refreshSeekbars();
    }

    /** Shows the sliders of paramList. */
    public void refreshParams() {
        panelParams = paramList;
        refreshSeekbars();
    }

    /**
     * Puts the groups on the tabs (a tab per group, the rest hidden) and selects the tab that was
     * selected before, or the first.
     */
    public void setGroups(List<FBEditPanelGroup> groupList) {
        // Both fields are set before the empty check, so a null or empty list is still stored, but
        // then the tabs and params are left as they were.
        groups = panelGroups = groupList;
        if (groupList == null || groupList.isEmpty()) {
            return;
        }
        for (int i = 0; i < tabViews.size(); i++) {
            RelativeLayout tab = tabViews.get(i);
            // Tabs past the group count are hidden. When there are more than seven groups, only
            // the first seven get tabs. A tab's second child, if it is a TextView, shows the group
            // name.
            if (i < groupList.size()) {
                tab.setVisibility(VISIBLE);
                if (tab.getChildCount() > 1 && tab.getChildAt(1) instanceof android.widget.TextView) {
                    ((android.widget.TextView) tab.getChildAt(1)).setText(groupList.get(i).groupName);
                }
            } else {
                tab.setVisibility(GONE);
            }
        }
        // A stale selection is reset. For example, with three groups and selectedTabIndex 5, the
        // panel falls back to tab 0.
        if (selectedTabIndex >= groupList.size()) {
            selectedTabIndex = 0;
        }
        for (int i = 0; i < tabViews.size(); i++) {
            ImageUtils.setViewGroupSelected(tabViews.get(i), i == selectedTabIndex);
        }
        currentGroup = groupList.get(selectedTabIndex);
        paramList = currentGroup.paramList;
        refreshParams();
    }

    public void setOnServerParamChangedCallback(Callback<String> serverParamChangedCallback) {
        // Only the field is set here.
        this.serverParamCallback = serverParamChangedCallback;
    }

}
