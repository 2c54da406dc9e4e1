/*
 * Holds a static instance slot and a list of canvas sizes, neither of which this class fills.
 */
package app.manager;

import com.calvinia.cartoon.bean.CanvasSize;

import java.util.List;

public class CanvasSizeManager {

    public static CanvasSizeManager INSTANCE;
    public List<CanvasSize> canvasSizes;

}
