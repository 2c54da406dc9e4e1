/*
 * Holds paired strength values plus a mode and a rotation angle, and deforms a caller-supplied
 * PointF landmark array in place through four public warp methods that read these fields but never
 * assign them. Each warp method is a fixed sequence of blocks. A block runs only when its strength
 * entries differ from zero, tested with != or FileUtils.differs. A block measures current
 * positions, derives a move size from distances, angles and side-balance ratios, then replaces or
 * mutates chosen array entries through FileUtils helpers or direct arithmetic. Later blocks read
 * positions already moved by earlier ones, so block order inside a method and the order a caller
 * invokes the methods both change the result. The static width helpers feed side ratios, and
 * normalizePoint converts pixel coordinates into a centred, y-up range scaled by half the image
 * size.
 */
package app.face.reshape2;

import android.graphics.PointF;
import android.util.Size;
import app.face.util.FileUtils;

public class FaceReshaper2 {
    public PointF[] landmarks;
    public short[] triangleIndices;

    /**
     * Each strength array holds two entries, and the warp methods read index 0 and index 1 as the
     * two sides of a feature. They read only index 0 of chinLengthStrength and jawLineStrength,
     * and read index 1 of slimStrength only in modes 3 and 4 of warpByMode.
     */
    public float[] slimStrength = new float[2];
    public float[] cheekSlimStrength = new float[2];
    public float[] cheekLiftStrength = new float[2];
    public float[] eyeEnlargeStrength = new float[2];
    public float[] eyeTiltStrength = new float[2];
    public float[] jawShapeStrength = new float[2];
    public float[] noseSlimStrength = new float[2];
    public float[] chinSlimStrength = new float[2];
    public float[] browLiftStrength = new float[2];
    public float[] mouthWidthStrength = new float[2];
    public float[] lipFullnessStrength = new float[2];
    public float[] noseWingStrength = new float[2];
    public float[] eyeSizeStrength = new float[2];
    public float[] eyeCornerStrength = new float[2];
    public float[] foreheadStrength = new float[2];
    public float[] lowerFaceStrength = new float[2];
    public float[] smileStrength = new float[2];
    public float[] noseBridgeStrength = new float[2];
    public float[] mouthCornerStrength = new float[2];
    public float[] chinLengthStrength = new float[2];
    public float[] jawLineStrength = new float[2];
    public float[] cheekStrength = new float[2];
    public float[] eyeStrength = new float[2];
    public float[] browStrength = new float[2];
    public float[] lipStrength = new float[2];
    public float[] teethStrength = new float[2];
    /**
     * Selects the branch in warpByMode. Values 0 to 4 pick a slimming variant, and any other value
     * makes that method leave the landmarks unchanged.
     */
    public int mode;
    public Size imageSize;
    /**
     * Passed to Math.cos and Math.sin, so it is in radians. It sets the direction of the
     * eye-enlarge, jaw-shape and nose-wing moves.
     */
    public float rotationAngle;
    public float[] baseOffsets;
    public float[] warpedOffsets;

    /**
     * Returns the smaller of two FileUtils.angleAt results, one for point 72 and one for point 54,
     * each with points 115 and 114. Callers floor it at 0 or 1e-6 before using it in a ratio, so a
     * negative result cannot flip a sign or empty a divisor.
     */
    public static float leftCheekWidth(PointF[] points) {
        return Math.min(FileUtils.angleAt(points[72], points[115], points[114]), FileUtils.angleAt(points[54], points[115], points[114]));
    }

    /**
     * Same min-of-two-angles shape using points 65 and 66 against 114 and 115, the last two
     * arguments swapped relative to leftCheekWidth. Callers floor it at 0 before use.
     */
    public static float rightCheekWidth(PointF[] points) {
        return Math.min(FileUtils.angleAt(points[65], points[114], points[115]), FileUtils.angleAt(points[66], points[114], points[115]));
    }

    /**
     * Same min-of-two-angles shape using points 59 and 75 with 119 and 120.
     */
    public static float leftEyeWidth(PointF[] points) {
        return Math.min(FileUtils.angleAt(points[59], points[119], points[120]), FileUtils.angleAt(points[75], points[119], points[120]));
    }

    /**
     * Same shape using points 69 and 70 with 120 and 119. warpLandmarks pairs it with leftEyeWidth
     * to get a side ratio.
     */
    public static float rightEyeWidth(PointF[] points) {
        return Math.min(FileUtils.angleAt(points[69], points[120], points[119]), FileUtils.angleAt(points[70], points[120], points[119]));
    }

