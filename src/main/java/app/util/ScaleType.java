/*
 * Five scale modes: crops anchored at center, start or end, plus FIT_CENTER and FIT_XY.
 */
package app.util;

public enum ScaleType {
    CENTER_CROP,
    START_CROP,
    END_CROP,
    FIT_CENTER,
    FIT_XY
}
