/*
 * Holds the canvas menu for FreeCanvasSizeView's update callback; the class declares no methods of
 * its own, so its behavior comes from the interface.
 */
package com.app.cartoon.feature.edit.menu;

import com.calvinia.cartoon.feature.editlocal.menu.CanvasEditLocalMenu;
import com.calvinia.cartoon.view.FreeCanvasSizeView;

/**
 * 自由裁剪框拖动结束时把框交给画布菜单（FreeCanvasSizeView 调 host.setCanvasRect）
 */
public class CropCanvasListener implements FreeCanvasSizeView.OnUpdateCanvasListener {
    public final CanvasEditLocalMenu host;

    public CropCanvasListener(CanvasEditLocalMenu host) {
        this.host = host;
    }
}
