/*
 * Turns per-slot slider values into landmark edits for a face warp. setRatios copies values by
 * reshape type from a stats array into two-slot fields. pushToState recentres them around 0.5 and
 * writes the results as strengths into the shared FaceReshaper2 state and the FaceData mesh, and
 * setShapeType picks a shape mode and its strength. apply then reads those strengths, moves groups
 * of landmarks in place, runs the state's warp passes and stores normalized offsets. When the mesh
 * asks for it, apply also copies the landmarks into the mesh, adjusts them further and fills its
 * coordinate arrays. The setters must run before apply for their values to reach it.
 */
package app.face.reshape2;

import android.graphics.PointF;
import android.util.Size;
import app.face.reshape.ReshapeType;
import app.face.util.FileUtils;

public class FaceReshaper {

    /**
     * Each of these two-element arrays holds one value per slot, index 0 or 1; setRatios writes
     * them and pushToState reads them.
     */
    public float[] shave=new float[2];
    public float[] jawbone=new float[2];
    public float[] narrow=new float[2];
    public float[] chin=new float[2];
    public float[] cheekbone=new float[2];
    public float[] vShape=new float[2];
    public float[] hairline=new float[2];
    public float[] forehead=new float[2];
    public float[] slim=new float[2];
    public float[] eyeEnlarge=new float[2];
    public float[] eyeWidth=new float[2];
    public float[] eyeHeight=new float[2];
    public float[] eyeDistance=new float[2];
    public float[] eyeAngle=new float[2];
    public float[] eyePosition=new float[2];
    public float[] lipsSize=new float[2];
    public float[] lipsWidth=new float[2];
    public float[] lipsHeight=new float[2];
    public float[] lipsSmile=new float[2];
    public float[] lipsLower=new float[2];
    public float[] lipsUpper=new float[2];
    public float[] eyebrowThick=new float[2];
    public float[] eyebrowLift=new float[2];
    public float[] eyebrowShape=new float[2];
    public float[] eyebrowTilt=new float[2];
    public float[] eyebrowRaise=new float[2];
    public float[] eyebrowLength=new float[2];
    public float scale;
    /**
     * Shared reshape state: apply reads its landmarks, rotationAngle, strength arrays and
     * imageSize, while pushToState and setShapeType write into it.
     */
    public final FaceReshaper2 state=new FaceReshaper2();
    /**
     * Mesh output: pushToState writes its center values, and apply fills its points, coordinate
     * arrays and triangles when needsTransform returns true.
     */
    public final FaceData mesh=new FaceData();

    public FaceReshaper() {
    }


