/*
 * Applies a chosen canvas size: it takes the new aspect ratio, or the project's own ratio for a
 * zero entry, and stretches every layer's x positions about the project centre by old / new before
 * handing the aspect to the menu.
 */
package com.app.cartoon.feature.edit.menu;

import com.calvinia.cartoon.bean.CanvasSize;
import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.calvinia.cartoon.feature.editlocal.menu.CanvasEditLocalMenu;
import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.layer.Layer;

import app.feature.edit.render.EraserRenderer;

/**
 * 画布尺寸列表选中一项：换成它的宽高比。宽高为 0 的一项（原始）用工程自身的宽高比。
 * 图层在工程坐标里按 旧比例 / 新比例 横向缩放，画面上保持原来的形状（超出的部分被裁掉）。
 */
public class CanvasSizeSelectListener implements BaseAdapter.OnItemClickListener<CanvasSize> {
    public final CanvasEditLocalMenu menu;

    public CanvasSizeSelectListener(CanvasEditLocalMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onItemClick(int position, CanvasSize data) {
        EraserRenderer render = menu.activity.binding.editView.getFeatureRender();
        Project project = render.project;
        // Nothing changes without data or a project of positive size, which also rules out
        // division by zero.
        if (data == null || project == null || project.width <= 0 || project.height <= 0) {
            return;
        }
        float aspect = data.getAspect();
        if (aspect <= 0) {
            aspect = project.width / (float) project.height;
        }
        // render.offsetX, when positive, is taken as the current aspect ratio.
        float oldAspect = render.offsetX > 0 ? render.offsetX : project.width / (float) project.height;
        // Going from aspect 1.0 to 2.0 gives scale 0.5, so x 900 with cx 500 becomes 700.
        float scale = oldAspect / aspect;
        float cx = project.width / 2f;
        for (Layer layer : project.layers) {
            scaleX(layer.pos, cx, scale);
        }
        menu.setCanvasAspect(aspect);
    }

    public static void scaleX(float[] pos, float cx, float scale) {
        if (pos == null) {
            return;
        }
        // Only even indices, the x of each (x, y) pair, change; a trailing odd value is left
        // alone.
        for (int i = 0; i + 1 < pos.length; i += 2) {
            pos[i] = cx + (pos[i] - cx) * scale;
        }
    }
}
