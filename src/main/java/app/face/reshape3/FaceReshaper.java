/*
 * Loads an image scaled to a fixed size, detects face landmarks and renders a reshaped face
 * through a triangle mesh on OpenGL ES. loadImage decodes and uploads the image and stores the
 * detected values in the shared ImageUtils.landmarks, converted to the -1..1 GL range with y
 * flipped. renderReshaped reads that array and the shared ImageUtils.reshapeState. It draws the
 * source texture into an offscreen frame buffer, builds a 199-vertex mesh from the 106 landmarks
 * plus derived, border, arc and ROI points, applies the reshape values and returns the texture
 * from FaceRenderer.renderFace. renderReshaped and release call GLES20 directly, so they need a
 * current GL context on the calling thread.
 */
package app.face.reshape3;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.util.Size;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.R;

import app.assets.GlUtil;
import common.helper.BitmapToRawWriter;
import app.face.util.FileUtils;
import app.edit.util.ImageUtils;
import app.vision.face.FaceDetectHelper;
import app.face.render.FrameBufferCache;
import app.face.reshape.ReshapeType;
import app.face.reshape2.FaceMesh;
import app.face.reshape2.FaceMeshTable;
import app.face.reshape2.FaceRenderer;
import app.face.reshape2.FaceReshaper2;
import app.geometry.Rect;
import app.gl.filter.FrameSize;
import app.gl.filter.FrameTexture;
import app.gl.filter2.FrameBuffer;
import app.gl.program.ImageShaderProgram;
import app.gl.util.TextureUtils;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

public class FaceReshaper {

    /**
     * Output size in pixels: loaded bitmaps are scaled to it, and the frame buffer, renderer and
     * mesh all use it.
     */
    public int width;
    public int height;
    /**
     * Set to the shared ImageUtils.landmarks array reference on each renderReshaped call.
     */
    public float[] landmarks;
    public String imagePath;
    public ReshapeState reshapeState;
    public ImageShaderProgram shaderProgram;
    public FrameBuffer frameBuffer;
    public FaceRenderer renderer;
    /**
     * -1 means no texture is loaded; renderReshaped returns this value unchanged when it cannot
     * build the mesh.
     */
    public int textureId = -1;

    public FaceReshaper(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Replaces the current texture with the image at imagePath and refreshes the shared landmarks
     * when a face is found.
     */
    public void loadImage(String imagePath) {
        // The old texture is deleted first, so a failed decode leaves textureId at -1 rather than
        // the previous image.
        ImageUtils.deleteTexture(textureId);
        textureId = -1;

        this.imagePath = imagePath;

        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            return;
        }
        // Scaled without filtering to exactly width x height, so detected pixel coordinates match
        // the frame size; the original is recycled only when a new bitmap was made.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        if (scaledBitmap != bitmap) ImageUtils.recycle(bitmap);
        bitmap = scaledBitmap;

        float[] landmarks = FaceDetectHelper.instance.detectLandmark(bitmap);
        textureId = TextureUtils.loadTexture(bitmap, true);

        // Fewer than two values means no face was found: ImageUtils.landmarks is left as an
        // earlier load stored it, and the toast appears only when that is missing or too short as
        // well.
        if (landmarks.length < 2) {
            landmarks = ImageUtils.landmarks;
            if (landmarks == null || landmarks.length < 2) {
                ToastUtil.showToast(R.string.no_face_landmarks);
            }
        } else {
            // The detected array becomes the shared ImageUtils.landmarks and is converted in
            // place, so renderReshaped reads GL-range values.
            landmarks = ImageUtils.landmarks = landmarks;
            int w = width, h = height;
            // pixel coordinates to GL space, y flipped
            for (int i = 1; i <= landmarks.length / 2; i++) {
                // Index 0 is skipped; pair i sits at (2i-1, 2i), odd index x and even index y, and
                // the four rect values after index 0 are converted too. E.g. h = 200, y = 50 gives
                // 150/200*2-1 = 0.5; w = 100, x = 25 gives -0.5.
                landmarks[i * 2] = (h - landmarks[i * 2]) / h * 2 - 1;
                landmarks[i * 2 - 1] = landmarks[i * 2 - 1] / w * 2 - 1;
            }
        }
    }

