/*
 * A slider row that displays one FBPanelParam and writes drags back into it. setFbPanelParam
 * copies the param's range, value, pivot and colour into the inner PivotSeekbar and decides
 * whether the row is locked. The change listener then stores each new progress in that same
 * param's value field. getProgressX reports where the thumb sits so a parent can place a label
 * over it.
 */
package com.calvinia.cartoon.feature.renmetia.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.calvinia.cartoon.databinding.LayoutPanelSeekbarViewBinding;
import com.calvinia.cartoon.feature.renmetia.bean.FBPanelParam;
import com.calvinia.cartoon.view.PivotSeekbar;

import app.manager.BillingManager;

public class FBPanelSeekbarView extends RelativeLayout {
    public LayoutPanelSeekbarViewBinding binding;
    /** the param this slider shows; a drag writes its value */
    public FBPanelParam fbPanelParam;

    public FBPanelSeekbarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutPanelSeekbarViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        ButterKnife.bind(this);
    }

    /**
     * 获取进度中心x坐标
     */
    public float getProgressX() {
        // Adds this row's x, the seekbar's x inside the row and the progress offset inside the
        // seekbar, which gives the thumb's x in the parent's coordinates.
        return this.getX() + binding.seekbar.getX() + binding.seekbar.getProgressPosition();
    }

    public int getSeekbarId() {
        return binding.seekbar.getId();
    }

    public void setFbPanelParam(FBPanelParam fbPanelParam) {
        this.fbPanelParam = fbPanelParam;
        // A row is locked only when the param is pro and the user has no VIP access. Locking runs
        // on every bind, so a reused row also unlocks when it is given a free param.
        if (fbPanelParam.pro && !BillingManager.hasVipAccess()) {
            setLock(true);
        } else {
            setLock(false);
        }
        binding.unitText.setText(fbPanelParam.name_en);
        binding.valueText.setText(String.valueOf(fbPanelParam.minValue));
        binding.titleText.setText(String.valueOf(fbPanelParam.maxValue));
        setSeekbarDifColor(fbPanelParam.isServer);
        PivotSeekbar seekbar = binding.seekbar;
        seekbar.progress = fbPanelParam.value;
        seekbar.minValue = fbPanelParam.minValue;
        seekbar.maxValue = fbPanelParam.maxValue;
        // Assigns pivotValue and converts it into pivotPosition in one expression, after the range
        // fields are set; invalidate then redraws with all the new fields.
        seekbar.pivotPosition = seekbar.valueToPosition(seekbar.pivotValue = fbPanelParam.pivotValue);
        seekbar.invalidate();
    }

    public void setLock(boolean isLock) {
        setSeekbarEnable(!isLock);
        // Locking disables the seekbar and shows the mask overlay on top of it, so touches land on
        // the mask instead.
        binding.maskView.setVisibility(isLock ? VISIBLE : GONE);
    }

    public void setOnSeekbarChangeListener(SeekbarChangeListener listener) {
        binding.seekbar.setOnSeekBarChangeListener(new PivotSeekbar.OnPivotChangeListener() {
            @Override
            public void onProgressChanged(PivotSeekbar seekbar, int progress, boolean fromUser) {
                // Progress that arrives before any param is bound is dropped.
                if (fbPanelParam != null) {
                    fbPanelParam.value = progress;
                }
            }
        });
    }

    public void setSeekbarDifColor(boolean isServer) {
        if (isServer) {
            // Server params draw the progress and the pivot in the fixed colour given here; all
            // other params draw both in white.
            binding.seekbar.setProgressColor(Color.parseColor("#646FFF"));
            binding.seekbar.setPivotColor(Color.parseColor("#646FFF"));
        } else {
            binding.seekbar.setProgressColor(Color.WHITE);
            binding.seekbar.setPivotColor(Color.WHITE);
        }
    }

    public void setSeekbarEnable(boolean isEnable) {
        binding.seekbar.setEnabled(isEnable);
    }

    public interface SeekbarChangeListener {

    }
}
