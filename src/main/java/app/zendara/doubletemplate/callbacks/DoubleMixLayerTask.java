/*
 * Runs once source loading finishes and builds the layered Project for a double-mix template from
 * a single user portrait. The layers are an optional background, then a segmented portrait drawn
 * into the template canvas, then one rotated and scaled body layer per mixer bitmap, each placed
 * over a face detected in that portrait, then decoration layers. It writes width, height, project
 * and bitmaps on the shared mixer. The ResultCallback gets the project with 1, or null with 2 on
 * OutOfMemoryError and -1 on any other failure.
 */
package app.zendara.doubletemplate.callbacks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;

import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.layer.Layer;
import com.calvinia.cartoon.bean.DoubleMixItem;

import java.util.List;
import java.util.UUID;

import facedetect.bean.FaceInfoBean;
import app.album.facerecognition.BitmapUtils;
import app.edit.util.ImageUtils;
import app.util.CanvasRect;
import app.vision.face.FaceDetectHelper;
import sdk.vision.segment.ImageSegmenter;

public class DoubleMixLayerTask implements ZendaRaHelper.DoneCallback {

    public final ZendaRaHelper mixer;
    public final ZendaRaHelper.ResultCallback callback;
    public final DoubleMixItem mixItem;
    public final String portraitPath;

    public DoubleMixLayerTask(final ZendaRaHelper mixer,
                              final ZendaRaHelper.ResultCallback callback,
                              final DoubleMixItem mixItem,
                              final String portraitPath) {
        this.mixer = mixer;
        this.callback = callback;
        this.mixItem = mixItem;
        this.portraitPath = portraitPath;
    }

