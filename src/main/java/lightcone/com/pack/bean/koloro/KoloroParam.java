/*
 * Plain container of Koloro adjustment values with per-item skip flags; it holds no logic. There
 * are thirteen values but only eleven flags, because shadows and tint have no NotNeedDraw flag.
 */
package lightcone.com.pack.bean.koloro;

/**
 * Koloro 调色参数。各值是滑杆显示值，xxxNotNeedDraw 为 true 时该项不用绘制。
 */
public class KoloroParam {
    public float brightness;
    public float exposure;
    public float contrast;
    public float highlights;
    public float shadows;
    public float ambience;
    public float temperature;
    public float tint;
    public float structure;
    public float sharpen;
    public float vibrance;
    public float saturation;
    public float fade;

    /**
     * Each flag defaults to false, so an item that has a flag is drawn unless the flag is set.
     */
    public boolean brightnessNotNeedDraw;
    public boolean exposureNotNeedDraw;
    public boolean contrastNotNeedDraw;
    public boolean highlightsNotNeedDraw;
    public boolean ambienceNotNeedDraw;
    public boolean temperatureNotNeedDraw;
    public boolean structureNotNeedDraw;
    public boolean sharpenNotNeedDraw;
    public boolean vibranceNotNeedDraw;
    public boolean saturationNotNeedDraw;
    public boolean fadeNotNeedDraw;
}