    // Applies the per-side eye adjustments (scale, lift, shift, tilt and vertical move) and pushes the brows away when they get too close.
    public final void warpLandmarks(PointF[] landmarks) {
        // These secondary groups follow the main ring of each side in different ways. They take
        // half the scale in the slim step and a distance-weighted shift in the lift step. They
        // take the same delta or rotation in the enlarge and tilt steps, and half the delta for a
        // positive jaw strength.
        int[] leftCheekIndices = {112, 113, 114, 115, 116};
        int[] rightCheekIndices = {117, 118, 119, 120, 121};
        // Brow groups are only translated, and only when the side ratio d computed after a slim or
        // lift step exceeds 0.5.
        int[] leftBrowIndices = {33, 34, 35, 36, 37, 67, 66, 65, 64};
        int[] rightBrowIndices = {42, 41, 40, 39, 38, 68, 69, 70, 71};

        // Steps run in source order, and each reads positions already changed by earlier steps, so
        // reordering blocks changes the output even for the same strengths.
        if (this.cheekSlimStrength[0] != 0.0f) {
            float cheekWidth = cheekSlimStrength[0];
            // dRatio is the smaller of two relative distances, clamped to [0, 1]. For ratios 0.4
            // and 0.6 it is 0.4, so strength 0.5 gives scaleFactor 0.8 * 0.4 * 0.5 = 0.16. A zero
            // denominator produces Infinity or NaN, and Math.min passes a NaN on to clamp.
            float dRatio = FileUtils.clamp(Math.min(
                    FileUtils.distance(landmarks[52], landmarks[0]) / FileUtils.distance(landmarks[104], landmarks[0]),
                    FileUtils.distance(landmarks[55], landmarks[78]) / FileUtils.distance(landmarks[104], landmarks[78])
            ), 0.0f, 1.0f);
            float scaleFactor = 0.8f * dRatio * cheekWidth;

            int[] leftCheekFull = {52, 53, 72, 54, 55, 56, 73, 57};
            // The eight main points are scaled around landmarks[104] by 1 + scaleFactor, which is
            // 1.16 in the example. A negative strength gives a factor below 1.
            for (int index : leftCheekFull) {
                landmarks[index] = FileUtils.scaleAround(landmarks[104], landmarks[index], 1.0f + scaleFactor);
            }

            // The inner group uses half the scale term, 1.08 in the example, so it moves less than
            // the main ring.
            for (int index : leftCheekIndices) {
                landmarks[index] = FileUtils.scaleAround(landmarks[104], landmarks[index], 1.0f + 0.5f * scaleFactor);
            }

            // a is floored at 0 and b at 1e-6, so a + b is never zero. With a = 0.2 and b = 0.6, d
            // = 0.75. With both widths at 0, d = 1e-6 / 1e-6 = 1.
            float a = Math.max(rightCheekWidth(landmarks), 0.0f);
            float b = Math.max(leftCheekWidth(landmarks), 1.0E-6f);
            float d = b / (a + b);
            // Brows move only when d exceeds 0.5. d is passed to inverseLerp with bounds 0.5 and
            // 0.9, and Math.max turns a negative scaleFactor into a factor of 0 before
            // FileUtils.scale.
            if (d > 0.5f) {
                // The delta is FileUtils.scale applied to the midpoint of points 72 and 104
                // itself. It is then passed with each brow point to FileUtils.translate.
                PointF mid = FileUtils.midpoint(landmarks[72], landmarks[104]);
                float q = FileUtils.inverseLerp(0.5f, 0.9f, d);
                PointF delta = FileUtils.scale(mid, Math.max(scaleFactor, 0.0f) * q);
                for (int index : leftBrowIndices) {
                    landmarks[index] = FileUtils.translate(landmarks[index], delta);
                }
            }
        }

        // Right-side counterpart of the block above, with centre 105 and points 61, 32, 58 and 79.
        // Its side ratio below uses the eye-width helpers rather than the cheek-width helpers.
        if (this.cheekSlimStrength[1] != 0.0f) {
            float cheekWidth = cheekSlimStrength[1];
            float dRatio = FileUtils.clamp(Math.min(
                    FileUtils.distance(landmarks[61], landmarks[32]) / FileUtils.distance(landmarks[105], landmarks[32]),
                    FileUtils.distance(landmarks[58], landmarks[79]) / FileUtils.distance(landmarks[105], landmarks[79])
            ), 0.0f, 1.0f);
            float scaleFactor = 0.8f * dRatio * cheekWidth;

            int[] rightCheekFull = {61, 60, 75, 59, 58, 63, 76, 62};
            for (int index : rightCheekFull) {
                landmarks[index] = FileUtils.scaleAround(landmarks[105], landmarks[index], 1.0f + scaleFactor);
            }

            for (int index : rightCheekIndices) {
                landmarks[index] = FileUtils.scaleAround(landmarks[105], landmarks[index], 1.0f + 0.5f * scaleFactor);
            }

            // d here is leftEyeWidth over its sum with rightEyeWidth, with the same floors as on
            // the left side.
            float a = Math.max(rightEyeWidth(landmarks), 0.0f);
            float b = Math.max(leftEyeWidth(landmarks), 1.0E-6f);
            float d = b / (a + b);
            if (d > 0.5f) {
                PointF mid = FileUtils.midpoint(landmarks[75], landmarks[105]);
                float q = FileUtils.inverseLerp(0.5f, 0.9f, d);
                PointF delta = FileUtils.scale(mid, Math.max(scaleFactor, 0.0f) * q);
                for (int index : rightBrowIndices) {
                    landmarks[index] = FileUtils.translate(landmarks[index], delta);
                }
            }
        }

        if (this.cheekLiftStrength[0] != 0.0f) {
            float cheekWidth = cheekLiftStrength[0];
            float dRatio = FileUtils.clamp(Math.min(
                    FileUtils.distance(landmarks[52], landmarks[0]) / FileUtils.distance(landmarks[104], landmarks[0]),
                    FileUtils.distance(landmarks[55], landmarks[78]) / FileUtils.distance(landmarks[104], landmarks[78])
            ), 0.0f, 1.0f);
            // liftFactor uses the same dRatio construction as the slim step but a 0.5 multiplier,
            // so a ratio of 0.4 with strength 1 gives 0.2.
            float liftFactor = 0.5f * dRatio * cheekWidth;

            // Indices are read in pairs: (53, 57), (72, 73) and (54, 56). Each point of a pair is
            // passed to scaleAround with its partner as centre and factor 1 + liftFactor.
            int[] liftIndices = {53, 57, 72, 73, 54, 56};
            for (int i = 0; i < liftIndices.length; i += 2) {
                int idx1 = liftIndices[i];
                int idx2 = liftIndices[i + 1];
                // p1 and p2 are read before either slot is reassigned, so both calls receive the
                // references that were in the array when the pair was reached.
                PointF p1 = landmarks[idx1];
                PointF p2 = landmarks[idx2];
                landmarks[idx1] = FileUtils.scaleAround(p2, p1, 1.0f + liftFactor);
                landmarks[idx2] = FileUtils.scaleAround(p1, p2, 1.0f + liftFactor);
            }

            // center is taken after the pair loop, so it uses the updated points 72 and 73.
            PointF center = FileUtils.midpoint(landmarks[72], landmarks[73]);
            // baseDist is the distance from point 114 to the line through 52 and 55, and it
            // normalises each cheek point's own distance. A point twice as far from that line as
            // 114 gets a factor of 2 * liftFactor. A zero baseDist gives Infinity or NaN.
            float baseDist = FileUtils.distanceToLine(landmarks[114], landmarks[52], landmarks[55]);

            for (int index : leftCheekIndices) {
                PointF p = landmarks[index];
                float dist = FileUtils.distanceToLine(p, landmarks[52], landmarks[55]);
                PointF delta = FileUtils.scale(center, (dist / baseDist) * liftFactor);
                landmarks[index] = FileUtils.translate(p, delta);
            }

            // Same brow rule as the slim step, but the delta comes from the midpoint of 72 and 73
            // and from liftFactor.
            float a = Math.max(rightCheekWidth(landmarks), 0.0f);
            float b = Math.max(leftCheekWidth(landmarks), 1.0E-6f);
            float d = b / (a + b);
            if (d > 0.5) {
                PointF mid2 = FileUtils.midpoint(landmarks[72], landmarks[73]);
                float q = FileUtils.inverseLerp(0.5f, 0.9f, d);
                PointF delta = FileUtils.scale(mid2, Math.max(liftFactor, 0.0f) * q);
                for (int index : leftBrowIndices) {
                    landmarks[index] = FileUtils.translate(landmarks[index], delta);
                }
            }
        }

        // Right-side lift uses pairs (59, 63), (75, 76) and (60, 62), a centre from 75 and 76, and
        // baseDist from point 119 to the line through 58 and 61.
        if (this.cheekLiftStrength[1] != 0.0f) {
            float cheekWidth = cheekLiftStrength[1];
            float dRatio = FileUtils.clamp(Math.min(
                    FileUtils.distance(landmarks[61], landmarks[32]) / FileUtils.distance(landmarks[105], landmarks[32]),
                    FileUtils.distance(landmarks[58], landmarks[79]) / FileUtils.distance(landmarks[105], landmarks[79])
            ), 0.0f, 1.0f);
            float liftFactor = 0.5f * dRatio * cheekWidth;

            int[] liftIndices = {59, 63, 75, 76, 60, 62};
            for (int i = 0; i < liftIndices.length; i += 2) {
                int idx1 = liftIndices[i];
                int idx2 = liftIndices[i + 1];
                PointF p1 = landmarks[idx1];
                PointF p2 = landmarks[idx2];
                landmarks[idx1] = FileUtils.scaleAround(p2, p1, 1.0f + liftFactor);
                landmarks[idx2] = FileUtils.scaleAround(p1, p2, 1.0f + liftFactor);
            }

            PointF center = FileUtils.midpoint(landmarks[75], landmarks[76]);
            float baseDist = FileUtils.distanceToLine(landmarks[119], landmarks[58], landmarks[61]);

            for (int index : rightCheekIndices) {
                PointF p = landmarks[index];
                float dist = FileUtils.distanceToLine(p, landmarks[58], landmarks[61]);
                PointF delta = FileUtils.scale(center, (dist / baseDist) * liftFactor);
                landmarks[index] = FileUtils.translate(p, delta);
            }

            // As in the right slim step, the brow rule here uses the eye-width helpers.
            float a = Math.max(rightEyeWidth(landmarks), 0.0f);
            float b = Math.max(leftEyeWidth(landmarks), 1.0E-6f);
            float d = b / (a + b);
            if (d > 0.5) {
                PointF mid2 = FileUtils.midpoint(landmarks[75], landmarks[76]);
                float q = FileUtils.inverseLerp(0.5f, 0.9f, d);
                PointF delta = FileUtils.scale(mid2, Math.max(liftFactor, 0.0f) * q);
                for (int index : rightBrowIndices) {
                    landmarks[index] = FileUtils.translate(landmarks[index], delta);
                }
            }
        }

        if (this.eyeEnlargeStrength[0] != 0.0f) {
            float eyeWidth = eyeEnlargeStrength[0];
            // minDist is the smallest of four distances, two per side, so both sides of the
            // enlarge step scale from the same value. minDist 50 with strength 1 gives moveDist
            // 10, and rotationAngle 0 makes delta (10, 0).
            float minDist = Math.min(Math.min(FileUtils.distance(landmarks[0], landmarks[52]), FileUtils.distance(landmarks[55], landmarks[78])),
                    Math.min(FileUtils.distance(landmarks[58], landmarks[79]), FileUtils.distance(landmarks[61], landmarks[32])));
            float moveDist = 0.2f * minDist * eyeWidth;
            PointF delta = new PointF(moveDist * (float) Math.cos(rotationAngle), moveDist * (float) Math.sin(rotationAngle));

            int[] leftEyeIndices = {52, 53, 54, 55, 56, 57, 72, 73, 74, 104};
            // The delta is added to the PointF objects in place rather than replacing them, so any
            // other holder of these objects also sees the move. Assigning p back stores the same
            // reference.
            for (int index : leftEyeIndices) {
                PointF p = landmarks[index];
                p.x += delta.x;
                p.y += delta.y;
                landmarks[index] = p;
            }

            for (int index : leftCheekIndices) {
                PointF p = landmarks[index];
                p.x += delta.x;
                p.y += delta.y;
                landmarks[index] = p;
            }

            // Point 78 takes half the delta, 5 in the example, and is also mutated in place.
            PointF p = landmarks[78];
            p.x = (float) (delta.x * 0.5 + p.x);
            p.y = (float) (delta.y * 0.5 + p.y);
            landmarks[78] = p;
        }

        if (this.eyeEnlargeStrength[1] != 0.0f) {
            float eyeWidth = eyeEnlargeStrength[1];
            float minDist = Math.min(Math.min(FileUtils.distance(landmarks[0], landmarks[52]), FileUtils.distance(landmarks[55], landmarks[78])),
                    Math.min(FileUtils.distance(landmarks[58], landmarks[79]), FileUtils.distance(landmarks[61], landmarks[32])));
            float moveDist = 0.2f * minDist * eyeWidth;
            PointF delta = new PointF(moveDist * (float) Math.cos(rotationAngle), moveDist * (float) Math.sin(rotationAngle));

            // The right side subtracts the same minDist-based delta, so the two sides move in
            // opposite directions along the rotation axis. Point 79 takes half.
            int[] rightEyeIndices = {58, 59, 60, 61, 62, 63, 75, 76, 77, 105};
            for (int index : rightEyeIndices) {
                PointF p = landmarks[index];
                p.x -= delta.x;
                p.y -= delta.y;
                landmarks[index] = p;
            }

            for (int index : rightCheekIndices) {
                PointF p = landmarks[index];
                p.x -= delta.x;
                p.y -= delta.y;
                landmarks[index] = p;
            }

            PointF p = landmarks[79];
            p.x = (float) (p.x - delta.x * 0.5);
            p.y = (float) (p.y - delta.y * 0.5);
            landmarks[79] = p;
        }

        if (this.eyeTiltStrength[0] != 0.0f) {
            float tiltStrength = eyeTiltStrength[0];
            // dRatio is twice rightCheekWidth over leftCheekWidth, capped at 1. Widths 0.1 and 0.5
            // give 0.4; widths 0.3 and 0.5 give 1.2, which caps to 1. The 1e-6 floor keeps the
            // divisor nonzero.
            float dRatio = Math.min(Math.max(rightCheekWidth(landmarks), 0.0f) / Math.max(leftCheekWidth(landmarks), 1.0E-6f) * 2.0f, 1.0f);
            // tiltAngle scales the constant 0.1308997 by dRatio and strength. Strength 1 with
            // dRatio 0.4 gives about 0.0524, which is passed to rotateAround.
            float tiltAngle = 0.1308997f * dRatio * tiltStrength;
            // pivot holds the reference from slot 104, which is not in either rotated group.
            PointF pivot = landmarks[104];

            int[] leftEyeIndices = {52, 53, 72, 54, 55, 56, 73, 57};
            for (int index : leftEyeIndices) {
                landmarks[index] = FileUtils.rotateAround(landmarks[index], pivot, tiltAngle);
            }

            for (int index : leftCheekIndices) {
                landmarks[index] = FileUtils.rotateAround(landmarks[index], pivot, tiltAngle);
            }
        }

        if (this.eyeTiltStrength[1] != 0.0f) {
            float tiltStrength = eyeTiltStrength[1];
            // Right tilt uses the eye-width helpers for the ratio, pivot 105, and the negated
            // angle, so its rotation runs opposite to the left side.
            float dRatio = Math.min(Math.max(rightEyeWidth(landmarks), 0.0f) / Math.max(leftEyeWidth(landmarks), 1.0E-6f) * 2.0f, 1.0f);
            float tiltAngle = 0.1308997f * dRatio * tiltStrength;
            PointF pivot = landmarks[105];

            int[] rightEyeIndices = {61, 60, 75, 59, 58, 63, 76, 62};
            for (int index : rightEyeIndices) {
                landmarks[index] = FileUtils.rotateAround(landmarks[index], pivot, -tiltAngle);
            }

            for (int index : rightCheekIndices) {
                landmarks[index] = FileUtils.rotateAround(landmarks[index], pivot, -tiltAngle);
            }
        }

        // Jaw shape: halfDist and three brow-line limits bound the move, and the smaller of
        // halfDist and safeDist, times strength, is the move size.
        if (this.jawShapeStrength[0] != 0.0f) {
            float jawWidth = jawShapeStrength[0];

            // angle is the negated direction of the segment from 114 to 115. The perpendicular
            // distance from point 72 is divided by cos(rotationAngle - angle), and half of the
            // quotient becomes halfDist. When that cosine is near 0 the quotient grows without
            // bound.
            float angle = -(float) Math.atan2(landmarks[115].y - landmarks[114].y, landmarks[115].x - landmarks[114].x);
            float dist = FileUtils.distanceToLine(landmarks[72], landmarks[114], landmarks[115]);
            float halfDist = (float) (dist / Math.cos(rotationAngle - angle) * 0.5);

            angle = -(float) Math.atan2(landmarks[66].y - landmarks[65].y, landmarks[66].x - landmarks[65].x);
            dist = FileUtils.distanceToLine(landmarks[114], landmarks[65], landmarks[66]);
            // safeDist starts as the first brow-line limit, and Math.min with Float.MAX_VALUE
            // turns an infinite quotient into the largest finite float. The next two limits keep
            // the minimum, and a negative cosine gives a negative limit that wins that minimum.
            float safeDist = (float) Math.min(Float.MAX_VALUE, dist / Math.cos(rotationAngle - angle));

            angle = -(float) Math.atan2(landmarks[67].y - landmarks[66].y, landmarks[67].x - landmarks[66].x);
            dist = FileUtils.distanceToLine(landmarks[115], landmarks[66], landmarks[67]);
            safeDist = (float) Math.min(safeDist, dist / Math.cos(rotationAngle - angle));

            angle = -(float) Math.atan2(landmarks[65].y - landmarks[64].y, landmarks[65].x - landmarks[64].x);
            dist = FileUtils.distanceToLine(landmarks[115], landmarks[64], landmarks[65]);
            safeDist = (float) Math.min(safeDist, dist / Math.cos(rotationAngle - angle));

            // moveDist = min(halfDist, safeDist) * strength. With halfDist 6, safeDist 4 and
            // strength 0.5 it is 2, and delta is (2 sin θ, 2 cos θ), which is subtracted from the
            // face group.
            float moveDist = Math.min(halfDist, safeDist) * jawWidth;
            PointF delta = new PointF(moveDist * (float) Math.sin(rotationAngle), moveDist * (float) Math.cos(rotationAngle));

            int[] leftFaceIndices = {52, 53, 54, 55, 56, 57, 72, 73, 74, 104};
            for (int index : leftFaceIndices) {
                PointF p = landmarks[index];
                p.x -= delta.x;
                p.y -= delta.y;
                landmarks[index] = p;
            }

            // Points below the eye only follow half of the upward move.
            if (jawWidth > 0.0f) {
                delta = new PointF(moveDist * (float) Math.sin(rotationAngle), moveDist * (float) Math.cos(rotationAngle));
                delta.x = (float) (delta.x * 0.5);
                delta.y = (float) (delta.y * 0.5);
            }

            // For a negative strength, delta keeps its full size here, so the cheek group moves as
            // far as the face group.
            for (int index : leftCheekIndices) {
                PointF p = landmarks[index];
                p.x -= delta.x;
                p.y -= delta.y;
                landmarks[index] = p;
            }
        }

        // Right-side jaw shape uses the segment from 120 to 119 for halfDist and brow points 68,
        // 69 and 70 for the limits.
        if (this.jawShapeStrength[1] != 0.0f) {
            float jawWidth = jawShapeStrength[1];

            float angle = -(float) Math.atan2(landmarks[119].y - landmarks[120].y, landmarks[119].x - landmarks[120].x);
            float dist = FileUtils.distanceToLine(landmarks[75], landmarks[119], landmarks[120]);
            float halfDist = dist / (float) Math.cos(rotationAngle - angle) * 0.5f;

            angle = -(float) Math.atan2(landmarks[69].y - landmarks[68].y, landmarks[69].x - landmarks[68].x);
            dist = FileUtils.distanceToLine(landmarks[120], landmarks[69], landmarks[68]);
            // Here the cast happens before the division, so the quotient is a float. An infinite
            // float leaves Math.min(Float.MAX_VALUE, ...) as Float.MAX_VALUE.
            float safeDist = Math.min(Float.MAX_VALUE, dist / (float) Math.cos(rotationAngle - angle));

            angle = -(float) Math.atan2(landmarks[70].y - landmarks[69].y, landmarks[70].x - landmarks[69].x);
            dist = FileUtils.distanceToLine(landmarks[120], landmarks[70], landmarks[69]);
            safeDist = Math.min(safeDist, dist / (float) Math.cos(rotationAngle - angle));

            angle = -(float) Math.atan2(landmarks[70].y - landmarks[69].y, landmarks[70].x - landmarks[69].x);
            dist = FileUtils.distanceToLine(landmarks[119], landmarks[69], landmarks[70]);
            safeDist = Math.min(safeDist, dist / (float) Math.cos(rotationAngle - angle));

            float moveDist = Math.min(halfDist, safeDist) * jawWidth;
            PointF delta = new PointF(moveDist * (float) Math.sin(rotationAngle), moveDist * (float) Math.cos(rotationAngle));

            int[] rightFaceIndices = {58, 59, 60, 61, 62, 63, 75, 76, 77, 105};
            for (int index : rightFaceIndices) {
                PointF p = landmarks[index];
                p.x -= delta.x;
                p.y -= delta.y;
                landmarks[index] = p;
            }

            // Same rule as the left side: only a positive strength halves the delta for the cheek
            // group.
            if (jawWidth > 0.0f) {
                delta = new PointF(moveDist * (float) Math.sin(rotationAngle), moveDist * (float) Math.cos(rotationAngle));
                delta.x = (float) (delta.x * 0.5);
                delta.y = (float) (delta.y * 0.5);
            }

            for (int index : rightCheekIndices) {
                PointF p = landmarks[index];
                p.x -= delta.x;
                p.y -= delta.y;
                landmarks[index] = p;
            }
        }
    }