    /**
     * Runs in two independent phases. The first edits state.landmarks in place from the eye size,
     * corner, smile, forehead and lower-face strengths, then runs the warp passes and normalizes
     * the result into baseOffsets. The second, gated by mesh.needsTransform, builds the mesh from
     * copies of those landmarks.
     */
    public void apply() {
        FaceReshaper2 reshaper=state;
        PointF[] points =reshaper.landmarks;
        // Null or empty landmarks skip the edits, the warp passes and the baseOffsets update; the
        // mesh check below still runs.
        if(points!=null&&points.length>0) {
            float[] eyeSize = reshaper.eyeSizeStrength;
            float[] eyeCorner = reshaper.eyeCornerStrength;
            float[] smile = reshaper.smileStrength;
            float[] forehead = reshaper.foreheadStrength;
            float[] lowerFace = reshaper.lowerFaceStrength;
            // A zero strength leaves these points alone. The nine points split into a group of
            // four moved one way and a group of five moved the opposite way, with the outer
            // entries of each group at 80% of the full amount.
            if (eyeSize[0] != 0) {
                float strength = eyeSize[0];
                int[] indices = {34, 35, 36, 37, 64, 65, 66, 67, 33};
                // Negative strengths use the smaller 0.22 factor. Example: a 35–65 distance of 40
                // with strength 0.5 gives baseScale 12, so point 35 moves 12·0.5 = 6.
                float baseScale = FileUtils.distance(points[35], points[65]) * (strength <= 0.0f ? 0.22f : 0.3f);
                // The second group's amount is half of rightCheekWidth floored at zero, and it
                // can't exceed baseScale; a zero or negative width leaves that group where it is.
                float scale = Math.min(Math.max(FaceReshaper2.rightCheekWidth(points), 0f) * 0.5f, baseScale);
                float[] eyemouthSizes = {baseScale * 0.8f, baseScale * 1f, baseScale * 1f, baseScale * 0.8f, scale * 0.8f, scale * 1f, scale * 1f, scale * 0.8f, scale * 0.8f};
                // upper points move against the face's up direction
                for (int i = 0; i < 4; i++) {
                    int id = indices[i];
                    // dz carries the sign of strength, so a negative strength reverses the
                    // direction of both groups.
                    float dz = eyemouthSizes[i] * strength;
                    PointF point = points[id];
                    // The offset (sin θ·dz, −cos θ·dz) has length dz along the direction given by
                    // rotationAngle; at angle 0 it is (0, −dz), which lowers y.
                    PointF moved = new PointF(point.x + (float) (Math.sin(reshaper.rotationAngle) * dz), point.y - (float) (Math.cos(reshaper.rotationAngle) * dz));
                    // Adding the difference sets the point to moved in place, so the PointF
                    // already held in the array changes and the temporary is dropped.
                    point.x += moved.x - point.x;
                    point.y += moved.y - point.y;
                    points[id] = point;
                }
                // lower points move the opposite way
                for (int i = 4; i < indices.length; i++) {
                    int id = indices[i];
                    float dz = eyemouthSizes[i] * strength;
                    PointF point = points[id];
                    PointF moved = new PointF(point.x - (float) (Math.sin(reshaper.rotationAngle) * dz), point.y + (float) (Math.cos(reshaper.rotationAngle) * dz));
                    point.x += moved.x - point.x;
                    point.y += moved.y - point.y;
                    points[id] = point;
                }
            }
            // Same scheme for slot 1 on points 38–42 and 68–71, with the second group capped by
            // rightEyeWidth instead of rightCheekWidth.
            if (eyeSize[1] != 0) {
                float strength = eyeSize[1];
                int[] indices = {38, 39, 40, 41, 68, 69, 70, 71, 42};
                float baseScale = FileUtils.distance(points[40], points[70]) * (strength <= 0.0f ? 0.22f : 0.3f);
                float scale = Math.min(Math.max(FaceReshaper2.rightEyeWidth(points), 0f) * 0.5f, baseScale);
                float[] eyemouthSizes2 = {baseScale * 0.8f, baseScale * 1f, baseScale * 1f, baseScale * 0.8f, scale * 0.8f, scale * 1f, scale * 1f, scale * 0.8f, scale * 0.8f};
                for (int i = 0; i < 4; i++) {
                    int id = indices[i];
                    float dz = eyemouthSizes2[i] * strength;
                    PointF point = points[id];
                    PointF moved = new PointF(point.x + (float) (Math.sin(reshaper.rotationAngle) * dz), point.y - (float) (Math.cos(reshaper.rotationAngle) * dz));
                    point.x += moved.x - point.x;
                    point.y += moved.y - point.y;
                    points[id] = point;
                }
                for (int i = 4; i < indices.length; i++) {
                    int id = indices[i];
                    float dz = eyemouthSizes2[i] * strength;
                    PointF point = points[id];
                    PointF moved = new PointF(point.x - (float) (Math.sin(reshaper.rotationAngle) * dz), point.y + (float) (Math.cos(reshaper.rotationAngle) * dz));
                    point.x += moved.x - point.x;
                    point.y += moved.y - point.y;
                    points[id] = point;
                }
            }
            // Runs when either the corner or the smile strength is non-zero, and moves all nine
            // points by one shared vector.
            if (eyeCorner[0] != 0 || smile[0] != 0) {
                float strength = eyeCorner[0];
                float weight = smile[0];
                int[] indices = {33, 34, 35, 36, 37, 64, 65, 66, 67};
                float baseDistance = FileUtils.distance(points[65], points[72]) * 0.25f;
                float limit = Math.min(Math.max(FaceReshaper2.rightCheekWidth(points), 0f) * 0.4f, baseDistance);
                // Positive strengths scale baseDistance, negative ones scale the smaller limit, so
                // the negative reach is bounded by the cheek width.
                float distance = strength > 0 ? baseDistance * strength : limit * strength;
                float target = baseDistance * weight + distance;
                // Example: baseDistance 10, limit 6, strength 0.5 and weight 0.8 give distance 5
                // and target 13, clamped to 10; strength −1 with weight 0 gives −6, which stays.
                target = FileUtils.clamp(target, -limit, baseDistance);
                // The shared offset uses the same rotated direction as the size blocks, scaled by
                // target.
                PointF v1 = new PointF((float) (Math.sin(reshaper.rotationAngle) * target), -(float) (Math.cos(reshaper.rotationAngle) * target));
                for (int i : indices) {
                    points[i] = FileUtils.translate(points[i], v1);
                }
            }
            // Slot 1 repeats this on points 38–42 and 68–71, with the limit taken from
            // rightEyeWidth and each point moved in place instead of through FileUtils.translate.
            if (eyeCorner[1] != 0 || smile[1] != 0) {
                float strength = eyeCorner[1];
                float weight = smile[1];
                int[] indices = {38, 39, 40, 41, 42, 68, 69, 70, 71};
                float baseDistance = FileUtils.distance(points[70], points[75]) * 0.25f;
                float limit = Math.min(Math.max(FaceReshaper2.rightEyeWidth(points), 0f) * 0.4f, baseDistance);
                float distance = strength > 0 ? baseDistance * strength : limit * strength;
                // The smile term is added on this side too, as in the block for element
                // 0.
                float target = baseDistance * weight + distance;
                target = FileUtils.clamp(target, -limit, baseDistance);
                for (int i : indices) {
                    PointF point = points[i];
                    PointF moved = new PointF(point.x + (float) (Math.sin(reshaper.rotationAngle) * target), point.y - (float) (Math.cos(reshaper.rotationAngle) * target));
                    point.x += moved.x - point.x;
                    point.y += moved.y - point.y;
                    points[i] = point;
                }
            }

            // Shifts three pairs of points along the rotated direction, with pair weights 0.4 for
            // the middle pair and 0.3 and 0.2 for the outer ones.
            if (forehead[0] != 0f) {
                float strength = forehead[0];
                // For a positive strength all three pairs use one fixed length. A negative
                // strength sizes each pair from the signed area of a triangle with points 113–115,
                // floored at zero, so a triangle with negative signed area gives no movement.
                float strengthWeight = strength > 0 ? 1f : 0f;
                int[] indices = new int[]{34, 64, 35, 65, 36, 66};
                // Example: a 65–72 distance of 50 gives baseScale 40, so with strength 0.5 points
                // 35 and 65 move 40·0.4·0.5 = 8.
                float baseScale = 0.8f * FileUtils.distance(points[65], points[72]);
                float areaLeft = strengthWeight > 0f ? baseScale : Math.max(FileUtils.signedArea(points[64], points[113], points[114]), 0f);
                float areaCenter = strengthWeight > 0f ? baseScale : Math.max(FileUtils.signedArea(points[65], points[114], points[115]), 0f);
                float areaRight = strengthWeight > 0f ? baseScale : Math.max(FileUtils.signedArea(points[66], points[114], points[115]), 0f);
                float[] scales = new float[]{areaLeft * 0.3f, areaLeft * 0.3f, areaCenter * 0.4f, areaCenter * 0.4f, areaRight * 0.2f, areaRight * 0.2f};
                for (int idx = 0; idx < indices.length; idx++) {
                    int id = indices[idx];
                    float scale = scales[idx] * strength;
                    PointF point = points[id];
                    PointF translated = new PointF(point.x + (float) (Math.sin(reshaper.rotationAngle) * scale), point.y - (float) (Math.cos(reshaper.rotationAngle) * scale));
                    point.x += translated.x - point.x;
                    point.y += translated.y - point.y;
                    points[id] = point;
                }
            }

            // Slot 1 mirrors this on points 39–41 and 69–71, taking its triangle areas from points
            // 118–120.
            if (forehead[1] != 0f) {
                float strength = forehead[1];
                float weight = strength > 0 ? 1f : 0f;
                int[] indices = new int[]{41, 71, 40, 70, 39, 69};
                float distance = 0.8f * FileUtils.distance(points[70], points[75]);
                float areaLeft = weight > 0f ? distance : Math.max(FileUtils.signedArea(points[71], points[119], points[118]), 0f);
                float areaCenter = weight > 0f ? distance : Math.max(FileUtils.signedArea(points[70], points[120], points[119]), 0f);
                float areaRight = weight > 0f ? distance : Math.max(FileUtils.signedArea(points[69], points[120], points[119]), 0f);
                float[] scales = new float[]{areaLeft * 0.3f, areaLeft * 0.3f, areaCenter * 0.4f, areaCenter * 0.4f, areaRight * 0.2f, areaRight * 0.2f};
                for (int idx = 0; idx < indices.length; idx++) {
                    int id = indices[idx];
                    float scale = scales[idx] * strength;
                    PointF point = points[id];
                    PointF translated = new PointF(point.x + (float) (Math.sin(reshaper.rotationAngle) * scale), point.y - (float) (Math.cos(reshaper.rotationAngle) * scale));
                    point.x += translated.x - point.x;
                    point.y += translated.y - point.y;
                    points[id] = point;
                }
            }

            if (lowerFace[0] != 0f) {
                // The angle is the smaller of strength·10° and the cheek width ratio·10°, both in
                // radians; the 1e-6 floor keeps the division finite. Example: strength 0.5 and a
                // ratio of 1 give min(0.0873, 0.1745) = 0.0873. The ratio term can't be negative,
                // so a negative strength always wins the min.
                float leftRatio = Math.min(
                        (float) (lowerFace[0] * 10f / 180f * Math.PI),
                        (float) (Math.max(FaceReshaper2.rightCheekWidth(points), 0f) / Math.max(FaceReshaper2.leftCheekWidth(points), 1e-6f) * 10f / 180f * Math.PI)
                );
                PointF p32 = points[35];
                PointF p54 = points[65];
                float rightCheekMid = 0.5f;
                // The pivot starts at the midpoint of points 35 and 65.
                PointF m32_54 = FileUtils.lerp(p32, p54, rightCheekMid);
                float rightCheekTarget = 0.75f;
                PointF leftCheekCenter = m32_54;
                // For a positive angle the pivot moves 75% of the way toward the midpoint of
                // points 36 and 66; a zero or negative angle keeps the first midpoint.
                if (leftRatio > 0f) {
                    PointF m36_66 = FileUtils.lerp(points[36], points[66], rightCheekMid);
                    leftCheekCenter = FileUtils.lerp(leftCheekCenter, m36_66, rightCheekTarget);
                }
                int[] indices = {33, 34, 35, 36, 37, 64, 65, 66, 67};
                for (int id : indices) {
                    PointF pointToTranslate = points[id];
                    // Each point is passed to pullToward with the pivot and the angle, and the
                    // difference from the result is added to the stored PointF in place.
                    PointF translateAmount = FileUtils.pullToward(pointToTranslate, leftCheekCenter, leftRatio);

                    float dx = translateAmount.x - pointToTranslate.x;
                    float dy = translateAmount.y - pointToTranslate.y;

                    // 应用偏移
                    pointToTranslate.x += dx;
                    pointToTranslate.y += dy;
                    points[id] = pointToTranslate;
                }

            }

            if (lowerFace[1] != 0f) {
                // Slot 1 takes its ratio from the eye widths and its pivot from points 39/40 and
                // 69/70, and it hands pullToward −leftRatio, the opposite sign from slot 0.
                float leftRatio = Math.min(
                        (float) (lowerFace[1] * 10f / 180f * Math.PI),
                        (float) (Math.max(FaceReshaper2.rightEyeWidth(points), 0f) / Math.max(FaceReshaper2.leftEyeWidth(points), 1e-6f) * 10f / 180f * Math.PI)
                );
                PointF p40 = points[40];
                PointF p70 = points[70];
                float rightCheekMid = 0.5f;
                float rightCheekTarget = 0.75f;
                PointF leftCheekCenter = leftRatio > 0
                        ? FileUtils.lerp(FileUtils.lerp(p40, p70, rightCheekMid), FileUtils.lerp(points[39], points[69], rightCheekMid), rightCheekTarget)
                        : FileUtils.lerp(p40, p70, rightCheekMid);
                int[] indices = {38, 39, 40, 41, 42, 68, 69, 70, 71};
                for (int id : indices) {
                    PointF pointToTranslate = points[id];
                    PointF translateAmount = FileUtils.pullToward(pointToTranslate, leftCheekCenter, -leftRatio);

                    float dx = translateAmount.x - pointToTranslate.x;
                    float dy = translateAmount.y - pointToTranslate.y;

                    // 应用偏移
                    pointToTranslate.x += dx;
                    pointToTranslate.y += dy;
                    points[id] = pointToTranslate;
                }
            }

            // The four warp passes run in this order on the already edited landmarks, and each one
            // receives the same array.
            reshaper.warpLandmarks(reshaper.landmarks);
            reshaper.warpOuterContour(reshaper.landmarks);
            reshaper.warpFeatures(reshaper.landmarks);
            reshaper.warpByMode(reshaper.landmarks);
            // baseOffsets receives the normalized landmarks interleaved as x then y, so it needs
            // at least twice as many entries as there are landmarks.
            int index = 0;
            for (PointF point : reshaper.landmarks) {
                PointF n=reshaper.normalizePoint(point, reshaper.imageSize);
                reshaper.baseOffsets[index++]=n.x;
                reshaper.baseOffsets[index++]=n.y;
            }
        }

        // Gated only by needsTransform, not by the landmark check above, and reads
        // reshaper.landmarks as the first phase left them.
        if(mesh.needsTransform()){
            FaceData face=mesh;
            PointF[] pointsMesh=reshaper.landmarks;
            Size size = reshaper.imageSize;
            // The coordinate arrays are allocated with two entries per landmark only when null,
            // and are reused while they stay non-null.
            if(face.xCoords==null){
                face.xCoords=new float[pointsMesh.length*2];
            }
            if(face.yCoords==null){
                face.yCoords=new float[pointsMesh.length*2];
            }
            face.size=size;
            // The mesh points are fresh copies, so the edits below change the mesh without
            // touching reshaper.landmarks or baseOffsets.
            face.points=new PointF[pointsMesh.length];
            for(int copied=0;copied<pointsMesh.length;copied++){
                face.points[copied]=new PointF(pointsMesh[copied].x, pointsMesh[copied].y);
            }
            PointF[] pointsOfMesh=face.points;
            // Points 84–90 go through rotateOffset with half the 49–87 distance and the angle of
            // the vector from point 16 to point 43.
            float eyeDist1=FileUtils.distance(pointsOfMesh[49],pointsOfMesh[87])*0.5f;
            PointF dir=new PointF(pointsOfMesh[43].x-pointsOfMesh[16].x,pointsOfMesh[43].y-pointsOfMesh[16].y);
            float dirAngle=(float) Math.atan2(dir.y,dir.x);
            pointsOfMesh[84]=FileUtils.rotateOffset(pointsOfMesh[84],dirAngle,eyeDist1);
            pointsOfMesh[85]=FileUtils.rotateOffset(pointsOfMesh[85],dirAngle,eyeDist1);
            pointsOfMesh[86]=FileUtils.rotateOffset(pointsOfMesh[86],dirAngle,eyeDist1);
            pointsOfMesh[87]=FileUtils.rotateOffset(pointsOfMesh[87],dirAngle,eyeDist1);
            pointsOfMesh[88]=FileUtils.rotateOffset(pointsOfMesh[88],dirAngle,eyeDist1);
            pointsOfMesh[89]=FileUtils.rotateOffset(pointsOfMesh[89],dirAngle,eyeDist1);
            pointsOfMesh[90]=FileUtils.rotateOffset(pointsOfMesh[90],dirAngle,eyeDist1);
            int size1=face.points.length;
            // First pass: xCoords gets normalized positions and yCoords gets texture coordinates
            // with y flipped; e.g. (360, 320) in a 720×1280 image gives (0.5, 0.75).
            for (int i = 0; i < size1; i++) {
                PointF normalized =  face.normalizePoint(face.points[i],size);
                PointF texPoint =  face.points[i];
                texPoint = new PointF(texPoint.x/size.getWidth(),(size.getHeight()-texPoint.y)/size.getHeight());
                face.xCoords[i*2]=normalized.x;
                face.xCoords[i*2+1]=normalized.y;
                face.yCoords[i*2]=texPoint.x;
                face.yCoords[i*2+1]=texPoint.y;
            }
            // This is an array reference, so the mesh and the reshaper share the same triangle
            // indices.
            face.triangles=reshaper.triangleIndices;
            float angle=face.angle;
            // A non-negligible face.angle shifts points 84–103 together by 0.4·(p49 − p87)·angle.
            // Because yCoords was already filled, this shift reaches only xCoords, through the
            // final pass.
            if(Math.abs(angle)>1e-5f){
                int[] indices={84,85,86,87,88,89,90,91,92,93,94,95,96,97,98,99,100,101,102,103};
                float signed=angle;
                float offsetX=(float) ((pointsOfMesh[49].x-pointsOfMesh[87].x)*0.4)*signed;
                float offsetY=(float) ((pointsOfMesh[49].y-pointsOfMesh[87].y)*0.4)*signed;
                for(int t:indices){
                    PointF shifted=pointsOfMesh[t];
                    shifted.x+=offsetX;
                    shifted.y+=offsetY;
                    pointsOfMesh[t]=shifted;
                }
            }
            // center holds the two values that pushToState derives from eyebrowLength.
            float[] ratios=face.center;
            if(ratios[0]!=0){
                float ratio=ratios[0];
                int[] indices={112,33,34,64,35,65};
                float[] pointSize={0.3f,0.4f,0.3f,0.3f,0.2f,0.2f};
                // The step length clamps 0.8·d(33,158) into the range 0.1–0.3 of d(33,34).
                // Example: with d(33,34) = 100, a first term of 50 gives 30 and a first term of 4
                // gives 10.
                float maxDist=(float) Math.max(
                        Math.min(
                                FileUtils.distance(pointsOfMesh[33],pointsOfMesh[158])*0.8,
                                FileUtils.distance(pointsOfMesh[33],pointsOfMesh[34])*0.3
                        ),FileUtils.distance(pointsOfMesh[33],pointsOfMesh[34])*0.1
                );
                // cheekAngle is the negated angle of the line from point 33 to point 37.
                float cheekAngle=-(float) Math.atan2(pointsOfMesh[37].y-pointsOfMesh[33].y,pointsOfMesh[37].x-pointsOfMesh[33].x);
                for (int i = 0; i < indices.length; i++) {
                    int index=indices[i];
                    float dist=pointSize[i]*maxDist*ratio;
                    PointF point=pointsOfMesh[index];
                    // Points whose signed area with points 159 and 158 is negative are left
                    // unmoved.
                    if(FileUtils.signedArea(point,pointsOfMesh[159],pointsOfMesh[158])<0){
                        continue;
                    }
                    // nv is just (cos·dist, sin·dist); slot 0 subtracts its x and adds its y, and
                    // slot 1 below applies the opposite signs.
                    PointF newPoint=new PointF((float) Math.cos(cheekAngle)*dist+point.x,(float) Math.sin(cheekAngle)*dist+point.y);
                    PointF nv=new PointF(newPoint.x-point.x,newPoint.y-point.y);
                    point=pointsOfMesh[index];
                    point.x-=nv.x;
                    point.y+=nv.y;
                    pointsOfMesh[index]=point;
                }
            }
            if(ratios[1]!=0){
                float ratio=ratios[1];
                int[] indices={117,42,41,71,40,70};
                float[] pointSize={0.3f,0.4f,0.3f,0.3f,0.2f,0.2f};
                // Slot 1 sizes the step from point 42's distance to the line through points 32 and
                // 194, with the same clamp against d(42,41).
                float maxDist=(float) Math.max(
                        Math.min(
                                FileUtils.pointLineDistance(pointsOfMesh[42],pointsOfMesh[32],pointsOfMesh[194])*0.8,
                                FileUtils.distance(pointsOfMesh[42],pointsOfMesh[41])*0.3
                        ),FileUtils.distance(pointsOfMesh[42],pointsOfMesh[41])*0.1
                );
                float cheekAngle=-(float) Math.atan2(pointsOfMesh[42].y-pointsOfMesh[38].y,pointsOfMesh[42].x-pointsOfMesh[38].x);
                for (int i = 0; i < indices.length; i++) {
                    int index=indices[i];
                    float dist=pointSize[i]*maxDist*ratio;
                    PointF point=pointsOfMesh[index];
                    // Here the side test uses points 194 and 193.
                    if(FileUtils.signedArea(point,pointsOfMesh[194],pointsOfMesh[193])<0){
                        continue;
                    }
                    PointF newPoint=new PointF((float) Math.cos(cheekAngle)*dist+point.x,(float) Math.sin(cheekAngle)*dist+point.y);
                    PointF nv=new PointF(newPoint.x-point.x,newPoint.y-point.y);
                    point=pointsOfMesh[index];
                    point.x+=nv.x;
                    point.y-=nv.y;
                    pointsOfMesh[index]=point;
                }
            }
            // The final pass rewrites only xCoords from the adjusted mesh points. Positions
            // therefore include every shift, while yCoords keeps values computed before the angle
            // and center edits.
            int i=0;
            for(PointF p:pointsOfMesh){
                p = face.normalizePoint(p,face.size);
                face.xCoords[i*2]=p.x;
                face.xCoords[i*2+1]=p.y;
                i++;
            }
        }

    }