    /**
     * Needs at least 217 shared values (one leading value, 4 rect values, 106 x,y pairs),
     * otherwise textureId comes back unchanged.
     */
    public int renderReshaped() {
        // GL objects are created on first use and reused; release nulls renderer and shaderProgram
        // so they are rebuilt here.
        if (frameBuffer == null) {
            frameBuffer = new FrameBuffer();
        }
        if (renderer == null) renderer = new FaceRenderer(App.context, new FrameSize(width, height));
        if (shaderProgram == null) {
            shaderProgram = new ImageShaderProgram();
        }

        float[] landmarks = new float[212];
        float[] faceRect = new float[4];
        float[] allLandmarks = this.landmarks = ImageUtils.landmarks;
        reshapeState = ImageUtils.reshapeState;

        if (allLandmarks == null || allLandmarks.length < 2) return textureId;

        // the face rect follows the first value, then 106 landmark points
        boolean ok;
        if (1 + 4 + 106 * 2 > allLandmarks.length) {
            ok = false;
        } else {
            System.arraycopy(allLandmarks, 1, faceRect, 0, 4);
            System.arraycopy(allLandmarks, 1 + 4, landmarks, 0, 106 * 2);
            ok = true;
        }
        if (!ok) { return textureId; }

        // draw the source texture into the frame buffer
        frameBuffer.init(width, height);
        GLES20.glViewport(0, 0, width, height);
        ImageShaderProgram program = shaderProgram;
        int sourceTexture = textureId;
        float[] textureMatrix = GlUtil.textureMatrix;
        float[] vertexMatrix = GlUtil.identityMatrix;
        // Falls back to the identity matrix when no shared texture matrix is set.
        float[] texMatrix = textureMatrix == null ? vertexMatrix : textureMatrix;
        float[] clearColor = program.clearColor;
        GLES20.glClearColor(clearColor[0], clearColor[1], clearColor[2], clearColor[3]);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(program.programId);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, sourceTexture);
        GLES20.glUniform1i(program.textureLocation, 0);
        GLES20.glUniformMatrix4fv(program.vertexMatrixLocation, 1, false, vertexMatrix, 0);
        GLES20.glUniformMatrix4fv(program.textureMatrixLocation, 1, false, texMatrix, 0);
        GLES20.glEnableVertexAttribArray(program.positionLocation);
        // Stride 8 bytes is two floats per vertex; the four strip vertices drawn below cover the
        // whole quad.
        GLES20.glVertexAttribPointer(program.positionLocation, 2, GLES20.GL_FLOAT, false, 8, program.vertexBuffer);
        GLES20.glEnableVertexAttribArray(program.texCoordLocation);
        GLES20.glVertexAttribPointer(program.texCoordLocation, 2, GLES20.GL_FLOAT, false, 8, program.texCoordBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(program.positionLocation);
        BitmapToRawWriter.resetDrawState(program.texCoordLocation, GLES20.GL_TEXTURE_2D, 0, 0);
        // unbind yields the texture holding the drawn copy, which renderFace receives at the end.
        int frameTexture = frameBuffer.unbind();

        FaceRenderer faceRenderer = renderer;
        float[] rectSource = faceRect;
        int width = this.width;
        int height = this.height;
        ReshapeState state = reshapeState;
        float[] valuesX = state.valuesX;
        float[] valuesY = state.valuesY;

        // landmarks in texture space
        faceRenderer.landmarks = new float[212];
        for (int i = 0; i < 106; i++) {
            // 1-(1-y)/2 reduces to (y+1)/2, so neither axis is flipped here: (-0.5, 0.5) becomes
            // (0.25, 0.75).
            faceRenderer.landmarks[i * 2] = (landmarks[i * 2] + 1) / 2;
            faceRenderer.landmarks[i * 2 + 1] = 1 - (1 - landmarks[i * 2 + 1]) / 2;
        }
        int length = faceRenderer.landmarks.length;
        // landmarks in pixels
        float[] pixels = new float[length];
        for (int i = 0; i < faceRenderer.landmarks.length / 2; i++) {
            // Pixel coordinates with y flipped back to top-down, undoing loadImage: x -0.5 at
            // width 100 gives 25, y 0.5 at height 200 gives 50.
            pixels[i * 2] = (landmarks[i * 2] + 1) * width / 2;
            pixels[i * 2 + 1] = (1 - landmarks[i * 2 + 1]) * height / 2;
        }

        float fw = width;
        float fh = height;
        // p1 and p2 map points 104 and 105 to pixel scale without a y flip.
        PointF p1 = new PointF((landmarks[104 * 2] * 0.5f + 0.5f) * fw, (landmarks[104 * 2 + 1] * 0.5f + 0.5f) * fh);
        PointF p2 = new PointF((landmarks[105 * 2] * 0.5f + 0.5f) * fw, (landmarks[105 * 2 + 1] * 0.5f + 0.5f) * fh);
        // Converted to degrees and straight back, so angle is the atan2 result in radians; it
        // becomes mesh.angle.
        float angle = (float) ((float) (Math.atan2(p2.y - p1.y, p2.x - p1.x) / Math.PI * 180.0) * Math.PI / 180.0);

        float[] points = new float[212];
        for (int i = 0; i < 106; i++) {
            points[i * 2] = (landmarks[i * 2] + 1) / 2;
            points[i * 2 + 1] = (1 - landmarks[i * 2 + 1]) / 2;
            points[i * 2] *= fw;
            points[i * 2 + 1] *= fh;
        }

        // Draws each landmark as a red 10-pixel point onto an offscreen bitmap.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setStrokeWidth(10);
        paint.setColor(Color.RED);
        for (int i = 0; i < 106; i++) {
            canvas.drawPoint(points[i * 2], points[i * 2 + 1], paint);
        }

        // The rect values are mapped from -1..1 to pixels with no y flip, unlike the pixels array.
        float left = (rectSource[0] * 0.5f + 0.5f) * fw,
                top = (rectSource[1] * 0.5f + 0.5f) * fh,
                right = (rectSource[2] * 0.5f + 0.5f) * fw,
                bottom = (rectSource[3] * 0.5f + 0.5f) * fh;
        faceRenderer.faceRect = new RectF(left, top, right, bottom);

        FaceReshaper2 reshaper = faceRenderer.detection;
        // pointCount is 106, fixed by the 212-float landmark array.
        int pointCount = length / 2;
        PointF[] facePoints = new PointF[pointCount];
        for (int i = 0; i < pointCount; i++) {
            facePoints[i] = new PointF(pixels[i * 2], pixels[i * 2 + 1]);
        }
        // Minimums start at the far image edges and maximums at zero; the arc points below can
        // widen the box further.
        float maxY = 0;
        float maxX = 0;
        float minY = fh;
        float minX = fw;
        for (int i = 0; i < pointCount; i++) {
            minX = Math.min(minX, facePoints[i].x);
            maxX = Math.max(maxX, facePoints[i].x);
            minY = Math.min(minY, facePoints[i].y);
            maxY = Math.max(maxY, facePoints[i].y);
        }

        float scale = 1;
        // Point 16 anchors the arc; scale is 1, so the products leave the pixel values as they
        // are.
        double anchorX = pixels[32] * scale;
        double anchorY = pixels[33] * scale;
        double eps = 5.0f;
        // The span runs from points 0 and 33 to points 32 and 42, widened by eps = 5 pixels in x;
        // endY takes the smaller y of points 32 and 42 minus eps.
        double startX = Math.min((double) (pixels[0] * scale), (double) (pixels[66] * scale)) - eps;
        double startY = Math.min((double) (pixels[1] * scale), pixels[67] * scale) - eps;
        double endX = Math.max((double) (pixels[64] * scale), pixels[84] * scale) + eps;
        double endY = Math.min((double) (pixels[65] * scale), (double) (pixels[85] * scale)) - eps;
        float step = 5;
        double regionCenterX = (startX + endX) * 0.5;
        double regionCenterY = (startY + endY) * 0.5;
        double dx = endX - startX;
        double dy = endY - startY;
        // The span's direction in whole degrees, 0 when start and end coincide.
        int rotation = dy == 0.0 && dx == 0.0 ? 0 : (int) Math.round(Math.atan2(dy, dx) * 180.0 / Math.PI);
        double radiusScale = 1.0f;
        // radiusX is half the span length; radiusY is 3/7 of the distance from the span centre to
        // the anchor. E.g. a 200-pixel span and a 70-pixel offset give radii 100 and 30.
        double radiusX = Math.sqrt(dy * dy + dx * dx) / 2.0 * radiusScale;
        double offsetX = regionCenterX - anchorX;
        double offsetY = regionCenterY - anchorY;
        double radiusY = Math.sqrt(offsetY * offsetY + offsetX * offsetX) * 3.0 / 7.0 * radiusScale;
        Matrix matrix = new Matrix();
        float cx = (float) regionCenterX;
        float cy = (float) regionCenterY;
        // Translate, then rotate about the centre, so arc points built around the origin land
        // centred on the span and turned by rotation.
        matrix.postTranslate(cx, cy);
        matrix.postRotate(rotation, cx, cy);

        // half ellipse around the region centre, one point per step degrees
        int arcCount = (int) (180.0f / step) + 1;
        int arcLength = arcCount * 2;
        float[] arc = new float[arcLength];
        // bulge is 0, so offset is always 0 and the arc is a plain half ellipse.
        float bulge = (float) (0.0f * radiusY);
        int degree = 0;
        for (int i = 0; i < arcCount; i++) {
            float offset = (float) (Math.pow((float) Math.abs(i - arcCount / 2) / arcCount, 2.0) * bulge);
            double radians = (degree + 180) * Math.PI / 180.0;
            arc[i * 2] = (float) (Math.cos(radians) * radiusX);
            arc[i * 2 + 1] = (float) (Math.sin(radians) * radiusY) - offset;
            degree = (int) (degree + step);
        }
        // mapPoints transforms the array in place.
        matrix.mapPoints(arc);
        int arcPoints = (int) (arcLength / 2.0f);
        for (int i = 0; i < arcPoints; i++) {
            minX = Math.min(minX, arc[i * 2]);
            maxX = Math.max(maxX, arc[i * 2]);
            minY = Math.min(minY, arc[i * 2 + 1]);
            maxY = Math.max(maxY, arc[i * 2 + 1]);
        }
        // Each side is padded by a fifth of the extent, truncated: a 203-pixel width gives 40.
        int padX = (int) (Math.abs(maxX - minX) / 5.0f);
        int padY = (int) (Math.abs(maxY - minY) / 5.0f);
        float boxLeft = minX - padX;
        float boxTop = minY - padY;
        float boxRight = maxX + padX;
        float boxBottom = maxY + padY;

        // FileUtils.lerp at 0.5 between contour points 3, 5, 7 and point 82, and between 29, 27,
        // 25 and point 83.
        PointF p3 = FileUtils.lerp(facePoints[3], facePoints[82], 0.5f),
                p5 = FileUtils.lerp(facePoints[5], facePoints[82], 0.5f),
                p7 = FileUtils.lerp(facePoints[7], facePoints[82], 0.5f),
                p29 = FileUtils.lerp(facePoints[29], facePoints[83], 0.5f),
                p27 = FileUtils.lerp(facePoints[27], facePoints[83], 0.5f),
                p25 = FileUtils.lerp(facePoints[25], facePoints[83], 0.5f);

        float spanFactor = 0.55f;
        // d1 and d2 are 0.55 of the distances from point 104 to 55 and from 105 to 58; each is
        // passed with 0.8 to interpolateEdge for its group of five points.
        float d1 = FileUtils.distance(facePoints[104], facePoints[55]) * spanFactor;
        PointF p52 = BitmapToRawWriter.interpolateEdge(facePoints[52], facePoints[33], 0.8f, d1, facePoints[52], facePoints[33]);
        PointF p53 = BitmapToRawWriter.interpolateEdge(facePoints[53], facePoints[64], 0.8f, d1, facePoints[53], facePoints[64]);
        PointF p72 = BitmapToRawWriter.interpolateEdge(facePoints[72], facePoints[65], 0.8f, d1, facePoints[72], facePoints[65]);
        PointF p54 = BitmapToRawWriter.interpolateEdge(facePoints[54], facePoints[66], 0.8f, d1, facePoints[54], facePoints[66]);
        PointF p55 = BitmapToRawWriter.interpolateEdge(facePoints[55], facePoints[67], 0.8f, d1, facePoints[55], facePoints[67]);
        float d2 = FileUtils.distance(facePoints[105], facePoints[58]) * spanFactor;
        PointF p61 = BitmapToRawWriter.interpolateEdge(facePoints[61], facePoints[42], 0.8f, d2, facePoints[61], facePoints[42]);
        PointF p60 = BitmapToRawWriter.interpolateEdge(facePoints[60], facePoints[71], 0.8f, d2, facePoints[60], facePoints[71]);
        PointF p75 = BitmapToRawWriter.interpolateEdge(facePoints[75], facePoints[70], 0.8f, d2, facePoints[75], facePoints[70]);
        PointF p59 = BitmapToRawWriter.interpolateEdge(facePoints[59], facePoints[69], 0.8f, d2, facePoints[59], facePoints[69]);
        PointF p58 = BitmapToRawWriter.interpolateEdge(facePoints[58], facePoints[68], 0.8f, d2, facePoints[58], facePoints[68]);

        float centerX = (boxLeft + boxRight) / 2;
        float centerY = (boxTop + boxBottom) / 2;
        PointF center = new PointF(centerX, centerY);
        // boxAngle, in radians, is the direction from point 0 to point 32; box corners and ROI
        // points are turned by it about the box centre.
        float boxAngle = (float) Math.atan2(facePoints[32].y - facePoints[0].y, facePoints[32].x - facePoints[0].x);

        PointF[] borderPoints = new PointF[32];
        PointF pTopLeft = new PointF(boxLeft, boxTop),
                pTopRight = new PointF(boxRight, boxTop),
                pBottomLeft = new PointF(boxLeft, boxBottom),
                pBottomRight = new PointF(boxRight, boxBottom);

        pTopLeft = FileUtils.rotateAround(pTopLeft, center, boxAngle);
        pTopRight = FileUtils.rotateAround(pTopRight, center, boxAngle);
        pBottomLeft = FileUtils.rotateAround(pBottomLeft, center, boxAngle);
        pBottomRight = FileUtils.rotateAround(pBottomRight, center, boxAngle);

        float halfWidth = (boxRight - boxLeft) * 0.5f;
        float halfHeight = (boxBottom - boxTop) * 0.5f;
        // Each edge midpoint pushed out by half the box size lies a full width or height from the
        // centre: a 200 x 100 box puts the left one 200 pixels left of centre.
        PointF pTopCenter = new PointF(centerX, boxTop - halfHeight);
        PointF pBottomCenter = new PointF(centerX, boxBottom + halfHeight);
        PointF pLeftCenter = new PointF(boxLeft - halfWidth, centerY);
        PointF pRightCenter = new PointF(boxRight + halfWidth, centerY);

        // ROI points
        pLeftCenter = FileUtils.rotateAround(pLeftCenter, center, boxAngle);
        pRightCenter = FileUtils.rotateAround(pRightCenter, center, boxAngle);
        pTopCenter = FileUtils.rotateAround(pTopCenter, center, boxAngle);
        pBottomCenter = FileUtils.rotateAround(pBottomCenter, center, boxAngle);
        Rect bounds = new Rect(0, 0, width, height);
        // The order left, right, top, bottom fixes these as the last four mesh vertices.
        PointF[] roiPoints = {
                FileUtils.clampToBounds(pLeftCenter, bounds),
                FileUtils.clampToBounds(pRightCenter, bounds),
                FileUtils.clampToBounds(pTopCenter, bounds),
                FileUtils.clampToBounds(pBottomCenter, bounds)
        };

        // 8 points along each edge of the rotated box
        for (int i = 0; i < 8; i++) {
            // t runs 0 to 7/8, so each edge's end corner is left to the next edge's start and
            // every corner appears once; entries interleave top, right, bottom, left for each t.
            int idx = i * 4;
            PointF from = new PointF(pTopLeft.x, pTopLeft.y);
            PointF to = new PointF(pTopRight.x, pTopRight.y);
            float t = i / 8.0f;
            borderPoints[idx] = FileUtils.lerp(from, to, t);
            borderPoints[idx + 1] = FileUtils.lerp(pTopRight, pBottomRight, t);
            borderPoints[idx + 2] = FileUtils.lerp(pBottomRight, pBottomLeft, t);
            borderPoints[idx + 3] = FileUtils.lerp(pBottomLeft, pTopLeft, t);
        }

        ArrayList<PointF> newPoints = new ArrayList<>(32);
        // This order fixes vertex numbers 106..157 used by FaceMeshTable.triangles: 16 derived
        // points, 32 border points, then the image corners top-left, top-right, bottom-left,
        // bottom-right.
        newPoints.addAll(Arrays.asList(p3, p5, p7, p29, p27, p25, p52, p53, p72, p54, p55, p61, p60, p75, p59, p58));
        newPoints.addAll(Arrays.asList(borderPoints));
        newPoints.add(new PointF());
        newPoints.add(new PointF(fw, 0.0f));
        newPoints.add(new PointF(0.0f, fh));
        newPoints.add(new PointF(fw, fh));

        int totalPoints = newPoints.size() + pointCount;
        PointF[] allPoints = new PointF[totalPoints];
        System.arraycopy(facePoints, 0, allPoints, 0, pointCount);
        for (int i = 0; i < newPoints.size(); i++) {
            allPoints[pointCount + i] = newPoints.get(i);
        }

        // vertex layout: all points, then the arc, then the ROI points
        int pointsLength = totalPoints * 2;
        // With 158 points: 316 floats, the arc ends at 390, the ROI points at 398, giving 199
        // vertices.
        int arcEnd = pointsLength + arcLength;
        int vertexLength = arcEnd + 8;
        float[] vertCoord = new float[vertexLength];
        for (int i = 0; i < totalPoints; i++) {
            vertCoord[i * 2] = allPoints[i].x;
            vertCoord[i * 2 + 1] = allPoints[i].y;
        }
        float[] roiCoord = new float[8];
        for (int i = 0; i < 4; i++) {
            roiCoord[i * 2] = roiPoints[i].x;
            roiCoord[i * 2 + 1] = roiPoints[i].y;
        }
        System.arraycopy(arc, 0, vertCoord, pointsLength, arcLength);
        System.arraycopy(roiCoord, 0, vertCoord, arcEnd, 8);

        short[] triangles = FaceMeshTable.triangles;
        FaceMesh mesh = reshaper.mesh;
        // The mesh arrays are allocated once and reused on later calls, so their length comes from
        // the first render.
        if (mesh.vertices == null) {
            mesh.vertices = new float[vertexLength];
        }
        if (mesh.texCoords == null) {
            mesh.texCoords = new float[vertexLength];
        }
        mesh.size = new Size(width, height);
        mesh.angle = angle;
        int vertexCount = vertexLength / 2;
        mesh.points = new PointF[vertexCount];
        for (int i = 0; i < vertexCount; i++) {
            int xIndex = i * 2;
            int yIndex = xIndex + 1;
            PointF point = new PointF(vertCoord[xIndex], vertCoord[yIndex]);
            mesh.points[i] = point;
            PointF glPoint = mesh.toGlCoord(point, mesh.size);
            Size size = mesh.size;
            // Texture coordinates flip y: point (25, 50) in a 100 x 200 frame gives (0.25, 0.75).
            PointF texPoint = new PointF(point.x / size.getWidth(), (size.getHeight() - point.y) / size.getHeight());
            mesh.vertices[xIndex] = glPoint.x;
            mesh.vertices[yIndex] = glPoint.y;
            mesh.texCoords[xIndex] = texPoint.x;
            mesh.texCoords[yIndex] = texPoint.y;
        }
        reshaper.mesh.indices = triangles;

        // Values are applied only when both arrays exist; the philtrum intensity maps ratio 0..1
        // to -1..1, so 0.5 gives 0 and 0.75 gives 0.5.
        if (valuesX != null && valuesY != null) {
            reshaper.updateRatios(43, 0, valuesX);
            reshaper.updateRatios(43, 1, valuesY);
            reshaper.updateParams(0, valuesX);
            reshaper.updateParams(1, valuesY);
            reshaper.philtrumRatio = valuesX[ReshapeType.RESHAPE_TYPE_NOSE_PHILTRUM.ordinal()];
            reshaper.applyParams(0);
            reshaper.applyParams(1);
            reshaper.philtrumFilter.intensity = (reshaper.philtrumRatio - 0.5f) * 2.0f;
        }
        // apply runs even without values, using the mesh just built.
        faceRenderer.detection.apply();

        return renderer.renderFace(frameTexture, reshapeState.valuesX, reshapeState.valuesY);
    }