    // Applies the contour adjustments (cheeks, jaw, brows, lips, chin and temples) to the outline points.
    public final void warpFeatures(PointF[] landmarks) {
        // strength is reused by the single-side blocks below, and each block that reads it assigns
        // it first.
        float strength;

        // Left cheek: contour points 0 to 8 are pulled toward their mirrors 32 - i, scaled by a
        // curve weight, by faceScale and by strength. FileUtils.differs decides the gate here
        // instead of !=.
        if (FileUtils.differs(this.cheekStrength[0], 0.0f)) {
            strength = this.cheekStrength[0];
            float[] leftWeights = new float[9];
            float[] rightWeights = new float[9];
            float maxLeftAngle = 1.0E-6f;
            float maxRightAngle = 1.0E-6f;
            float maxLeftWeight = 1.0E-6f;
            float maxRightWeight = 1.0E-6f;
            for (int i = 0; i <= 8; i++) {
                // The loop also tracks the largest angleAt value of each point i with points 8 and
                // 0, and maxLeftAngle later caps maxMove.
                float leftAngle = Math.max(FileUtils.angleAt(landmarks[i], landmarks[8], landmarks[0]), 0.0f);
                float rightAngle = Math.max(FileUtils.angleAt(landmarks[32 - i], landmarks[32], landmarks[24]), 0.0f);
                maxLeftAngle = Math.max(maxLeftAngle, leftAngle);
                maxRightAngle = Math.max(maxRightAngle, rightAngle);
                float weight;
                // For i up to 2 the curve is 1 - cos(2π · inverseLerp(0, 4, i)). For i from 3 it
                // is sin((i + 1)π/6) + 1, giving about 1.866 at i = 3, 1.5 at 4, 1 at 5, 0.5 at 6,
                // 0.134 at 7 and about 0 at 8, so point 8 gets an amount near zero.
                if (i <= 2) {
                    weight = (float) (-Math.cos(FileUtils.inverseLerp(0.0f, 4.0f, i) * Math.PI * 2.0) + 1.0);
                } else {
                    weight = (float) (Math.sin((0.166666672f * i + 0.166666672f) * Math.PI) + 1.0);
                }
                // The arrays store half the weight while the maxima track the full weight, so the
                // normalised weight used below is at most 0.5. With a largest weight M, the entry
                // at i = 4 becomes 0.75 / M.
                rightWeights[i] = leftWeights[i] = 0.5f * weight;
                maxLeftWeight = Math.max(maxLeftWeight, weight);
                maxRightWeight = Math.max(maxRightWeight, weight);
            }

            // The two width values are angleAt results of point 46 with points 0 and 16, and with
            // 16 and 32. faceScale is 1 when the left value is the larger and their ratio
            // otherwise: 0.4 against 0.5 gives 0.8, and both at 0 gives 0 / 1e-6 = 0.
            float leftFaceWidth = Math.max(FileUtils.angleAt(landmarks[46], landmarks[0], landmarks[16]), 0.0f);
            float rightFaceWidth = Math.max(FileUtils.angleAt(landmarks[46], landmarks[16], landmarks[32]), 0.0f);
            float faceHeight = FileUtils.distance(landmarks[0], landmarks[32]);
            float faceScale = leftFaceWidth / Math.max(Math.max(leftFaceWidth, rightFaceWidth), 1.0E-6f);
            // maxMove takes the smaller of the 0-to-32 distance and the largest angle, then scales
            // by faceScale.
            float maxMove = Math.min(faceHeight, maxLeftAngle) * faceScale;

            for (int i = 0; i <= 8; i++) {
                float leftWeight = leftWeights[i] / maxLeftWeight;
                // Point i is pulled toward its mirror 32 - i, so point 0 goes toward 32 and point
                // 8 toward 24. This loop never moves any of the mirror points it reads.
                landmarks[i] = FileUtils.pullToward(landmarks[i], landmarks[32 - i], leftWeight * maxMove * strength);
            }
        }

        // Right cheek mirrors the left block, moving points 32 down to 24 toward points 0 to 8.
        // Those left points may already have been moved by the block above in the same call.
        if (FileUtils.differs(this.cheekStrength[1], 0.0f)) {
            strength = this.cheekStrength[1];
            float[] leftWeights = new float[9];
            float[] rightWeights = new float[9];
            float maxLeftAngle = 1.0E-6f;
            float maxRightAngle = 1.0E-6f;
            float maxLeftWeight = 1.0E-6f;
            float maxRightWeight = 1.0E-6f;
            for (int i = 0; i <= 8; i++) {
                float leftAngle = Math.max(FileUtils.angleAt(landmarks[i], landmarks[8], landmarks[0]), 0.0f);
                float rightAngle = Math.max(FileUtils.angleAt(landmarks[32 - i], landmarks[32], landmarks[24]), 0.0f);
                maxLeftAngle = Math.max(maxLeftAngle, leftAngle);
                maxRightAngle = Math.max(maxRightAngle, rightAngle);
                float weight;
                if (i <= 2) {
                    weight = (float) (-Math.cos(FileUtils.inverseLerp(0.0f, 4.0f, i) * Math.PI * 2.0) + 1.0);
                } else {
                    weight = (float) (Math.sin((0.166666672f * i + 0.166666672f) * Math.PI) + 1.0);
                }
                rightWeights[i] = leftWeights[i] = 0.5f * weight;
                maxRightWeight = Math.max(maxRightWeight, weight);
                maxLeftWeight = Math.max(maxLeftWeight, weight);
            }

            float leftFaceWidth = Math.max(FileUtils.angleAt(landmarks[46], landmarks[0], landmarks[16]), 0.0f);
            float rightFaceWidth = Math.max(FileUtils.angleAt(landmarks[46], landmarks[16], landmarks[32]), 0.0f);
            float faceHeight = FileUtils.distance(landmarks[0], landmarks[32]);
            float faceScale = rightFaceWidth / Math.max(Math.max(leftFaceWidth, rightFaceWidth), 1.0E-6f);
            float maxMove = Math.min(faceHeight, maxRightAngle) * faceScale;

            for (int i = 0; i <= 8; i++) {
                // maxLeftWeight and maxRightWeight were updated with identical values above, so
                // this division gives the same normalisation as the left block.
                float rightWeight = rightWeights[i] / maxLeftWeight;
                landmarks[32 - i] = FileUtils.pullToward(landmarks[32 - i], landmarks[i], rightWeight * maxMove * strength);
            }
        }

        // Eye block: points 6 to 15 pass through FileUtils.slideAlong with points 16 and 6,
        // weighted by a smooth bump that is normalised to peak at 1.
        if (FileUtils.differs(this.eyeStrength[0], 0.0f)) {
            strength = this.eyeStrength[0];
            float[] eyeWeights = new float[10];
            float maxEyeDist = 1.0E-6f;
            float maxWeight = 1.0E-6f;
            for (int i = 6; i <= 15; i++) {
                float angle = Math.max(FileUtils.angleAt(landmarks[i], landmarks[16], landmarks[6]), 0.0f);
                maxEyeDist = Math.max(maxEyeDist, angle);
                // The weight is (π/2) · sin(π · (1 - cos(π·u)) / 2) with u = inverseLerp(6, 16,
                // i). u = 0 gives 0 and u = 0.5 gives π/2 ≈ 1.571, and dividing by maxWeight below
                // rescales the largest entry to 1.
                float weight = (float) (Math.sin((float) (-(Math.cos(FileUtils.inverseLerp(6.0f, 16.0f, i) * Math.PI) - 1.0) / 2.0) * Math.PI) * Math.PI / 2.0);
                eyeWeights[i - 6] = weight;
                maxWeight = Math.max(maxWeight, weight);
            }

            float leftFaceWidth = Math.max(FileUtils.angleAt(landmarks[46], landmarks[0], landmarks[16]), 0.0f);
            float rightFaceWidth = Math.max(FileUtils.angleAt(landmarks[46], landmarks[16], landmarks[32]), 0.0f);
            // eyeDist is 4% of the distance from point 7 to point 25 and caps maxMove together
            // with half the largest angle. A distance of 200 gives 8.
            float eyeDist = FileUtils.distance(landmarks[7], landmarks[25]) * 0.04f;
            float faceScale = leftFaceWidth / Math.max(Math.max(leftFaceWidth, rightFaceWidth), 1.0E-6f);
            float maxMove = Math.min(eyeDist, maxEyeDist * 0.5f) * faceScale;

            for (int i = 6; i <= 15; i++) {
                float weight = eyeWeights[i - 6] / maxWeight;
                landmarks[i] = FileUtils.slideAlong(landmarks[i], landmarks[16], landmarks[6], weight * maxMove * strength);
            }
        }

        // Right eye mirrors the left: it moves points 26 down to 17, measures angles against 26
        // and 16, and slides along points 26 and 16.
        if (FileUtils.differs(this.eyeStrength[1], 0.0f)) {
            strength = this.eyeStrength[1];
            float[] eyeWeights = new float[10];
            float maxEyeDist = 1.0E-6f;
            float maxWeight = 1.0E-6f;
            for (int i = 6; i <= 15; i++) {
                float eyeDist = Math.max(FileUtils.angleAt(landmarks[32 - i], landmarks[26], landmarks[16]), 0.0f);
                maxEyeDist = Math.max(maxEyeDist, eyeDist);
                float weight = (float) (Math.sin((float) (-(Math.cos(FileUtils.inverseLerp(6.0f, 16.0f, i) * Math.PI) - 1.0) / 2.0) * Math.PI) * Math.PI / 2.0);
                eyeWeights[i - 6] = weight;
                maxWeight = Math.max(maxWeight, weight);
            }

            float leftFaceWidth = Math.max(FileUtils.angleAt(landmarks[46], landmarks[0], landmarks[16]), 0.0f);
            float rightFaceWidth = Math.max(FileUtils.angleAt(landmarks[46], landmarks[16], landmarks[32]), 0.0f);
            float eyeDist = FileUtils.distance(landmarks[7], landmarks[25]) * 0.04f;
            float faceScale = rightFaceWidth / Math.max(Math.max(leftFaceWidth, rightFaceWidth), 1.0E-6f);
            float maxMove = Math.min(eyeDist, maxEyeDist * 0.5f) * faceScale;

            for (int i = 6; i <= 15; i++) {
                float weight = eyeWeights[i - 6] / maxWeight;
                landmarks[32 - i] = FileUtils.slideAlong(landmarks[32 - i], landmarks[26], landmarks[16], weight * maxMove * strength);
            }
        }

        // One block handles both brows and is entered when either strength differs from zero. A
        // zero strength makes its own side's amounts zero.
        if (FileUtils.differs(this.browStrength[0], 0.0f) || FileUtils.differs(this.browStrength[1], 0.0f)) {
            float leftBrowStrength = this.browStrength[0];
            float rightBrowStrength = this.browStrength[1];
            float leftFaceWidth = Math.max(FileUtils.angleAt(landmarks[46], landmarks[0], landmarks[16]), 0.0f);
            float rightFaceWidth = Math.max(FileUtils.angleAt(landmarks[46], landmarks[16], landmarks[32]), 0.0f);
            // browDist, the distance from point 176 to the line through 162 and 190, sets the
            // size: 9% of it for a positive strength and 6.5% otherwise.
            float browDist = FileUtils.distanceToLine(landmarks[176], landmarks[162], landmarks[190]);

            float leftMaxVertical = browDist * (leftBrowStrength > 0.0f ? 0.09f : 0.065f);
            // The start and end scales are the side-balance ratios, interpolated by t along the
            // point range.
            float leftStartScale = leftFaceWidth / Math.max(Math.max(leftFaceWidth, rightFaceWidth), 1.0E-6f);
            float leftEndScale = rightFaceWidth / Math.max(Math.max(leftFaceWidth, rightFaceWidth), 1.0E-6f);
            float leftStartMove = leftMaxVertical * leftStartScale;
            float leftEndMove = leftMaxVertical * leftEndScale;

            // centerFactor = 1 - |2t - 1| is 0 where t is 0 or 1 and 1 where t is 0.5. Its square
            // root softens the falloff, so t = 0.25 gives 0.5 and a factor of about 0.707.
            for (int i = 162; i <= 176; i++) {
                float t = FileUtils.inverseLerp(162.0f, 190.0f, i);
                float centerFactor = 1.0f - Math.abs((t - 0.5f) * 2.0f);
                float interpolatedMove = FileUtils.lerp(leftStartMove, leftEndMove, t);
                // Point 176 closes the first loop and opens the second, so it is moved twice, each
                // time with half the interpolated amount and once with each side's strength.
                if (i == 176) {
                    interpolatedMove *= 0.5f;
                }
                // landmarks[43] lies outside 162 to 190, so the pull target stays the same through
                // both loops.
                landmarks[i] = FileUtils.pullToward(landmarks[i], landmarks[43], (float) Math.sqrt(centerFactor) * interpolatedMove * leftBrowStrength);
            }

            float rightMaxVertical = browDist * (rightBrowStrength > 0.0f ? 0.09f : 0.065f);
            // Only the height differs for the right loop. The same two balance scales are
            // reapplied to rightMaxVertical, reusing the left-named variables.
            leftStartMove = rightMaxVertical * (leftFaceWidth / Math.max(Math.max(leftFaceWidth, rightFaceWidth), 1.0E-6f));
            leftEndMove = rightMaxVertical * (rightFaceWidth / Math.max(Math.max(leftFaceWidth, rightFaceWidth), 1.0E-6f));

            for (int i = 176; i <= 190; i++) {
                float t = FileUtils.inverseLerp(162.0f, 190.0f, i);
                float centerFactor = 1.0f - Math.abs((t - 0.5f) * 2.0f);
                float interpolatedMove = FileUtils.lerp(leftStartMove, leftEndMove, t);
                if (i == 176) {
                    interpolatedMove *= 0.5f;
                }
                landmarks[i] = FileUtils.pullToward(landmarks[i], landmarks[43], (float) Math.sqrt(centerFactor) * interpolatedMove * rightBrowStrength);
            }
        }

        // Lips follow the same shape as the brow block over points 165 to 187, but slide along the
        // line from 165 to 187 instead of pulling toward a point. Point 176 again takes half an
        // amount from each loop.
        if (FileUtils.differs(this.lipStrength[0], 0.0f) || FileUtils.differs(this.lipStrength[1], 0.0f)) {
            float topLipStrength = this.lipStrength[0];
            float bottomLipStrength = this.lipStrength[1];
            float leftFaceWidth = Math.max(FileUtils.angleAt(landmarks[46], landmarks[0], landmarks[16]), 0.0f);
            float rightFaceWidth = Math.max(FileUtils.angleAt(landmarks[46], landmarks[16], landmarks[32]), 0.0f);
            // lipWidth is 20% of the distance from point 176 to that line. The top and bottom
            // maxima are lipWidth times the left and right balance ratios.
            float lipWidth = FileUtils.distanceToLine(landmarks[176], landmarks[165], landmarks[187]) * 0.2f;

            float topLipMax = lipWidth * (leftFaceWidth / Math.max(Math.max(leftFaceWidth, rightFaceWidth), 1.0E-6f));
            float bottomLipMax = lipWidth * (rightFaceWidth / Math.max(Math.max(leftFaceWidth, rightFaceWidth), 1.0E-6f));

            for (int i = 165; i <= 176; i++) {
                float t = FileUtils.inverseLerp(165.0f, 187.0f, i);
                float centerFactor = 1.0f - Math.abs((t - 0.5f) * 2.0f);
                float interpolatedMove = FileUtils.lerp(topLipMax, bottomLipMax, t);
                if (i == 176) {
                    interpolatedMove *= 0.5f;
                }
                // Points 165 and 187 are both slide-line endpoints and loop members. Where t is 0
                // or 1, centerFactor is 0, so their amount is 0.
                landmarks[i] = FileUtils.slideAlong(landmarks[i], landmarks[165], landmarks[187], (float) Math.sqrt(centerFactor) * interpolatedMove * topLipStrength);
            }

            for (int i = 176; i <= 187; i++) {
                float t = FileUtils.inverseLerp(165.0f, 187.0f, i);
                float centerFactor = 1.0f - Math.abs((t - 0.5f) * 2.0f);
                float interpolatedMove = FileUtils.lerp(topLipMax, bottomLipMax, t);
                if (i == 176) {
                    interpolatedMove *= 0.5f;
                }
                landmarks[i] = FileUtils.slideAlong(landmarks[i], landmarks[165], landmarks[187], (float) Math.sqrt(centerFactor) * interpolatedMove * bottomLipStrength);
            }
        }

        // Nose bridge: the weights are the raw angles normalised by their maximum, so the point
        // with the widest angle gets weight 1.
        if (this.noseBridgeStrength[0] != 0.0f) {
            strength = this.noseBridgeStrength[0];
            float[] noseWeights = new float[15];
            float maxNoseDist = 1.0E-6f;
            for (int i = 1; i <= 15; i++) {
                float noseDist = Math.max(FileUtils.angleAt(landmarks[i], landmarks[16], landmarks[0]), 0.0f);
                noseWeights[i - 1] = noseDist;
                maxNoseDist = Math.max(maxNoseDist, noseDist);
            }

            float leftFaceWidth = Math.max(FileUtils.angleAt(landmarks[46], landmarks[0], landmarks[16]), 0.0f);
            float rightFaceWidth = Math.max(FileUtils.angleAt(landmarks[46], landmarks[16], landmarks[32]), 0.0f);
            // The move cap is the smaller of 4% of the 0-to-32 distance and half the largest
            // angle. A distance of 250 gives 10.
            float noseHeight = FileUtils.distance(landmarks[0], landmarks[32]) * 0.04f;
            float faceScale = leftFaceWidth / Math.max(Math.max(leftFaceWidth, rightFaceWidth), 1.0E-6f);
            float maxMove = Math.min(noseHeight, maxNoseDist * 0.5f) * faceScale;

            for (int i = 1; i <= 15; i++) {
                float weight = noseWeights[i - 1] / maxNoseDist;
                // Points 1 to 15 are pulled toward their mirrors 31 down to 17. Point 16 is
                // outside both loops.
                landmarks[i] = FileUtils.pullToward(landmarks[i], landmarks[32 - i], weight * maxMove * strength);
            }
        }

        // The right bridge moves points 31 down to 17 toward points 1 to 15, which the left block
        // may already have moved.
        if (this.noseBridgeStrength[1] != 0.0f) {
            strength = this.noseBridgeStrength[1];
            float[] noseWeights = new float[15];
            float maxNoseDist = 1.0E-6f;
            for (int i = 1; i <= 15; i++) {
                float noseDist = Math.max(FileUtils.angleAt(landmarks[32 - i], landmarks[32], landmarks[16]), 0.0f);
                noseWeights[i - 1] = noseDist;
                maxNoseDist = Math.max(maxNoseDist, noseDist);
            }

            float leftFaceWidth = Math.max(FileUtils.angleAt(landmarks[46], landmarks[0], landmarks[16]), 0.0f);
            float rightFaceWidth = Math.max(FileUtils.angleAt(landmarks[46], landmarks[16], landmarks[32]), 0.0f);
            float noseHeight = FileUtils.distance(landmarks[0], landmarks[32]) * 0.04f;
            float faceScale = rightFaceWidth / Math.max(Math.max(leftFaceWidth, rightFaceWidth), 1.0E-6f);
            float maxMove = Math.min(noseHeight, maxNoseDist * 0.5f) * faceScale;

            for (int i = 1; i <= 15; i++) {
                float weight = noseWeights[i - 1] / maxNoseDist;
                landmarks[32 - i] = FileUtils.pullToward(landmarks[32 - i], landmarks[i], weight * maxMove * strength);
            }
        }

        // Mouth corners: weights are normalised angles, squared when applied, so a weight of 0.5
        // gives 0.25 of maxMove and weaker points fall off faster.
        if (this.mouthCornerStrength[0] != 0.0f) {
            strength = this.mouthCornerStrength[0];
            float[] cornerWeights = new float[12];
            float maxCornerDist = 1.0E-6f;
            for (int i = 4; i <= 15; i++) {
                float cornerDist = Math.max(FileUtils.angleAt(landmarks[i], landmarks[16], landmarks[3]), 0.0f);
                cornerWeights[i - 4] = cornerDist;
                maxCornerDist = Math.max(maxCornerDist, cornerDist);
            }

            float leftFaceWidth = Math.max(FileUtils.angleAt(landmarks[46], landmarks[0], landmarks[16]), 0.0f);
            float rightFaceWidth = Math.max(FileUtils.angleAt(landmarks[46], landmarks[16], landmarks[32]), 0.0f);
            // The cap uses 4% of the distance from point 4 to point 28.
            float mouthWidth = FileUtils.distance(landmarks[4], landmarks[28]) * 0.04f;
            float faceScale = leftFaceWidth / Math.max(Math.max(leftFaceWidth, rightFaceWidth), 1.0E-6f);
            float maxMove = Math.min(mouthWidth, maxCornerDist * 0.5f) * faceScale;

            for (int i = 4; i <= 15; i++) {
                float weight = cornerWeights[i - 4] / maxCornerDist;
                // Every point is pulled toward landmarks[46], which this loop does not move.
                landmarks[i] = FileUtils.pullToward(landmarks[i], landmarks[46], weight * weight * maxMove * strength);
            }
        }

        // Right corners move points 28 down to 17, using angles against 29 and 16.
        if (this.mouthCornerStrength[1] != 0.0f) {
            strength = this.mouthCornerStrength[1];
            float[] cornerWeights = new float[12];
            float maxCornerDist = 1.0E-6f;
            for (int i = 4; i <= 15; i++) {
                float cornerDist = Math.max(FileUtils.angleAt(landmarks[32 - i], landmarks[29], landmarks[16]), 0.0f);
                cornerWeights[i - 4] = cornerDist;
                maxCornerDist = Math.max(maxCornerDist, cornerDist);
            }

            float leftFaceWidth = Math.max(FileUtils.angleAt(landmarks[46], landmarks[0], landmarks[16]), 0.0f);
            float rightFaceWidth = Math.max(FileUtils.angleAt(landmarks[46], landmarks[16], landmarks[32]), 0.0f);
            float mouthWidth = FileUtils.distance(landmarks[4], landmarks[28]) * 0.04f;
            float faceScale = rightFaceWidth / Math.max(Math.max(leftFaceWidth, rightFaceWidth), 1.0E-6f);
            float maxMove = Math.min(mouthWidth, maxCornerDist * 0.5f) * faceScale;

            for (int i = 4; i <= 15; i++) {
                float weight = cornerWeights[i - 4] / maxCornerDist;
                landmarks[32 - i] = FileUtils.pullToward(landmarks[32 - i], landmarks[46], weight * weight * maxMove * strength);
            }
        }

        // Chin length reads only the first entry and makes one symmetric pass over points 4 to 28
        // toward landmarks[46]. Unlike the brow and jaw-line blocks it uses centerFactor without a
        // square root, so t = 0.25 gives 0.5 rather than about 0.707.
        if (this.chinLengthStrength[0] != 0.0f) {
            strength = this.chinLengthStrength[0];
            float leftFaceWidth = Math.max(FileUtils.angleAt(landmarks[46], landmarks[0], landmarks[16]), 0.0f);
            float rightFaceWidth = Math.max(FileUtils.angleAt(landmarks[46], landmarks[16], landmarks[32]), 0.0f);
            // chinHeight is 5% of the distance from point 16 to the line through 4 and 28.
            float chinHeight = FileUtils.distanceToLine(landmarks[16], landmarks[4], landmarks[28]) * 0.05f;

            float leftFaceScale = leftFaceWidth / Math.max(Math.max(leftFaceWidth, rightFaceWidth), 1.0E-6f);
            float rightFaceScale = rightFaceWidth / Math.max(Math.max(leftFaceWidth, rightFaceWidth), 1.0E-6f);
            float leftMove = chinHeight * leftFaceScale;
            float rightMove = chinHeight * rightFaceScale;

            for (int i = 4; i <= 28; i++) {
                float t = FileUtils.inverseLerp(4.0f, 28.0f, i);
                float centerFactor = 1.0f - Math.abs((t - 0.5f) * 2.0f);
                float interpolatedMove = FileUtils.lerp(leftMove, rightMove, t);
                landmarks[i] = FileUtils.pullToward(landmarks[i], landmarks[46], Math.abs(centerFactor) * interpolatedMove * strength);
            }
        }

        // Jaw line reads only the first entry. Its size is 9% or 6.5% of the distance from 16 to
        // the line through 6 and 26, chosen by the sign of strength. Points 7 to 25 slide along
        // the line from 32 to 0 with the square-root falloff.
        if (this.jawLineStrength[0] != 0.0f) {
            strength = this.jawLineStrength[0];
            float leftFaceWidth = Math.max(FileUtils.angleAt(landmarks[46], landmarks[0], landmarks[16]), 0.0f);
            float rightFaceWidth = Math.max(FileUtils.angleAt(landmarks[46], landmarks[16], landmarks[32]), 0.0f);
            float jawHeight = FileUtils.distanceToLine(landmarks[16], landmarks[6], landmarks[26]);

            float startScale = leftFaceWidth / Math.max(Math.max(leftFaceWidth, rightFaceWidth), 1.0E-6f);
            float endScale = rightFaceWidth / Math.max(Math.max(leftFaceWidth, rightFaceWidth), 1.0E-6f);
            float heightScale = strength > 0.0f ? 0.09f : 0.065f;
            jawHeight *= heightScale;

            float startMove = jawHeight * startScale;
            float endMove = jawHeight * endScale;

            for (int i = 7; i <= 25; i++) {
                float t = FileUtils.inverseLerp(7.0f, 25.0f, i);
                float centerFactor = 1.0f - Math.abs((t - 0.5f) * 2.0f);
                float interpolatedMove = FileUtils.lerp(startMove, endMove, t);
                landmarks[i] = FileUtils.slideAlong(landmarks[i], landmarks[32], landmarks[0], (float) Math.sqrt(centerFactor) * interpolatedMove * strength);
            }
        }

        if (this.teethStrength[0] != 0.0f) {
            strength = this.teethStrength[0];
            // Left teeth: seventeen indices, 161 down to 158 and then 0 to 12, pass through
            // slideBetween with points 162 and 12, weighted by their normalised angle.
            int[] leftTeethIndices = {161, 160, 159, 158, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
            float[] leftTeethWeights = new float[18];
            float maxTeethDist = 1.0E-6f;
            for (int i = 0; i < 17; i++) {
                float dist = Math.max(FileUtils.angleAt(landmarks[leftTeethIndices[i]], landmarks[12], landmarks[162]), 0.0f);
                leftTeethWeights[i] = dist;
                maxTeethDist = Math.max(maxTeethDist, dist);
            }

            float leftFaceWidth = Math.max(FileUtils.angleAt(landmarks[46], landmarks[0], landmarks[16]), 0.0f);
            float rightFaceWidth = Math.max(FileUtils.angleAt(landmarks[46], landmarks[16], landmarks[32]), 0.0f);
            float teethWidth = FileUtils.distance(landmarks[0], landmarks[32]) * 0.02f;
            float faceScale = leftFaceWidth / Math.max(Math.max(leftFaceWidth, rightFaceWidth), 1.0E-6f);
            // The cap is the smaller of 2% of the 0-to-32 distance and a quarter of the largest
            // angle. A distance of 250 gives 5.
            float maxMove = Math.min(teethWidth, 0.25f * maxTeethDist) * faceScale;

            for (int i = 0; i < 17; i++) {
                int leftIdx = leftTeethIndices[i];
                float weight = leftTeethWeights[i] / maxTeethDist;
                landmarks[leftIdx] = FileUtils.slideBetween(landmarks[leftIdx], landmarks[162], landmarks[12], weight * maxMove * strength);
            }
        }

        if (this.teethStrength[1] != 0.0f) {
            strength = this.teethStrength[1];
            // Right teeth use eighteen indices, 191 to 194 and then 32 down to 19, with angles
            // against 190 and 20 and slideBetween on points 19 and 190.
            int[] rightTeethIndices = {191, 192, 193, 194, 32, 31, 30, 29, 28, 27, 26, 25, 24, 23, 22, 21, 20, 19};
            float[] rightTeethWeights = new float[18];
            float maxTeethDist = 1.0E-6f;
            for (int i = 0; i < 18; i++) {
                float dist = Math.max(FileUtils.angleAt(landmarks[rightTeethIndices[i]], landmarks[190], landmarks[20]), 0.0f);
                rightTeethWeights[i] = dist;
                maxTeethDist = Math.max(maxTeethDist, dist);
            }

            float leftFaceWidth = Math.max(FileUtils.angleAt(landmarks[46], landmarks[0], landmarks[16]), 0.0f);
            float rightFaceWidth = Math.max(FileUtils.angleAt(landmarks[46], landmarks[16], landmarks[32]), 0.0f);
            float teethWidth = FileUtils.distance(landmarks[0], landmarks[32]) * 0.02f;
            float faceScale = rightFaceWidth / Math.max(Math.max(leftFaceWidth, rightFaceWidth), 1.0E-6f);
            float maxMove = Math.min(teethWidth, 0.25f * maxTeethDist) * faceScale;

            for (int i = 0; i < 18; i++) {
                int rightIdx = rightTeethIndices[i];
                float weight = rightTeethWeights[i] / maxTeethDist;
                landmarks[rightIdx] = FileUtils.slideBetween(landmarks[rightIdx], landmarks[19], landmarks[190], weight * maxMove * strength);
            }
        }
    }

    // Applies the nose and mouth adjustments.
    public final void warpOuterContour(PointF[] landmarks) {
        // These two locals are reassigned by the blocks below to hold whichever pair of strengths
        // each block reads.
        float leftSlimStrength;
        float rightSlimStrength;

        if (this.noseSlimStrength[0] != 0.0f || this.noseSlimStrength[1] != 0.0f) {
            leftSlimStrength = this.noseSlimStrength[0];
            rightSlimStrength = this.noseSlimStrength[1];

            // center is the average of points 84, 87, 90 and 93. It is a new PointF computed once,
            // so it stays the fixed origin for both scaling loops.
            float centerX = (landmarks[84].x + landmarks[87].x + landmarks[90].x + landmarks[93].x) / 4.0f;
            float centerY = (landmarks[84].y + landmarks[87].y + landmarks[90].y + landmarks[93].y) / 4.0f;
            PointF center = new PointF(centerX, centerY);

            float noseHeight = FileUtils.distance(landmarks[87], landmarks[49]);
            float chinHeight = FileUtils.distance(landmarks[87], center);
            // slimAmount is the 87-to-49 distance over the 87-to-center distance, clamped to [0,
            // 1], times 0.1. A ratio of 2 clamps to 1 and gives 0.1, and strength 1 then scales by
            // 1.1.
            float slimAmount = FileUtils.clamp(noseHeight / chinHeight, 0.0f, 1.0f) * 0.1f;

            int[] leftNoseIndices = {84, 85, 86, 87, 93, 94, 95, 96, 97, 98, 102, 103};
            for (int index : leftNoseIndices) {
                // Points 87, 93, 98 and 102 appear in both the left and the right list with factor
                // 0.5, so each gets two half-strength scalings, one per side. Strength 1 on both
                // sides gives 1.05 twice.
                float factor = (index == 87 || index == 98 || index == 93 || index == 102) ? 0.5f : 1.0f;
                landmarks[index] = FileUtils.scaleAround(center, landmarks[index], 1.0f + slimAmount * leftSlimStrength * factor);
            }

            int[] rightNoseIndices = {87, 88, 89, 90, 91, 92, 93, 98, 99, 100, 101, 102};
            for (int index : rightNoseIndices) {
                float factor = (index == 87 || index == 98 || index == 93 || index == 102) ? 0.5f : 1.0f;
                landmarks[index] = FileUtils.scaleAround(center, landmarks[index], 1.0f + slimAmount * rightSlimStrength * factor);
            }
        }

        if (this.chinSlimStrength[0] != 0.0f) {
            leftSlimStrength = this.chinSlimStrength[0];

            // Left chin: for a positive strength the amount is 0.2 times the angle of 84 against 7
            // and 8. Otherwise it is 0.2 times leftNoseAngle, the negated angle of 84 against 87
            // and 93, floored at 0.
            float leftChinAngle = Math.max(FileUtils.angleAt(landmarks[84], landmarks[7], landmarks[8]), 0.0f);
            leftChinAngle *= 0.2f;
            float leftNoseAngle = -FileUtils.angleAt(landmarks[84], landmarks[87], landmarks[93]);
            leftNoseAngle = Math.max(leftNoseAngle, 0.0f);
            // !(s > 0) is also true for NaN, unlike s <= 0. The outer check already rules out
            // zero.
            if (!(leftSlimStrength > 0.0f)) {
                leftChinAngle = leftNoseAngle * 0.2f;
            }

            int[] leftChinIndices = {84, 85, 86, 94, 95, 96, 97, 103};
            for (int index : leftChinIndices) {
                PointF point = landmarks[index];
                // Each point's negated angle over leftNoseAngle, clamped to [0, 1], scales the
                // slide along 87 and 93, so point 84 gets factor 1 when its angle is positive. A
                // zero leftNoseAngle makes the quotient infinite or NaN before the clamp.
                float slimFactor = -FileUtils.angleAt(point, landmarks[87], landmarks[93]);
                slimFactor = FileUtils.clamp(slimFactor / leftNoseAngle, 0.0f, 1.0f);
                landmarks[index] = FileUtils.slideAlong(point, landmarks[87], landmarks[93], slimFactor * leftChinAngle * leftSlimStrength);
            }
        }

        if (this.chinSlimStrength[1] != 0.0f) {
            rightSlimStrength = this.chinSlimStrength[1];

            // Right chin mirrors the left without negating the angles, and it negates the slide
            // amount instead.
            float rightChinAngle = Math.max(FileUtils.angleAt(landmarks[90], landmarks[24], landmarks[25]), 0.0f);
            rightChinAngle *= 0.2f;
            float rightNoseAngle = Math.max(FileUtils.angleAt(landmarks[90], landmarks[87], landmarks[93]), 0.0f);
            if (!(rightSlimStrength > 0.0f)) {
                rightChinAngle = rightNoseAngle * 0.2f;
            }

            int[] rightChinIndices = {88, 89, 90, 91, 92, 99, 100, 101};
            for (int index : rightChinIndices) {
                PointF point = landmarks[index];
                float slimFactor = FileUtils.angleAt(point, landmarks[87], landmarks[93]);
                slimFactor = FileUtils.clamp(slimFactor / rightNoseAngle, 0.0f, 1.0f);
                landmarks[index] = FileUtils.slideAlong(point, landmarks[87], landmarks[93], -rightChinAngle * slimFactor * rightSlimStrength);
            }
        }

        if (this.browLiftStrength[0] != 0.0f || this.browLiftStrength[1] != 0.0f) {
            leftSlimStrength = this.browLiftStrength[0];
            rightSlimStrength = this.browLiftStrength[1];

            // The amounts come from two lengths: 0.2 times the 87-to-49 distance for a positive
            // strength, and half the 87-to-98 distance otherwise. With lengths 100 and 30 that
            // gives 20 or 15.
            float noseToChin = FileUtils.distance(landmarks[87], landmarks[49]);
            float slimAngle = FileUtils.distance(landmarks[87], landmarks[98]);
            noseToChin *= 0.2f;
            slimAngle *= 0.5f;
            float leftSlimAmount = leftSlimStrength > 0.0f ? noseToChin : slimAngle;
            // slimAngle is overwritten to become the right amount, so after this line it no longer
            // holds the 87-to-98 value when the right strength is positive.
            if (rightSlimStrength > 0.0f) {
                slimAngle = noseToChin;
            }
            float rightSlimAmount = slimAngle;

            // leftShrinkAngle is a distance, from point 87 to the line through 97 and 99. It
            // normalises each point's angle before the clamp to [0, 1].
            float leftShrinkAngle = FileUtils.distanceToLine(landmarks[87], landmarks[97], landmarks[99]);
            for (int index : new int[]{85, 86, 87}) {
                PointF point = landmarks[index];
                float slimFactor = FileUtils.angleAt(point, landmarks[97], landmarks[99]);
                slimFactor = FileUtils.clamp(slimFactor / leftShrinkAngle, 0.0f, 1.0f);
                // Point 87 is in both the left loop (85, 86, 87) and the right loop (87, 88, 89),
                // so it takes half the factor from each side.
                if (index == 87) {
                    slimFactor *= 0.5f;
                }

                landmarks[index] = FileUtils.slideAlong(point, landmarks[97], landmarks[99], -leftSlimAmount * slimFactor * leftSlimStrength);
            }

            for (int index : new int[]{87, 88, 89}) {
                PointF point = landmarks[index];
                float slimFactor = FileUtils.angleAt(point, landmarks[97], landmarks[99]);
                slimFactor = FileUtils.clamp(slimFactor / leftShrinkAngle, 0.0f, 1.0f);
                if (index == 87) {
                    slimFactor *= 0.5f;
                }

                landmarks[index] = FileUtils.slideAlong(point, landmarks[97], landmarks[99], -rightSlimAmount * slimFactor * rightSlimStrength);
            }

            // The second half uses the span from 93 to 102. noseToChin keeps its 0.2-scaled value
            // unless the right strength is not positive, in which case it becomes half that span.
            // Either way it then serves as the right amount.
            slimAngle = FileUtils.distance(landmarks[93], landmarks[102]);
            slimAngle *= 0.5f;
            leftSlimAmount = leftSlimStrength > 0.0f ? noseToChin : slimAngle;
            if (!(rightSlimStrength > 0.0f)) {
                noseToChin = slimAngle;
            }

            // Point 93 is shared by the 93-to-95 and 91-to-93 loops and gets half the factor in
            // each. The angles are negated here, so the sign convention runs opposite to the loops
            // over 85 to 89.
            float rightShrinkAngle = FileUtils.distanceToLine(landmarks[93], landmarks[103], landmarks[101]);
            for (int index : new int[]{93, 94, 95}) {
                PointF point = landmarks[index];
                float slimFactor = -FileUtils.angleAt(point, landmarks[103], landmarks[101]);
                slimFactor = FileUtils.clamp(slimFactor / rightShrinkAngle, 0.0f, 1.0f);
                if (index == 93) {
                    slimFactor *= 0.5f;
                }

                landmarks[index] = FileUtils.slideAlong(point, landmarks[103], landmarks[101], slimFactor * leftSlimAmount * leftSlimStrength);
            }

            for (int index : new int[]{91, 92, 93}) {
                PointF point = landmarks[index];
                float slimFactor = -FileUtils.angleAt(point, landmarks[103], landmarks[101]);
                slimFactor = FileUtils.clamp(slimFactor / rightShrinkAngle, 0.0f, 1.0f);
                if (index == 93) {
                    slimFactor *= 0.5f;
                }

                landmarks[index] = FileUtils.slideAlong(point, landmarks[103], landmarks[101], slimFactor * noseToChin * rightSlimStrength);
            }
        }

        // Mouth width, left: same amount rule and slide line as the first half of the block above,
        // but point 87 takes only a quarter of its factor.
        if (this.mouthWidthStrength[0] != 0.0f) {
            leftSlimStrength = this.mouthWidthStrength[0];
            float noseToChin = FileUtils.distance(landmarks[87], landmarks[49]);
            float slimAngle = FileUtils.distance(landmarks[87], landmarks[98]);
            noseToChin *= 0.2f;
            slimAngle *= 0.5f;
            if (leftSlimStrength > 0.0f) {
                slimAngle = noseToChin;
            }
            float slimAmount = slimAngle;

            float shrinkAngle = FileUtils.distanceToLine(landmarks[87], landmarks[97], landmarks[99]);
            for (int index : new int[]{85, 86, 87}) {
                PointF point = landmarks[index];
                float slimFactor = FileUtils.angleAt(point, landmarks[97], landmarks[99]);
                slimFactor = FileUtils.clamp(slimFactor / shrinkAngle, 0.0f, 1.0f);
                if (index == 87) {
                    slimFactor *= 0.25f;
                }

                landmarks[index] = FileUtils.slideAlong(point, landmarks[97], landmarks[99], -slimAmount * slimFactor * leftSlimStrength);
            }
        }

        // Mouth width, right: points 87, 88 and 89, with the same quarter factor on 87.
        if (this.mouthWidthStrength[1] != 0.0f) {
            rightSlimStrength = this.mouthWidthStrength[1];
            float noseToChin = FileUtils.distance(landmarks[87], landmarks[49]);
            float slimAngle = FileUtils.distance(landmarks[87], landmarks[98]);
            noseToChin *= 0.2f;
            slimAngle *= 0.5f;
            if (rightSlimStrength > 0.0f) {
                slimAngle = noseToChin;
            }
            float slimAmount = slimAngle;

            float shrinkAngle = FileUtils.distanceToLine(landmarks[87], landmarks[97], landmarks[99]);
            for (int index : new int[]{87, 88, 89}) {
                PointF point = landmarks[index];
                float slimFactor = FileUtils.angleAt(point, landmarks[97], landmarks[99]);
                slimFactor = FileUtils.clamp(slimFactor / shrinkAngle, 0.0f, 1.0f);
                if (index == 87) {
                    slimFactor *= 0.25f;
                }

                landmarks[index] = FileUtils.slideAlong(point, landmarks[97], landmarks[99], -slimAmount * slimFactor * rightSlimStrength);
            }
        }

        // Lip fullness repeats the second half of the browLift block on points 91 to 95, using the
        // 93-to-102 span. The amount is 0.2 times the 87-to-49 distance for a positive strength
        // and half the span otherwise.
        if (this.lipFullnessStrength[0] != 0.0f || this.lipFullnessStrength[1] != 0.0f) {
            leftSlimStrength = this.lipFullnessStrength[0];
            rightSlimStrength = this.lipFullnessStrength[1];

            float noseToChin = FileUtils.distance(landmarks[87], landmarks[49]);
            float chinToLip = FileUtils.distance(landmarks[93], landmarks[102]);
            noseToChin *= 0.2f;
            chinToLip *= 0.5f;
            float leftLipAmount = leftSlimStrength > 0.0f ? noseToChin : chinToLip;
            if (!(rightSlimStrength > 0.0f)) {
                noseToChin = chinToLip;
            }
            float rightLipAmount = noseToChin;

            float lipHeight = FileUtils.distanceToLine(landmarks[93], landmarks[103], landmarks[101]);
            for (int index : new int[]{93, 94, 95}) {
                PointF point = landmarks[index];
                float slimFactor = -FileUtils.angleAt(point, landmarks[103], landmarks[101]);
                slimFactor = FileUtils.clamp(slimFactor / lipHeight, 0.0f, 1.0f);
                if (index == 93) {
                    slimFactor *= 0.5f;
                }

                landmarks[index] = FileUtils.slideAlong(point, landmarks[103], landmarks[101], slimFactor * leftLipAmount * leftSlimStrength);
            }

            for (int index : new int[]{91, 92, 93}) {
                PointF point = landmarks[index];
                float slimFactor = -FileUtils.angleAt(point, landmarks[103], landmarks[101]);
                slimFactor = FileUtils.clamp(slimFactor / lipHeight, 0.0f, 1.0f);
                if (index == 93) {
                    slimFactor *= 0.5f;
                }

                landmarks[index] = FileUtils.slideAlong(point, landmarks[103], landmarks[101], slimFactor * rightLipAmount * rightSlimStrength);
            }
        }

        if (this.noseWingStrength[0] != 0.0f || this.noseWingStrength[1] != 0.0f) {
            leftSlimStrength = this.noseWingStrength[0];
            rightSlimStrength = this.noseWingStrength[1];

            // Both wing sides share noseToChin, 0.4 times the 87-to-49 distance, and slimAngle =
            // π/4 − rotationAngle sets the direction of the wing moves.
            float noseToChin = FileUtils.distance(landmarks[87], landmarks[49]);
            noseToChin *= 0.4f;
            float slimAngle = (float) (Math.PI / 4) - rotationAngle;

            int[] leftWingIndices = {84, 85, 96, 95, 97, 103, 94, 108, 107, 106};
            float[] leftWingOffsets = new float[10];
            float leftOffset = noseToChin * leftSlimStrength;
            // Offsets follow the index list: 84 and 96 take 0.6 of leftOffset; 85, 95, 97, 103 and
            // 94 take 0.5; 108, 107 and 106 take 1.2. With a distance of 100 and strength 0.5,
            // leftOffset is 20, so 84 moves 12 and 108 moves 24.
            leftWingOffsets[0] = 0.6f * leftOffset;
            leftWingOffsets[1] = leftOffset * 0.5f;
            leftWingOffsets[2] = leftWingOffsets[0];
            leftWingOffsets[3] = leftWingOffsets[1];
            leftWingOffsets[4] = leftWingOffsets[1];
            leftWingOffsets[5] = leftWingOffsets[1];
            leftWingOffsets[6] = leftWingOffsets[1];
            leftWingOffsets[7] = 1.2f * leftOffset;
            leftWingOffsets[8] = leftWingOffsets[7];
            leftWingOffsets[9] = leftWingOffsets[7];

            float eyeWidth = FileUtils.distance(landmarks[23], landmarks[9]);
            // The wing loop runs only when the 84-to-9 distance exceeds a tenth of the 23-to-9
            // distance, so 8 against 100 gives 0.08 and skips it. A zero eyeWidth gives Infinity
            // or NaN, and NaN fails the test.
            if (FileUtils.distance(landmarks[84], landmarks[9]) / eyeWidth > 0.1f) {
                for (int i = 0; i < leftWingIndices.length; i++) {
                    int index = leftWingIndices[i];
                    float offset = leftWingOffsets[i];
                    PointF point = landmarks[index];
                    // For a positive strength each point moves by offset times (-sin, -cos) of
                    // slimAngle. A new PointF is built, so the old object is left as it was.
                    PointF movedPoint = new PointF(
                            point.x - offset * (float) Math.sin(slimAngle),
                            point.y - offset * (float) Math.cos(slimAngle)
                    );

                    // A negative strength moves the wing points the other way and leaves the outer points in place.
                    if (leftSlimStrength < 0.0f) {
                        // Under a negative strength the offset is made positive and only the y
                        // term changes sign.
                        offset = Math.abs(offset);
                        movedPoint = new PointF(
                                point.x - offset * (float) Math.sin(slimAngle),
                                point.y + offset * (float) Math.cos(slimAngle)
                        );

                        if (index != 108 && index != 107 && index != 106) {
                            point = movedPoint;
                        }
                    } else {
                        point = movedPoint;
                    }
                    landmarks[index] = point;
                }
            }

            float[] rightWingOffsets = new float[10];
            float rightOffset = noseToChin * rightSlimStrength;
            rightWingOffsets[0] = 0.6f * rightOffset;
            rightWingOffsets[1] = rightOffset * 0.5f;
            rightWingOffsets[2] = rightWingOffsets[0];
            rightWingOffsets[3] = rightWingOffsets[1];
            rightWingOffsets[4] = rightWingOffsets[1];
            rightWingOffsets[5] = rightWingOffsets[1];
            rightWingOffsets[6] = rightWingOffsets[1];
            rightWingOffsets[7] = 1.2f * rightOffset;
            rightWingOffsets[8] = rightWingOffsets[7];
            rightWingOffsets[9] = rightWingOffsets[7];

            // The right gate compares the 90-to-23 distance with the same eyeWidth. The offsets
            // repeat the left pattern on the list 90, 89, 100, 91, 99, 101, 92, 111, 110, 109.
            if (FileUtils.distance(landmarks[90], landmarks[23]) / eyeWidth > 0.1f) {
                int[] rightWingIndices = {90, 89, 100, 91, 99, 101, 92, 111, 110, 109};

                for (int i = 0; i < rightWingIndices.length; i++) {
                    int index = rightWingIndices[i];
                    float offset = rightWingOffsets[i];
                    PointF point = landmarks[index];
                    // Right wings move by offset times (cos, -sin) of slimAngle, and by (sin, cos)
                    // under a negative strength, with 111, 110 and 109 held in that case.
                    PointF movedPoint = new PointF(
                            point.x + offset * (float) Math.cos(slimAngle),
                            point.y - offset * (float) Math.sin(slimAngle)
                    );

                    if (rightSlimStrength < 0.0f) {
                        offset = Math.abs(offset);
                        movedPoint = new PointF(
                                point.x + offset * (float) Math.sin(slimAngle),
                                point.y + offset * (float) Math.cos(slimAngle)
                        );

                        if (index != 111 && index != 110 && index != 109) {
                            point = movedPoint;
                        }
                    } else {
                        point = movedPoint;
                    }

                    landmarks[index] = point;
                }
            }

            // These nose moves sit outside both gates, so they run whenever the block runs. Points
            // 87, 98, 102 and 93 get 0.15 of leftOffset and 86 gets 0.3, along (sin, -cos) of
            // rotationAngle.
            int[] noseIndices = {87, 98, 102, 93, 86};
            float[] noseOffsets = new float[5];
            noseOffsets[0] = leftOffset * 0.15f;
            noseOffsets[1] = leftOffset * 0.15f;
            noseOffsets[2] = leftOffset * 0.15f;
            noseOffsets[3] = leftOffset * 0.15f;
            noseOffsets[4] = leftOffset * 0.3f;

            for (int i = 0; i < noseIndices.length; i++) {
                PointF point = landmarks[noseIndices[i]];
                float offset = noseOffsets[i];
                landmarks[noseIndices[i]] = new PointF(
                        point.x + offset * (float) Math.sin(rotationAngle),
                        point.y - offset * (float) Math.cos(rotationAngle)
                );
            }

            // The right pass moves the same four points again by 0.15 of rightOffset, plus point
            // 88 by 0.3. For those shared points the two side offsets add, so equal strengths
            // double the move and opposite strengths cancel it.
            noseIndices = new int[]{87, 98, 102, 93, 88};
            noseOffsets = new float[5];
            noseOffsets[0] = 0.15f * rightOffset;
            noseOffsets[1] = 0.15f * rightOffset;
            noseOffsets[2] = 0.15f * rightOffset;
            noseOffsets[3] = 0.15f * rightOffset;
            noseOffsets[4] = rightOffset * 0.3f;

            for (int i = 0; i < noseIndices.length; i++) {
                PointF point = landmarks[noseIndices[i]];
                float offset = noseOffsets[i];
                landmarks[noseIndices[i]] = new PointF(
                        point.x + offset * (float) Math.sin(rotationAngle),
                        point.y - offset * (float) Math.cos(rotationAngle)
                );
            }
        }
    }

    // Applies the face slimming variant selected by the mode field.
    public final void warpByMode(PointF[] landmarks) {
        PointF center;

        // The outer test passes when either entry is nonzero, but modes 0, 1 and 2 read only the
        // first entry. In those modes a nonzero second entry on its own changes nothing.
        if (this.slimStrength[0] != 0.0f || this.slimStrength[1] != 0.0f) {
            float leftSlimStrength = this.slimStrength[0];
            float rightSlimStrength = this.slimStrength[1];

            // Values of mode outside 0 to 4 reach the default branch and leave the array
            // unchanged.
            switch (this.mode) {
                default:
                    break;

                case 0:
                    if (leftSlimStrength != 0.0f) {
                        float leftAngle = Math.max(FileUtils.angleAt(landmarks[46], landmarks[0], landmarks[16]), 0.0f);
                        float rightAngle = Math.max(FileUtils.angleAt(landmarks[46], landmarks[16], landmarks[32]), 0.0f);
                        // Mode 0 makes one pass over contour points 0 to 32 toward landmarks[43].
                        // Its size is 6% of the distance from point 16 to the line through 0 and
                        // 32, split by the side-balance ratios at the two ends.
                        float jawWidth = FileUtils.distanceToLine(landmarks[16], landmarks[0], landmarks[32]);
                        jawWidth *= 0.06f;

                        float leftStartScale = leftAngle / Math.max(Math.max(leftAngle, rightAngle), 1.0E-6f);
                        float rightEndScale = rightAngle / Math.max(Math.max(leftAngle, rightAngle), 1.0E-6f);
                        float interpolatedMove;
                        float startMove = jawWidth * leftStartScale;
                        float endMove = jawWidth * rightEndScale;

                        for (int i = 0; i <= 32; i++) {
                            float t = FileUtils.inverseLerp(0.0f, 32.0f, i);
                            // centerFactor is 0 where t is 0 or 1 and 1 at t = 0.5, so the contour
                            // ends get no amount and the middle gets the full interpolated move. t
                            // = 0.25 gives about 0.707 after the square root.
                            float centerFactor = 1.0f - Math.abs((t - 0.5f) * 2.0f);
                            interpolatedMove = FileUtils.lerp(startMove, endMove, t);
                            landmarks[i] = FileUtils.pullToward(landmarks[i], landmarks[43], (float) Math.sqrt(centerFactor) * interpolatedMove * leftSlimStrength);
                        }
                    }
                    break;

                case 1:
                    // Mode 1 starts with the same contour pass as mode 0. It then adds a second
                    // pass on points 6 to 15 and their mirrors 26 to 17, which reads the positions
                    // the first pass produced.
                    if (leftSlimStrength != 0.0f) {
                        float leftAngle = Math.max(FileUtils.angleAt(landmarks[46], landmarks[0], landmarks[16]), 0.0f);
                        float rightAngle = Math.max(FileUtils.angleAt(landmarks[46], landmarks[16], landmarks[32]), 0.0f);
                        float jawWidth = FileUtils.distanceToLine(landmarks[16], landmarks[0], landmarks[32]);
                        jawWidth *= 0.06f;

                        float leftStartScale = leftAngle / Math.max(Math.max(leftAngle, rightAngle), 1.0E-6f);
                        float rightEndScale = rightAngle / Math.max(Math.max(leftAngle, rightAngle), 1.0E-6f);
                        float interpolatedMove;
                        float startMove = jawWidth * leftStartScale;
                        float endMove = jawWidth * rightEndScale;

                        for (int i = 0; i <= 32; i++) {
                            float t = FileUtils.inverseLerp(0.0f, 32.0f, i);
                            float centerFactor = 1.0f - Math.abs((t - 0.5f) * 2.0f);
                            interpolatedMove = FileUtils.lerp(startMove, endMove, t);
                            landmarks[i] = FileUtils.pullToward(landmarks[i], landmarks[43], (float) Math.sqrt(centerFactor) * interpolatedMove * leftSlimStrength);
                        }

                        float[] leftStartWeights = new float[10];
                        float[] rightEndWeights = new float[10];
                        float maxLeftAngle = 1.0E-6f;
                        float maxRightAngle = 1.0E-6f;

                        for (int i = 6; i <= 15; i++) {
                            float leftAngleI = Math.max(FileUtils.angleAt(landmarks[i], landmarks[16], landmarks[6]), 0.0f);
                            float rightAngleI = Math.max(FileUtils.angleAt(landmarks[32 - i], landmarks[26], landmarks[16]), 0.0f);

                            leftStartWeights[i - 6] = leftAngleI;
                            rightEndWeights[i - 6] = rightAngleI;

                            maxLeftAngle = Math.max(maxLeftAngle, leftAngleI);
                            maxRightAngle = Math.max(maxRightAngle, rightAngleI);
                        }

                        float leftAngle2 = Math.max(FileUtils.angleAt(landmarks[46], landmarks[0], landmarks[16]), 0.0f);
                        float rightAngle2 = Math.max(FileUtils.angleAt(landmarks[46], landmarks[16], landmarks[32]), 0.0f);
                        // The second-pass cap on each side is the smaller of 2% of the 6-to-26
                        // distance and a fifth of that side's largest angle, times that side's
                        // balance ratio.
                        float jawWidth2 = FileUtils.distance(landmarks[6], landmarks[26]) * 0.02f;

                        float leftStartScale2 = leftAngle2 / Math.max(Math.max(leftAngle2, rightAngle2), 1.0E-6f);
                        float rightEndScale2 = rightAngle2 / Math.max(Math.max(leftAngle2, rightAngle2), 1.0E-6f);
                        float maxLeftMove;
                        float maxRightMove;
                        maxLeftMove = Math.min(jawWidth2, maxLeftAngle * 0.2f) * leftStartScale2;
                        maxRightMove = Math.min(jawWidth2, maxRightAngle * 0.2f) * rightEndScale2;

                        for (int i = 6; i <= 15; i++) {
                            float leftWeight = leftStartWeights[i - 6] / maxLeftAngle;
                            float rightWeight = rightEndWeights[i - 6] / maxRightAngle;

                            // The weights are squared, and both sides use the first strength entry
                            // while pulling toward landmarks[46].
                            landmarks[i] = FileUtils.pullToward(landmarks[i], landmarks[46], leftWeight * leftWeight * maxLeftMove * leftSlimStrength);
                            landmarks[32 - i] = FileUtils.pullToward(landmarks[32 - i], landmarks[46], rightWeight * rightWeight * maxRightMove * leftSlimStrength);
                        }
                    }
                    break;

                case 2:
                    if (leftSlimStrength != 0.0f) {
                        PointF cheekCenter;
                        // Mode 2's contour pass uses point 45 in the balance angles, an 8% size,
                        // and landmarks[44] as the target.
                        float leftAngle = Math.max(FileUtils.angleAt(landmarks[45], landmarks[0], landmarks[16]), 0.0f);
                        float rightAngle = Math.max(FileUtils.angleAt(landmarks[45], landmarks[16], landmarks[32]), 0.0f);
                        float jawWidth = FileUtils.distanceToLine(landmarks[16], landmarks[0], landmarks[32]);
                        jawWidth *= 0.08f;

                        float leftStartScale = leftAngle / Math.max(Math.max(leftAngle, rightAngle), 1.0E-6f);
                        float rightEndScale = rightAngle / Math.max(Math.max(leftAngle, rightAngle), 1.0E-6f);
                        float interpolatedMove;
                        float startMove = jawWidth * leftStartScale;
                        float endMove = jawWidth * rightEndScale;

                        for (int i = 0; i <= 32; i++) {
                            float t = FileUtils.inverseLerp(0.0f, 32.0f, i);
                            float centerFactor = 1.0f - Math.abs((t - 0.5f) * 2.0f);
                            interpolatedMove = FileUtils.lerp(startMove, endMove, t);
                            landmarks[i] = FileUtils.pullToward(landmarks[i], landmarks[44], (float) Math.sqrt(centerFactor) * interpolatedMove * leftSlimStrength);
                        }

                        // center is the average of points 84, 87, 90 and 93, taken after the
                        // contour pass and before the nose points are scaled.
                        float leftCheekX = (landmarks[84].x + landmarks[87].x + landmarks[90].x + landmarks[93].x) / 4.0f;
                        float leftCheekY = (landmarks[84].y + landmarks[87].y + landmarks[90].y + landmarks[93].y) / 4.0f;
                        center = new PointF(leftCheekX, leftCheekY);

                        float noseToMouth = FileUtils.distance(landmarks[87], landmarks[46]);
                        float mouthToCenter = FileUtils.distance(landmarks[87], center);
                        // slimAmount is at most 0.1, so a positive strength gives factors below 1:
                        // 0.1 with strength 1 gives 0.9. Points 84 to 103, which include the four
                        // that defined center, are scaled around landmarks[49].
                        float slimAmount = FileUtils.clamp(noseToMouth / mouthToCenter, 0.0f, 1.0f) * 0.1f;

                        for (int i = 84; i <= 103; i++) {
                            landmarks[i] = FileUtils.scaleAround(landmarks[49], landmarks[i], 1.0f - slimAmount * leftSlimStrength);
                        }

                        // cheekCenter averages points 45, 49, 82 and 83 before 82 and 83 are
                        // scaled. Its distance from 45, over the distance from 49 to the earlier
                        // center, sets faceScale, which is also clamped and multiplied by 0.1.
                        float rightPointX = (landmarks[45].x + landmarks[49].x + landmarks[82].x + landmarks[83].x) / 4.0f;
                        float rightPointY = (landmarks[45].y + landmarks[49].y + landmarks[82].y + landmarks[83].y) / 4.0f;
                        cheekCenter = new PointF(rightPointX, rightPointY);

                        float eyeToMouth = FileUtils.distance(landmarks[45], cheekCenter) / FileUtils.distance(landmarks[49], center);
                        float faceScale = FileUtils.clamp(eyeToMouth, 0.0f, 1.0f) * 0.1f;

                        // Points 80 to 83 and 47 to 51 are scaled around landmarks[44]. Point 49
                        // is moved here only after the nose scaling has used it as a centre.
                        for (int i = 80; i <= 83; i++) {
                            landmarks[i] = FileUtils.scaleAround(landmarks[44], landmarks[i], 1.0f - faceScale * leftSlimStrength);
                        }

                        for (int i = 47; i <= 51; i++) {
                            landmarks[i] = FileUtils.scaleAround(landmarks[44], landmarks[i], 1.0f - faceScale * leftSlimStrength);
                        }
                    }
                    break;

                case 3:
                    if (leftSlimStrength != 0.0f) {
                        // Mode 3 uses eighteen index pairs, matched by position between the two
                        // lists, so 159 pairs with 193 and 0 with 32. Each point is pulled toward
                        // its partner.
                        int[] leftFaceIndices = {159, 158, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};
                        int[] rightFaceIndices = {193, 194, 32, 31, 30, 29, 28, 27, 26, 25, 24, 23, 22, 21, 20, 19, 18, 17};

                        float[] leftDistances = new float[18];
                        float maxDist = 1.0E-6f;
                        for (int i = 0; i < 18; i++) {
                            // The weights are angles against points 16 and 160, normalised by the
                            // largest. The cap is the smaller of 4% of the 0-to-32 distance and
                            // half the largest angle, times the left balance ratio.
                            float dist = Math.max(FileUtils.angleAt(landmarks[leftFaceIndices[i]], landmarks[16], landmarks[160]), 0.0f);
                            leftDistances[i] = dist;
                            maxDist = Math.max(maxDist, dist);
                        }

                        float leftAngle = Math.max(FileUtils.angleAt(landmarks[46], landmarks[0], landmarks[16]), 0.0f);
                        float rightAngle = Math.max(FileUtils.angleAt(landmarks[46], landmarks[16], landmarks[32]), 0.0f);
                        float jawWidth = FileUtils.distance(landmarks[0], landmarks[32]) * 0.04f;

                        float leftScale = leftAngle / Math.max(Math.max(leftAngle, rightAngle), 1.0E-6f);
                        float maxMove = Math.min(jawWidth, maxDist * 0.5f) * leftScale;

                        for (int i = 0; i < 18; i++) {
                            int leftIndex = leftFaceIndices[i];
                            int rightIndex = rightFaceIndices[i];

                            float weight = leftDistances[i] / maxDist;
                            landmarks[leftIndex] = FileUtils.pullToward(landmarks[leftIndex], landmarks[rightIndex], weight * maxMove * leftSlimStrength);
                        }
                    }

                    // The right pass runs after the left one and pulls toward left points that may
                    // already have moved. Its angles use points 192 and 16.
                    if (rightSlimStrength != 0.0f) {
                        int[] leftFaceIndices = {159, 158, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};
                        int[] rightFaceIndices = {193, 194, 32, 31, 30, 29, 28, 27, 26, 25, 24, 23, 22, 21, 20, 19, 18, 17};

                        float[] rightDistances = new float[18];
                        float maxDist = 1.0E-6f;
                        for (int i = 0; i < 18; i++) {
                            int rightIndex = rightFaceIndices[i];
                            float dist = Math.max(FileUtils.angleAt(landmarks[rightIndex], landmarks[192], landmarks[16]), 0.0f);
                            rightDistances[i] = dist;
                            maxDist = Math.max(maxDist, dist);
                        }

                        float leftAngle = Math.max(FileUtils.angleAt(landmarks[46], landmarks[0], landmarks[16]), 0.0f);
                        float rightAngle = Math.max(FileUtils.angleAt(landmarks[46], landmarks[16], landmarks[32]), 0.0f);
                        float jawWidth = FileUtils.distance(landmarks[0], landmarks[32]) * 0.04f;

                        float rightScale = rightAngle / Math.max(Math.max(leftAngle, rightAngle), 1.0E-6f);
                        float maxMove = Math.min(jawWidth, maxDist * 0.5f) * rightScale;

                        for (int i = 0; i < 18; i++) {
                            int leftIndex = leftFaceIndices[i];
                            int rightIndex = rightFaceIndices[i];

                            float weight = rightDistances[i] / maxDist;
                            landmarks[rightIndex] = FileUtils.pullToward(landmarks[rightIndex], landmarks[leftIndex], weight * maxMove * rightSlimStrength);
                        }
                    }
                    break;

                case 4:
                    if (leftSlimStrength != 0.0f) {
                        // Mode 4, left: points 7 to 13 pass through slideBetween with points 7 and
                        // 13, which are themselves in the loop, so later iterations use the
                        // already moved point 7.
                        float[] leftDistances = new float[7];
                        float maxDist = 1.0E-6f;
                        for (int i = 7; i <= 13; i++) {
                            float dist = Math.max(FileUtils.angleAt(landmarks[i], landmarks[13], landmarks[7]), 0.0f);
                            leftDistances[i - 7] = dist;
                            maxDist = Math.max(maxDist, dist);
                        }

                        float leftAngle = Math.max(FileUtils.angleAt(landmarks[46], landmarks[0], landmarks[16]), 0.0f);
                        float rightAngle = Math.max(FileUtils.angleAt(landmarks[46], landmarks[16], landmarks[32]), 0.0f);
                        float jawWidth = FileUtils.distance(landmarks[0], landmarks[32]) * 0.04f;

                        float leftScale = leftAngle / Math.max(Math.max(leftAngle, rightAngle), 1.0E-6f);

                        // The cap is multiplied by 1.6 for a positive strength and by 1.2
                        // otherwise, so a cap of 10 gives 16 or 12.
                        float slimFactor = leftSlimStrength > 0.0f ? 1.6f : 1.2f;
                        float maxMove = Math.min(jawWidth, maxDist * 0.5f) * leftScale;
                        maxMove *= slimFactor;
                        for (int i = 0; i < 7; i++) {
                            int index = i + 7;
                            float weight = leftDistances[i] / maxDist;
                            landmarks[index] = FileUtils.slideBetween(landmarks[index], landmarks[7], landmarks[13], weight * maxMove * leftSlimStrength);
                        }

                        float leftAngle2 = Math.max(FileUtils.angleAt(landmarks[46], landmarks[0], landmarks[16]), 0.0f);
                        float rightAngle2 = Math.max(FileUtils.angleAt(landmarks[46], landmarks[16], landmarks[32]), 0.0f);
                        // Points 13 to 16 then slide along the line from 32 to 0 by a negated
                        // amount, with t taken over 13 to 19. The size is 30% of the distance from
                        // point 16 to the line through 13 and 19.
                        float lipWidth = FileUtils.distanceToLine(landmarks[16], landmarks[13], landmarks[19]);
                        lipWidth *= 0.3f;

                        float leftLipScale = leftAngle2 / Math.max(Math.max(leftAngle2, rightAngle2), 1.0E-6f);
                        float rightLipScale = rightAngle2 / Math.max(Math.max(leftAngle2, rightAngle2), 1.0E-6f);
                        float leftMove;
                        float rightMove;
                        leftMove = lipWidth * leftLipScale;
                        rightMove = lipWidth * rightLipScale;

                        for (int i = 13; i <= 16; i++) {
                            float t = FileUtils.inverseLerp(13.0f, 19.0f, i);
                            float centerFactor = 1.0f - Math.abs((t - 0.5f) * 2.0f);
                            float interpolatedMove = FileUtils.lerp(leftMove, rightMove, t);
                            landmarks[i] = FileUtils.slideAlong(landmarks[i], landmarks[32], landmarks[0], -(float) Math.sqrt(centerFactor) * interpolatedMove * leftSlimStrength);
                        }
                    }

                    // Mode 4, right: points 25 down to 19 pass through slideBetween with 19 and
                    // 25, then points 17 to 19 take the lip move. Together the two sides cover 13
                    // to 19, with 16 only on the left and 17 only on the right.
                    if (rightSlimStrength != 0.0f) {
                        float[] rightDistances = new float[7];
                        float maxDist = 1.0E-6f;
                        for (int i = 7; i <= 13; i++) {
                            float dist = Math.max(FileUtils.angleAt(landmarks[32 - i], landmarks[25], landmarks[19]), 0.0f);
                            rightDistances[i - 7] = dist;
                            maxDist = Math.max(maxDist, dist);
                        }

                        float leftAngle = Math.max(FileUtils.angleAt(landmarks[46], landmarks[0], landmarks[16]), 0.0f);
                        float rightAngle = Math.max(FileUtils.angleAt(landmarks[46], landmarks[16], landmarks[32]), 0.0f);
                        float jawWidth = FileUtils.distance(landmarks[0], landmarks[32]) * 0.04f;

                        float rightScale = rightAngle / Math.max(Math.max(leftAngle, rightAngle), 1.0E-6f);

                        float slimFactor = rightSlimStrength > 0.0f ? 1.6f : 1.2f;
                        float maxMove = Math.min(jawWidth, maxDist * 0.5f) * rightScale;
                        maxMove *= slimFactor;
                        for (int i = 0; i < 7; i++) {
                            // rightIndex runs 25, 24 and so on down to 19 as i goes from 0 to 6.
                            int rightIndex = 32 - (i + 7);
                            float weight = rightDistances[i] / maxDist;
                            landmarks[rightIndex] = FileUtils.slideBetween(landmarks[rightIndex], landmarks[19], landmarks[25], weight * maxMove * rightSlimStrength);
                        }

                        float leftAngle2 = Math.max(FileUtils.angleAt(landmarks[46], landmarks[0], landmarks[16]), 0.0f);
                        float rightAngle2 = Math.max(FileUtils.angleAt(landmarks[46], landmarks[16], landmarks[32]), 0.0f);
                        float lipWidth = FileUtils.distanceToLine(landmarks[16], landmarks[13], landmarks[19]);
                        lipWidth *= 0.3f;

                        float leftLipScale = leftAngle2 / Math.max(Math.max(leftAngle2, rightAngle2), 1.0E-6f);
                        float rightLipScale = rightAngle2 / Math.max(Math.max(leftAngle2, rightAngle2), 1.0E-6f);

                        float leftMove3 = lipWidth * leftLipScale;
                        float rightMove3 = lipWidth * rightLipScale;

                        for (int i = 17; i <= 19; i++) {
                            // t still spans 13 to 19, so the falloff continues from the left loop
                            // and reaches 0 where t is 1.
                            float t = FileUtils.inverseLerp(13.0f, 19.0f, i);
                            float centerFactor = 1.0f - Math.abs((t - 0.5f) * 2.0f);
                            float interpolatedMove = FileUtils.lerp(leftMove3, rightMove3, t);
                            landmarks[i] = FileUtils.slideAlong(landmarks[i], landmarks[32], landmarks[0], -(float) Math.sqrt(centerFactor) * interpolatedMove * rightSlimStrength);
                        }
                    }
                    break;
            }

        }
    }

    // Maps a pixel position to normalized coordinates in [-1, 1] with y pointing up.
    public final PointF normalizePoint(PointF point, Size size) {
        // Half the width and height act as both the centre and the scale. For a 1080 by 1920 size,
        // (540, 0) maps to (0, 1) and (0, 1920) maps to (-1, -1). Points outside the image fall
        // outside [-1, 1], and a zero dimension divides by zero, giving NaN or Infinity.
        float centerX = (float) size.getWidth() / 2.0f;
        float centerY = (float) size.getHeight() / 2.0f;
        return new PointF((point.x - centerX) / centerX, (centerY - point.y) / centerY);
    }
}
