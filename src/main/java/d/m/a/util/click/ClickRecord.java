/*
 * Stores one view id and the time of its last accepted click.
 */
package d.m.a.util.click;

import java.util.Calendar;

/**
 * 点击事件实体类
 */
public class ClickRecord {

    public final int viewId;
    public long lastClickTime = 0;

    public ClickRecord(int viewId) {
        this.viewId = viewId;
    }

    /**
     * Repeats leave the stored time unchanged: clicks at t, t+600 and t+1200 ms are accepted,
     * repeat, accepted. A gap of exactly 1000 ms counts as a repeat.
     */
    public boolean isRepeat() {
        long nowTime = Calendar.getInstance().getTimeInMillis();
        if (nowTime - lastClickTime > 1000) {
            lastClickTime = nowTime;
            return false;
        } else if (nowTime < lastClickTime) {
            lastClickTime = nowTime;
            return false;
        } else {
            return true;
        }
    }
}