    /**
     * Frees the renderer's pooled and held frame textures, the shader program and the source
     * texture; the next render rebuilds renderer and program, but textureId stays -1 until
     * loadImage runs again.
     */
    public void release() {
        FaceRenderer faceRenderer = renderer;
        if (faceRenderer != null) {
            FrameBufferCache cache = faceRenderer.cache;
            // Each pooled texture is released before its list is cleared, then the pools and their
            // keys are emptied.
            for (LinkedList<FrameTexture> list : cache.pools) {
                for (FrameTexture frame : list) {
                    frame.release();
                }
                list.clear();
            }
            cache.pools.clear();
            cache.poolKeys.clear();
            FrameTexture sourceFrame = faceRenderer.sourceFrame;
            if (sourceFrame != null) {
                sourceFrame.release();
                faceRenderer.sourceFrame = null;
            }
            FrameTexture resultFrame = faceRenderer.resultFrame;
            if (resultFrame != null) {
                resultFrame.release();
                faceRenderer.resultFrame = null;
            }
            renderer = null;
        }
        ImageShaderProgram program = shaderProgram;
        if (program != null) {
            int programId = program.programId;
            // -1 marks a program already deleted, so a second release skips glDeleteProgram.
            if (programId != -1) {
                GLES20.glDeleteProgram(programId);
                program.programId = -1;
            }
            shaderProgram = null;
        }
        ImageUtils.deleteTexture(textureId);
        textureId = -1;
    }
}
