/*
 * Treats a second click on the same view id within a second as a fast click, keeping records for
 * at most 20 recent ids and dropping the oldest when full.
 */
package d.m.a.util.click;

import android.view.View;
import android.widget.CompoundButton;

import java.util.ArrayList;

/**
 * 全局点击过滤器
 */
public class ClickFilter {

    public static final LimitedQueue<ClickRecord> recentClicks = new LimitedQueue<>(20);

    public static boolean isFastClick(View view) {
        // Compound buttons and null views are never filtered.
        if (view instanceof CompoundButton || view == null) {
            return false;
        }
        int viewId = view.getId();

        ClickRecord matchedRecord = null;

        for (ClickRecord record : new ArrayList<>(recentClicks.items)) {
            if (record.viewId == viewId) {
                matchedRecord = record;
                break;
            }
        }

        if (matchedRecord == null) {
            matchedRecord = new ClickRecord(viewId);
            if (recentClicks.items.size() >= recentClicks.maxSize) {
                recentClicks.items.poll();
            }
            recentClicks.items.offer(matchedRecord);
        }

        // A new record starts at time 0, so the first click on an id is never a repeat.
        return matchedRecord.isRepeat();
    }

}