    /**
     * Copies one value per reshape type from stats, looked up by ReshapeType ordinal, into slot
     * index of the matching field. stats must cover every ordinal read here, and index must be 0
     * or 1 because each field has two entries. Shape-type entries are not read here; setShapeType
     * handles them.
     */
    public final void setRatios(int index, float[] stats) {
        shave[index]=stats[ReshapeType.RESHAPE_TYPE_FACE_SHAVE.ordinal()];
        jawbone[index]=stats[ReshapeType.RESHAPE_TYPE_FACE_JAWBONE.ordinal()];
        narrow[index]=stats[ReshapeType.RESHAPE_TYPE_FACE_NARROW.ordinal()];
        chin[index]=stats[ReshapeType.RESHAPE_TYPE_FACE_CHIN.ordinal()];
        cheekbone[index]=stats[ReshapeType.RESHAPE_TYPE_FACE_CHEEKBONE.ordinal()];
        vShape[index]=stats[ReshapeType.RESHAPE_TYPE_FACE_V.ordinal()];
        hairline[index]=stats[ReshapeType.RESHAPE_TYPE_FACE_HAIRLINE.ordinal()];
        forehead[index]=stats[ReshapeType.RESHAPE_TYPE_FACE_FOREHEAD.ordinal()];
        slim[index]=stats[ReshapeType.RESHAPE_TYPE_FACE_SLIM.ordinal()];
        eyeEnlarge[index]=stats[ReshapeType.RESHAPE_TYPE_EYE_ENLARGE.ordinal()];
        eyeWidth[index]=stats[ReshapeType.RESHAPE_TYPE_EYE_WIDTH.ordinal()];
        eyeHeight[index]=stats[ReshapeType.RESHAPE_TYPE_EYE_HEIGHT.ordinal()];
        eyeDistance[index]=stats[ReshapeType.RESHAPE_TYPE_EYE_DISTANCE.ordinal()];
        eyeAngle[index]=stats[ReshapeType.RESHAPE_TYPE_EYE_ANGLE.ordinal()];
        eyePosition[index]=stats[ReshapeType.RESHAPE_TYPE_EYE_POSITION.ordinal()];
        lipsSize[index]=stats[ReshapeType.RESHAPE_TYPE_LIPS_SIZE.ordinal()];
        lipsWidth[index]=stats[ReshapeType.RESHAPE_TYPE_LIPS_WIDTH.ordinal()];
        lipsHeight[index]=stats[ReshapeType.RESHAPE_TYPE_LIPS_HEIGHT.ordinal()];
        lipsSmile[index]=stats[ReshapeType.RESHAPE_TYPE_LIPS_SMILE.ordinal()];
        lipsLower[index]=stats[ReshapeType.RESHAPE_TYPE_LIPS_LOWER.ordinal()];
        lipsUpper[index]=stats[ReshapeType.RESHAPE_TYPE_LIPS_UPPER.ordinal()];
        eyebrowThick[index]=stats[ReshapeType.RESHAPE_TYPE_EYEBROW_THICK.ordinal()];
        eyebrowLift[index]=stats[ReshapeType.RESHAPE_TYPE_EYEBROW_LIFT.ordinal()];
        eyebrowShape[index]=stats[ReshapeType.RESHAPE_TYPE_EYEBROW_SHAPE.ordinal()];
        eyebrowTilt[index]=stats[ReshapeType.RESHAPE_TYPE_EYEBROW_TILT.ordinal()];
        eyebrowRaise[index]=stats[ReshapeType.RESHAPE_TYPE_EYEBROW_RAISE.ordinal()];
        eyebrowLength[index]=stats[ReshapeType.RESHAPE_TYPE_EYEBROW_LENGTH.ordinal()];



    }

