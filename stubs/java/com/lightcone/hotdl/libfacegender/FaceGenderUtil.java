/* Stand-in for the native face gender classifier (com.lightcone.hotdl.libfacegender, not served by any registry): reports 0 (not female) for every face. */
package com.lightcone.hotdl.libfacegender;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * Gender codes: 1 female, 0 otherwise.
 */
public class FaceGenderUtil {

    /** faceData in the face detector's layout: [count, then 216 floats per face]. */
    public static int detectGender(Bitmap bitmap, float[] faceData) {
        return 0;
    }

    public static int detectGender(Bitmap bitmap, RectF faceRect) {
        return 0;
    }

    /** One code per face in faceData. */
    public static int[] detectGenders(Bitmap bitmap, float[] faceData) {
        int count = faceData == null || faceData.length == 0 ? 0 : Math.max(0, (int) faceData[0]);
        return new int[count];
    }
}
