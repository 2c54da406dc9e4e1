/*
 * Applies a saber style chosen in the preset list. It records the choice on the activity, loads
 * the matching parameters into the saber view, moves the hue seek bar to the preset's hue and
 * saves the animate project.
 */
package app.privivia;

import android.graphics.Color;

import com.garviria.filterset.saber.bean.SaberInfo;
import com.garviria.filterset.saber.bean.SaberParamBean;
import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

import app.manager.ProjectManager;
import app.manager.StatsLogger;
import common.helper.BitmapToRawWriter;

public class SaberPresetSelectListener implements BaseAdapter.OnItemClickListener {
    public final PriviViaActivity activity;
    public final float[] hsvValues;

    public SaberPresetSelectListener(PriviViaActivity activity, float[] hsvValues) {
        this.activity = activity;
        this.hsvValues = hsvValues;
    }

    @Override
    public void onItemClick(int index, Object data) {
        SaberInfo item = (SaberInfo) data;
        activity.saberInfo = item;
        activity.currentPreview.pro = item.pro;
        SaberParamBean saberParamBean;
        // Index 0 restores the default project's parameters without a stats event; any other index
        // logs a click and uses the preset's own parameters.
        if (index == 0) {
            saberParamBean = activity.defaultProject.saberParamBean;
        } else {
            StatsLogger.logEvent("动态模板_saber_预设样式点击", "2.1");
            saberParamBean = item.saberParamBean;
        }

        Color.colorToHSV(saberParamBean.body.getDiffuseColor(), hsvValues);
        activity.binding.hueSeekBar.setProgress((int) BitmapToRawWriter.toProgress(hsvValues[0], 100, 360, 100));
        // The view gets a clone, while the project stores the original bean.
        activity.saberView.setSaberParam(saberParamBean.clone());
        activity.animateProject.saberInfo = activity.saberInfo;
        activity.animateProject.saberParamBean = saberParamBean;
        ProjectManager.getInstance().saveProject(activity.animateProject);
    }
}