    /**
     * Turns the stored slot values into strengths on state and the mesh center: (v − 0.5)·2 maps
     * 0, 0.5 and 1 to −1, 0 and 1. The first line uses a factor of 1, so shave only spans −0.5 to
     * 0.5. Fields pair with state arrays exactly as written, and apply reads those arrays, so
     * setRatios must fill the slot first.
     */
    public final void pushToState(int index) {
        state.noseBridgeStrength[index]=(shave[index]-0.5f)*1;
        state.mouthCornerStrength[index]=(jawbone[index]-0.5f)*2;
        state.chinLengthStrength[index]=(narrow[index]-0.5f)*2;
        state.jawLineStrength[index]=(chin[index]-0.5f)*2;
        state.cheekStrength[index]=(cheekbone[index]-0.5f)*2;
        state.eyeStrength[index]=(vShape[index]-0.5f)*2;
        state.browStrength[index]=(hairline[index]-0.5f)*2;
        state.lipStrength[index]=(forehead[index]-0.5f)*2;
        state.teethStrength[index]=(slim[index]-0.5f)*2;
        state.noseSlimStrength[index]=(lipsSize[index]-0.5f)*2;
        state.chinSlimStrength[index]=(lipsWidth[index]-0.5f)*2;
        state.browLiftStrength[index]=(lipsHeight[index]-0.5f)*2;
        state.mouthWidthStrength[index]=(lipsSmile[index]-0.5f)*2;
        state.lipFullnessStrength[index]=(lipsLower[index]-0.5f)*2;
        state.noseWingStrength[index]=(lipsUpper[index]-0.5f)*2;
        state.cheekSlimStrength[index]=(eyeEnlarge[index]-0.5f)*2;
        state.cheekLiftStrength[index]=(eyeHeight[index]-0.5f)*2;
        state.eyeEnlargeStrength[index]=(eyeDistance[index]-0.5f)*2;
        state.eyeTiltStrength[index]=(eyeAngle[index]-0.5f)*2;
        state.jawShapeStrength[index]=(eyePosition[index]-0.5f)*2;
        state.eyeSizeStrength[index]=(eyebrowThick[index]-0.5f)*2;
        state.eyeCornerStrength[index]=(eyebrowLift[index]-0.5f)*2;
        state.foreheadStrength[index]=(eyebrowShape[index]-0.5f)*2;
        state.lowerFaceStrength[index]=(eyebrowTilt[index]-0.5f)*2;
        state.smileStrength[index]=(eyebrowRaise[index]-0.5f)*2;
        // eyebrowLength feeds mesh.center, which drives the center edits in the mesh phase of
        // apply.
        mesh.center[index]=(eyebrowLength[index]-0.5f)*2;


    }


