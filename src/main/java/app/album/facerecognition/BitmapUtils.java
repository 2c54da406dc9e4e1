/*
 * Geometry helpers for face images. cropFace straightens a tilted photo onto a padded canvas,
 * re-detects landmarks there and crops around the first face found. getFaceRect and
 * getFaceCropRect derive face boxes from landmark arrays. calcFitScale turns a box into a zoom
 * factor for a view, and createSquareBitmap letterboxes a bitmap into a fixed square.
 */
package app.album.facerecognition;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import app.edit.util.ImageUtils;

import common.helper.BitmapToRawWriter;
import facedetect.bean.FaceInfoBean;
import app.vision.face.FaceDetectHelper;

import java.util.ArrayList;

/**
 * bitmap相关工具类
 */
public class BitmapUtils {
    
    /**
     * 切出人脸的bitmap
     */
    public static Bitmap cropFace(Bitmap srcBitmap, FaceInfoBean faceInfo, float addRatio) {
        // Always passes crop=true, so a successful run returns only the face region of the
        // straightened image.
        return cropFaceInternal(srcBitmap, faceInfo,  true, addRatio);
    }
    
    /**
     * 切出人脸的bitmap
     *
     * @param srcBitmap 原始图片
     * @param crop      是否切成人脸
     * @return 人脸图
     */
    public static Bitmap cropFaceInternal(Bitmap srcBitmap, FaceInfoBean faceInfo, boolean crop, float addRatio) {
        // A null faceInfo returns srcBitmap itself; several later fallbacks do the same, so the
        // result may be the very object passed in.
        if (faceInfo != null) {
            double deg = faceInfo.getAngle();// 角度
            // A tilt under 5 degrees either way, e.g. -4.9, is returned untouched.
            if (Math.abs(deg) < 5) {
                return srcBitmap;// 角度过小，不处理
            }
            double rad = Math.toRadians(deg); //转成弧度
            int width = srcBitmap.getWidth();
            int height = srcBitmap.getHeight();
            // Taking absolute values gives the bounding box of a w×h image turned by deg:
            // (w·cos+h·sin)×(h·cos+w·sin). For 100×200 at 30°, cos≈0.866 and sin=0.5, giving
            // 86+100=186 wide and 173+50=223 high, with each term truncated separately.
            double cosa = Math.abs(Math.cos(rad));
            double sina = Math.abs(Math.sin(rad));
            
            Bitmap rotateBmp = null;// 旋转后的图
            Bitmap mscaleBmp = null;// 缩放过的背景图(和大图一样大)
            Bitmap bigBmp = null;// 背景图叠旋转后的图
            try {
                // 原图的副本
                Bitmap tmpBmp = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), srcBitmap.getConfig());
                Canvas cv = new Canvas(tmpBmp);
                cv.drawBitmap(srcBitmap, 0, 0, null);
                // Turns by the negative of the detected angle to counter it; the int cast drops
                // the fraction, e.g. 12.7 becomes -12.
                rotateBmp = ImageUtils.rotateBitmap(tmpBmp, (int) -deg);// 旋转摆正
                Paint bPaint = new Paint();
                // 一个大的透明背景 <--- 背景图 <--- 旋转后的图
                bigBmp = Bitmap.createBitmap((int) (width * cosa) + (int) (height * sina), (int) (height * cosa) + (int) (width * sina), Bitmap.Config.ARGB_8888);// 创建一个大一点的图像，装得下旋转后的图
                // 处理背景:
                // 第一步：缩小
                mscaleBmp = ImageUtils.scaleDown(srcBitmap, 100, false);
                // 第二步: 背景扩大到舞台尺寸
                mscaleBmp = ImageUtils.resizeBitmap(mscaleBmp, bigBmp.getWidth(), bigBmp.getHeight(), true);
            } catch (OutOfMemoryError e) {
                // An out-of-memory error on any intermediate bitmap falls back to the unrotated
                // source.
                e.printStackTrace();
                return srcBitmap;
            }
            
