/*
 * Process-wide singleton with sticker placement helpers. One method builds a matrix that maps one
 * pair of points onto another by translation, uniform scale and rotation. Two filters split a
 * HairItem list by its isFemale flag. Its public fields active, index, rotation and mappedPoints
 * hold state that callers share.
 */
package app.haircut.edit;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.Log;

import com.calvinia.cartoon.bean.HairItem;

import app.edit.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class HairStickerHelper {
    public static HairStickerHelper instance;
    public boolean active;
    public int index = 0;
    public float rotation = 0.0f;
    public float[] mappedPoints;

    /**
     * Creates the single instance on first use, checking again under the class lock so that two
     * threads cannot both create one.
     */
    public static HairStickerHelper getInstance() {
        if (HairStickerHelper.instance == null) {
            synchronized (HairStickerHelper.class) {
                if (HairStickerHelper.instance == null) {
                    HairStickerHelper.instance = new HairStickerHelper();
                }
            }
        }
        return HairStickerHelper.instance;
    }

    /**
     * Post-multiplies onto the given matrix. It first translates so p2 lands on p0, then scales by
     * |p0p1|/|p2p3| about p0, then rotates by rotation degrees about p0. For example, if p2p3 is
     * 50 long and p0p1 is 100 long, the scale is 2. If p2 and p3 are the same point, the divisor
     * is zero and the scale becomes infinite or NaN.
     */
    public void calculateMatrix(final Matrix matrix, final PointF p0, final PointF p1, final PointF p2, final PointF p3, final float rotation) {
        matrix.postTranslate(p0.x - p2.x, p0.y - p2.y);
        final double distance1 = ImageUtils.distance(p0, p1);
        final double distance2 = ImageUtils.distance(p2, p3);
        final float scale = (float)(distance1 / distance2);
        Log.d("HairStickerHelper", "calculateMatrix: scale = " + scale);
        matrix.postScale(scale, scale, p0.x, p0.y);
        matrix.postRotate(rotation, p0.x, p0.y);
    }

    /**
     * Returns a new list of the female items in their original order; the input list is not
     * changed, and an empty input gives an empty list.
     */
    public List<HairItem> filterFemale(final List<HairItem> list) {
        final List<HairItem> filteredList = new ArrayList<>();
        for (HairItem item : list) {
            if (item.isFemale) {
                filteredList.add(item);
            }
        }
        return filteredList;
    }

    /**
     * Returns a new list of the items with isFemale false, in their original order; the input list
     * is not changed.
     */
    public List<HairItem> filterMale(final List<HairItem> list) {
        final List<HairItem> filteredList = new ArrayList<>();
        for (HairItem item : list) {
            if (!item.isFemale) {
                filteredList.add(item);
            }
        }
        return filteredList;
    }
}