    /**
     * Maps a shape-type ordinal to mode 0–4 in the order natural, oval, rectangle, round, jawline,
     * and stores that mode plus a strength from stats[stat] scaled as in pushToState. Any other
     * stat returns before state is touched, but stats[stat] is read first, so stat must be a valid
     * index.
     */
    public final void setShapeType(int stat,int index,float[] stats) {
        float ratio = stats[stat];
        int shapeIndex;
        if (stat == ReshapeType.RESHAPE_TYPE_SHAPE_NATURAL.ordinal()) {
            shapeIndex = 0;
        } else if (stat == ReshapeType.RESHAPE_TYPE_SHAPE_OVAL.ordinal()) {
            shapeIndex = 1;
        } else if (stat == ReshapeType.RESHAPE_TYPE_SHAPE_RECTANGLE.ordinal()) {
            shapeIndex = 2;
        } else if (stat == ReshapeType.RESHAPE_TYPE_SHAPE_ROUND.ordinal()) {
            shapeIndex = 3;
        } else if (stat == ReshapeType.RESHAPE_TYPE_SHAPE_JAWLINE.ordinal()) {
            shapeIndex = 4;
        }else {
            return;
        }
        // mode is a single shared value, so a call for either slot sets the mode for both.
        state.mode=shapeIndex;
        state.slimStrength[index]=(ratio-0.5f)*2;

    }

}