    @Override
    public void onDone(final int state) {
        try {
            // A state of -1 from loading ends the task at once with a null result, before the
            // mixer is changed.
            if (state == -1) {
                callback.onResult(null, -1);
                return;
            }
            // The template size sets the mixer canvas and the new empty Project that every later
            // layer is added to.
            mixer.width = mixItem.width;
            mixer.height = mixItem.height;
            mixer.project = new Project(mixer.width, mixer.height);
            //背景
            if (!TextUtils.isEmpty(mixItem.bg)) {
                // The background file sits under the template's background folder and becomes the
                // first layer, so it lies beneath the portrait and bodies.
                String bgPath = DoubleMixItem.getResourcePath("background/" + mixItem.bg);
                Bitmap bg = BitmapFactory.decodeFile(bgPath);
                mixer.project.addNewLayerFromBitmap(bg, false, false);
                ImageUtils.recycleBitmap(bg);
            }

            // The one decoded portrait serves both landmark detection and drawing into the canvas,
            // and it is recycled once the portrait layer is built.
            Bitmap originPortrait = ImageUtils.decodeScaled(portraitPath, 9999);

            float[] facePoints = FaceDetectHelper.detectLandmarks(originPortrait);
            List<FaceInfoBean> faceInfoBeans = FaceDetectHelper.toFaceInfos(facePoints, false);
            Bitmap bitmap = Bitmap.createBitmap(mixer.width, mixer.height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            CanvasRect srcRect = mixItem.typeAParam.srcRect;
            if (srcRect == null) {
                // Without a template rectangle, a default one is derived from the canvas size and
                // the portrait's aspect ratio, e.g. 0.75 for a 1200x1600 portrait.
                srcRect = ImageUtils.getDefaultSrcRect(
                        mixer.width, mixer.height,
                        1.0f * originPortrait.getWidth() / originPortrait.getHeight());
            }
            // ratio maps portrait pixels to canvas pixels: a 1000-pixel-wide portrait drawn into a
            // 500-wide srcRect gives 0.5, which later moves the face crop rectangles into canvas
            // space.
            float ratio = srcRect.width / originPortrait.getWidth();
            canvas.drawBitmap(originPortrait, null, srcRect.toRectF(), mixer.paint);
            // The whole canvas, with the portrait drawn inside srcRect, is segmented and the
            // segmenter released straight after; the result is the portrait layer, movable only if
            // the template allows it.
            Bitmap temp = ImageSegmenter.segment(bitmap, false);
            ImageSegmenter.release();
            // 用户人像
            mixer.project.addNewLayerFromBitmap(temp, false, mixItem.typeAParam.portraitCanMove);
            ImageUtils.recycleBitmap(bitmap);
            ImageUtils.recycleBitmap(originPortrait);

            for (int i = 0; i < mixer.bitmaps.size(); i++) {

                // A successful feathered upper-face clip replaces the mixer bitmap and the old one
                // is recycled, while a null clip leaves the original in its slot.
                Bitmap bodyOriginBitmap = app.util.ImageUtils.clipUpperFaceFeathered(mixer.bitmaps.get(i));
                if (bodyOriginBitmap != null) {
                    ImageUtils.recycleBitmap(mixer.bitmaps.get(i));
                    mixer.bitmaps.set(i, bodyOriginBitmap);
                }

                // sources[i].index chooses which detected face this bitmap is matched to; an index
                // past the detected faces throws and ends in a -1 result.
                FaceInfoBean faceInfoBean = faceInfoBeans.get(mixer.sources[i].index);
                float angle = faceInfoBean.getAngle();
                originPortrait = mixer.bitmaps.get(i);


                int w = originPortrait.getWidth();
                int h = originPortrait.getHeight();
                RectF rectF = BitmapUtils.getFaceCropRect(faceInfoBean, false, 0);
                // The crop rectangle is in portrait pixels, so it is scaled by ratio and offset by
                // srcRect's origin: with ratio 0.5 and srcRect at (100, 200), a crop left of 400
                // becomes 300.
                rectF = new RectF(rectF.left * ratio + srcRect.x, rectF.top * ratio + srcRect.y,
                        rectF.right * ratio + srcRect.x, rectF.bottom * ratio + srcRect.y);
                Matrix matrix = new Matrix();
                // The steps run in order: centre the bitmap on the crop rectangle, scale it about
                // that centre to fill the rectangle, then rotate it by the face angle around the
                // same centre.
                matrix.postTranslate(rectF.centerX() - originPortrait.getWidth() / 2f, rectF.centerY() - originPortrait.getHeight() / 2f);
                matrix.postScale(rectF.width() / originPortrait.getWidth(), rectF.height() / originPortrait.getHeight(), rectF.centerX(), rectF.centerY());
                matrix.postRotate(angle, rectF.centerX(), rectF.centerY());
                Bitmap bodyBitmap = Bitmap.createBitmap(originPortrait, 0, 0, originPortrait.getWidth(), originPortrait.getHeight(), matrix, true);

                // Mapping the corners through the same matrix gives the transformed top-left where
                // the layer is placed.
                float[] initPoints = ImageUtils.getCornerPoints(w, h);
                matrix.mapPoints(initPoints);
                PointF facePoint = ImageUtils.minPoint(initPoints);

                // Each body layer is marked as user content, follows the template's cartoon
                // movability flag and gets a random id from the low UUID bits.
                Layer body = new Layer();
                body.changeImage(bodyBitmap, mixer.project.id, false);
                body.init(new CanvasRect(facePoint.x, facePoint.y, bodyBitmap.getWidth(), bodyBitmap.getHeight()));
                body.isUserPicture = true;
                body.canMove = mixItem.typeAParam.cartoonCanMove;
                body.id = UUID.randomUUID().getLeastSignificantBits();
                mixer.project.addLayer(body);
            }
            // Decorations are added only after every body layer, so they sit on top.
            ZendaRaHelper.addDecorationLayers(mixer);
            Project project;
            // A template with a result layer wraps the mixer project in a separate result project,
            // and a null from that step is reported as -1.
            if (mixItem.resultLayer != null) {
                project = mixer.createResultProject(mixItem, mixer.project);
            } else {
                project = mixer.project;
            }

            if (project != null) {
                callback.onResult(project, 1);
            } else {
                callback.onResult(null, -1);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // Any throwable is caught here and reported through the callback: 2 for
            // OutOfMemoryError and -1 for everything else.
            if (throwable instanceof OutOfMemoryError) {
                callback.onResult(null, 2);
            } else {
                callback.onResult(null, -1);
            }
        }
    }
}