            // 有了背景，以及旋转后的图，叠在一起就好
            Canvas canvasObj = new Canvas(bigBmp);
            // The blown-up background is drawn first to fill the whole canvas, then the rotated
            // image goes on top at the origin, so the corners around it show background instead of
            // transparency.
            canvasObj.drawBitmap(mscaleBmp, 0, 0, null);
            canvasObj.drawBitmap(rotateBmp, 0, 0, null);
            // Only bigBmp is used from here on, so rotateBmp is recycled unless it is the same
            // object.
            if (bigBmp != rotateBmp) {
                rotateBmp.recycle();
            }
            // Landmarks are found again on the straightened canvas, because the points in faceInfo
            // belong to the tilted source.
            float[] landmark = FaceDetectHelper.FaceDetector.detectLandmarks(bigBmp);
            // One value or none counts as no face, and the source is returned.
            if (landmark.length <= 1) {
                return srcBitmap;
            }
            Bitmap newbm = bigBmp;
            if (crop) {
                // Only the first parsed face is used, and its box comes from landmark points
                // (fromDetect=false) widened by addRatio.
                ArrayList detect = (ArrayList) FaceDetectHelper.FaceDetector.parseFaces(landmark, false);
                RectF rect = getFaceCropRect((FaceInfoBean) detect.get(0), false, addRatio);
                // The float rectangle is truncated to ints for the crop.
                newbm = ImageUtils.cropBitmap(bigBmp, (int) rect.left, (int) rect.top, (int) rect.width(), (int) rect.height(), true);
            }
            return newbm;
        }
        return srcBitmap;
    }
    
    /**
     * 获取人脸框
     *
     * @param faceInfo   人脸
     * @param fromDetect 使用检测器结果
     * @return 人脸框
     */
    public static RectF getFaceRect(FaceInfoBean faceInfo, boolean fromDetect) {
        // A null face gives an empty RectF with all edges at 0.
        if (faceInfo == null) {
            return new RectF();
        }
        RectF square = new RectF();
        if (fromDetect) {
            // Uses the detector's own box as it is.
            square = faceInfo.getRectF();
        } else {
            // The landmark array holds x,y pairs at indices 2k and 2k+1; this branch reads the
            // index layout of the 106-point model.
            if (faceInfo.getDetect106()) {
                float KEY_POINT_X = faceInfo.getLandmark()[86];
                float KEY_POINT_Y = faceInfo.getLandmark()[87];
                PointF keyPointCenter = new PointF(KEY_POINT_X, KEY_POINT_Y);
                PointF forehead = new PointF(faceInfo.getLandmark()[32], faceInfo.getLandmark()[33]);
                PointF cheek0 = new PointF(faceInfo.getLandmark()[168], faceInfo.getLandmark()[169]);
                PointF cheek1 = new PointF(faceInfo.getLandmark()[200], faceInfo.getLandmark()[201]);
                float cheekY = (cheek0.y + cheek1.y) / 2;
                // 鼻尖中心为长宽中位数，长宽都不一样：
                float heightTopPlus = 0.618f; // 上长增加比率
                float heightBotPlus = 1.2f; // 下长比率
                float widthPlus = 1.1f; // 左右增加长度比率
                // 计算
                float faceToNoseHeight = forehead.y - keyPointCenter.y;  // 额头到鼻子
                float cheekToNoseHeight = (cheekY - keyPointCenter.y) / heightTopPlus;  // 脸颊到鼻子
                float widthHalf = widthPlus * cheekToNoseHeight;
                float heightBottom = cheekToNoseHeight * heightBotPlus;
                float width = widthHalf + widthHalf;
                float height = faceToNoseHeight + 20 + heightBottom;  // 防止因额头模型不准 补充长度
                // 宽高不等时，补齐较短的一边
                if (width >= height) {
                    heightBottom += (width - height) / 2;
                    height = width;
                } else {
                    widthHalf += (height - width) / 2;
                    width = height;
                }
                // The box reaches widthHalf to the left of the key point and heightBottom above
                // it, so the key point is not its centre in general.
                float left = keyPointCenter.x - widthHalf;
                float top = keyPointCenter.y - heightBottom;
                square.set(left, top, width + left, height + top);
            } else {
                // 左下 94 95，右下 112 113
                float chinX = (faceInfo.getLandmark()[94] + faceInfo.getLandmark()[112]) / 2.f;
                float chinY = (faceInfo.getLandmark()[95] + faceInfo.getLandmark()[113]) / 2.f;// 下巴关键点
                PointF keyPointCenter = new PointF(chinX, chinY);
                // 额头关键点
                int FH_X = 12;  // 额头坐标索引
                int FH_Y = 13;
                PointF forehead = new PointF(faceInfo.getLandmark()[FH_X], faceInfo.getLandmark()[FH_Y]);
                // Y轴校正范围：
                PointF cheek0 = new PointF(faceInfo.getLandmark()[116], faceInfo.getLandmark()[117]);
                PointF cheek1 = new PointF(faceInfo.getLandmark()[124], faceInfo.getLandmark()[125]);
                float cheekY = (cheek0.y + cheek1.y) / 2;
                // 鼻尖中心为长宽中位数，长宽都不一样：
                float heightTopPlus = 0.618f; // 上长增加比率
                float heightBotPlus = 1.2f; // 下长比率
                float widthPlus = 1.1f; // 左右增加长度比率
                // 计算
                float faceToNoseHeight = forehead.y - keyPointCenter.y;  // 额头到下巴
                float cheekToNoseHeight = (cheekY - keyPointCenter.y) / heightTopPlus;  // 脸颊到下巴
                float widthHalf = cheekToNoseHeight * widthPlus;
                // The side is the smaller of the full width and the vertical span, e.g. min(120,
                // 90)=90, and the square is centred on the key point.
                float tmp = Math.min(widthHalf * 2, cheekToNoseHeight * heightBotPlus + (faceToNoseHeight + 20));  // 防止因额头模型不准 补充长度
                float x = keyPointCenter.x - tmp / 2;
                float y = keyPointCenter.y - tmp / 2;
                square.set(x, y, x + tmp, y + tmp);// 正方形框
            }
        }
        return square;
    }
    
    
    /**
     * 获取人脸裁剪框
     *
     * @param faceInfo   人脸
     * @param fromDetect 使用检测器结果
     * @param addRatio   按人脸高度向上、左右扩展的比例
     * @return 人脸框
     */
    public static RectF getFaceCropRect(FaceInfoBean faceInfo, boolean fromDetect, float addRatio) {
        if (faceInfo == null) {
            return new RectF();
        }
        RectF square = new RectF();
        if (fromDetect) {
            square = faceInfo.getRectF();
        } else {
            // The nose pair and the cheek midpoint define a face-aligned frame, so the box follows
            // the head's tilt before being made axis-aligned.
            PointF noseLeft = new PointF(faceInfo.getLandmark()[42], faceInfo.getLandmark()[43]);
            PointF noseRight = new PointF(faceInfo.getLandmark()[76], faceInfo.getLandmark()[77]);
            PointF noseCenter = new PointF((noseLeft.x + noseRight.x) / 2f, (noseLeft.y + noseRight.y) / 2f);
            PointF noseVector = new PointF(noseRight.x - noseLeft.x, noseRight.y - noseLeft.y);
            // 下巴
            PointF cheek0 = new PointF(faceInfo.getLandmark()[116], faceInfo.getLandmark()[117]);
            PointF cheek1 = new PointF(faceInfo.getLandmark()[124], faceInfo.getLandmark()[125]);
            PointF cheekCenter = new PointF((cheek0.x + cheek1.x) / 2f, (cheek0.y + cheek1.y) / 2f);
            PointF cheekVector = new PointF(cheekCenter.x - noseCenter.x, cheekCenter.y - noseCenter.y);
            
            // Adds cheekVector turned by a quarter turn, (y, -x), to noseVector, so both cues
            // point along one face-width axis.
            PointF faceRightVector = new PointF(noseVector.x + cheekVector.y, noseVector.y - cheekVector.x);
            
            // The vector is normalised and then rescaled to length max(2·|nose|, 1.8·|cheek|);
            // e.g. 30 and 40 give max(60, 72)=72. A zero-length sum makes the division yield NaN.
            float faceRightVectorLength = (float) vectorLength(faceRightVector);
            faceRightVector.x /= faceRightVectorLength;
            faceRightVector.y /= faceRightVectorLength;
            float length = Math.max((float) vectorLength(noseVector) * 2, (float) vectorLength(cheekVector) * 1.8f);
            faceRightVector.x *= length;
            faceRightVector.y *= length;
            faceRightVector.x *= 1.0f;
            faceRightVector.y *= 1.0f;
            // This is a perpendicular of the same length, (-y, x), which gives the second axis of
            // the square.
            PointF faceBottomVector = new PointF(-faceRightVector.y * 1.0f, faceRightVector.x * 1.0f);
            // The centre sits 10% of the way from the nose midpoint toward the cheek midpoint.
            PointF faceCenter = new PointF(noseCenter.x + 0.1f * cheekVector.x, noseCenter.y + 0.1f * cheekVector.y);
            // The four corners form a square of side 2·length around faceCenter, turned with the
            // face axes.
            PointF pointLeftTop = new PointF(faceCenter.x - faceRightVector.x - faceBottomVector.x, faceCenter.y - faceRightVector.y - faceBottomVector.y);
            PointF pointRightTop = new PointF(faceCenter.x - faceRightVector.x + faceBottomVector.x, faceCenter.y - faceRightVector.y + faceBottomVector.y);
            PointF pointRightBottom = new PointF(faceCenter.x + faceRightVector.x + faceBottomVector.x, faceCenter.y + faceRightVector.y + faceBottomVector.y);
            PointF pointLeftBottom = new PointF(faceCenter.x + faceRightVector.x - faceBottomVector.x, faceCenter.y + faceRightVector.y - faceBottomVector.y);
            int bottomExtand = Math.max((int) ((float) vectorLength(faceRightVector) * 2 * 0.1), 3);
            PointF[] pointArray = new PointF[]{pointLeftTop, pointRightTop, pointRightBottom, pointLeftBottom};
            // The four loops take the axis-aligned bounds of the corners; minRight and maxRight
            // hold the smallest and largest y.
            float minLeft = pointArray[0].x;
            for (int i = 1; i < pointArray.length; i++) {
                minLeft = Math.min(pointArray[i].x, minLeft);
            }
            
            float minRight = pointArray[0].y;
            for (int i = 1; i < pointArray.length; i++) {
                minRight = Math.min(pointArray[i].y, minRight);
            }
            
            float maxLeft = pointArray[0].x;
            for (int i = 1; i < pointArray.length; i++) {
                maxLeft = Math.max(pointArray[i].x, maxLeft);
            }
            
            float maxRight = pointArray[0].y;
            for (int i = 1; i < pointArray.length; i++) {
                maxRight = Math.max(pointArray[i].y, maxRight);
            }
            // Floor on the low edges and ceil on the high edges make the integer box fully contain
            // the turned square.
            int left = (int) Math.floor(minLeft);
            int top = (int) Math.floor(minRight);
            int right = (int) Math.ceil(maxLeft);
            int bottom = (int) Math.ceil(maxRight);
            
            // Near-zero ratios skip the expansion. Example: top 100, bottom 300 and addRatio 0.3
            // add 60 above (top 40) and 30 on each side, and bottom never moves.
            if (Math.abs(addRatio) > 0.00001) {
                float faceHeight = bottom - top;
                float y2addHeight = faceHeight * addRatio;
                
                int addTop = (int) (top - y2addHeight);
                // 上方越界时，只扩展到顶部
                if (addTop < 0) {
                    y2addHeight = top;
                    addTop = 0;
                }
                int addBottom = bottom;
                float x2addWidth = y2addHeight / 2.f;
                int addLeft = (int) (left - x2addWidth);
                int addRight = (int) (right + x2addWidth);
                
                left = addLeft;
                top = addTop;
                right = addRight;
                bottom = addBottom;
            }
            
            square.set(left, top, right, bottom);
        }
        return square;
    }
    
    /**
     * Fits faceRect into 80% of the view, choosing the side that limits by comparing aspect
     * ratios. A 1000×2000 view gives 800×1600 (ratio 0.5); a 200×200 face (ratio 1) is
     * width-bound, giving 800/200=4, while a 100×100 face would give 8, capped to 5.
     */
    public static float calcFitScale(int width, int height, RectF faceRect) {
        final float space = 0.8f;
        float w = width * space;
        float h = height * space;
        
        float cb = w / h;
        float cb2 = faceRect.width() / faceRect.height();
        
        float scale;
        if (cb >= cb2) {
            scale = h / faceRect.height();
        } else {
            scale = w / faceRect.width();
        }
        
        float maxScale = 5;
        if (scale > maxScale) {
            scale = maxScale;
        }
        return scale;
    }
    
    /**
     * Euclidean length of the vector.
     */
    public static double vectorLength(PointF vector) {
        return Math.sqrt(Math.pow(vector.x, 2) + Math.pow(vector.y, 2));
    }
    
    /**
     * Letterboxes srcBitmap into a size×size canvas with a grey fill: the longer side is scaled to
     * size and the shorter one is centred. For 400×200 into 100, scale is 0.25, ratio is 2, and
     * the y shift is (100-50)/2=25.
     */
    public static Bitmap createSquareBitmap(Bitmap srcBitmap, int serverUsedBitmapSize) {
        if (!srcBitmap.isRecycled()) {
            try {
                Bitmap serverUsedBitmap = Bitmap.createBitmap(serverUsedBitmapSize, serverUsedBitmapSize, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(serverUsedBitmap);
                canvas.drawColor(0xFFC8C8C8);
                int maxWidthOrHeight = Math.max(srcBitmap.getWidth(), srcBitmap.getHeight());
                float ratio = srcBitmap.getWidth() / (float) srcBitmap.getHeight();
                float scale = serverUsedBitmapSize / (float) maxWidthOrHeight;
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale, 0, 0);
                if (ratio >= 1) {
                    matrix.postTranslate(0, (serverUsedBitmapSize - serverUsedBitmapSize / ratio) / 2.f);
                } else {
                    matrix.postTranslate((serverUsedBitmapSize - serverUsedBitmapSize * ratio) / 2.f, 0);
                }
                canvas.drawBitmap(srcBitmap, matrix, new Paint());
                return serverUsedBitmap;
            } catch (Throwable throwable) {
                BitmapToRawWriter.logError("getServerUsedBitmap: ", throwable);
                return null;
            }
        }
        return null;
    }
}
