/*
 * Runs after source loading and builds the double-mix Project for a template with several portrait
 * slots. The layers are an optional background, then for each slot an optional body layer and a
 * cartoon face layer placed by the template's eye positions, then decoration layers. The
 * template's bgType decides the body step: 0 only copies the template face degree onto the slot
 * source, 1 adds a body layer from the source file, and 2 first swaps in a feather-clipped upper
 * face. The ResultCallback gets 1 with the project, or null with 2 on OutOfMemoryError and -1
 * otherwise.
 */
package app.zendara.doubletemplate.callbacks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.text.TextUtils;

import com.garviria.picsfeature.bean.Project;
import com.calvinia.cartoon.App;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.bean.DoubleMixItem;

import app.edit.util.ImageUtils;
import app.util.Size2;
import app.vision.face.FaceDetectHelper;

public class DoubleMixRunner implements ZendaRaHelper.DoneCallback {

    public final ZendaRaHelper mixer;
    public final ZendaRaHelper.ResultCallback callback;
    public final DoubleMixItem mixItem;

    public DoubleMixRunner(final ZendaRaHelper mixer,
                           final ZendaRaHelper.ResultCallback callback,
                           final DoubleMixItem mixItem) {
        this.mixer = mixer;
        this.callback = callback;
        this.mixItem = mixItem;
    }

    @Override
    public void onDone(final int state) {
        try {
            if (state == -1) {
                callback.onResult(null, -1);
                return;
            }
            mixer.width = mixItem.width;
            mixer.height = mixItem.height;
            // Step 0 uses the size-only Project constructor, while any other stepIndex is passed
            // into the project.
            if (mixer.stepIndex == 0) {
                mixer.project = new Project(mixer.width, mixer.height);
            } else {
                mixer.project = new Project(mixer.stepIndex, mixer.width, mixer.height);
            }
            //背景
            if (!TextUtils.isEmpty(mixItem.bg)) {
                String bgPath = DoubleMixItem.getResourcePath("background/" + mixItem.bg);
                Bitmap bg = BitmapFactory.decodeFile(bgPath);
                mixer.project.addNewLayerFromBitmap(bg, false, false);
                ImageUtils.recycleBitmap(bg);
            }
            // The loop bound comes from the template's own list, but the per-slot params, bitmaps,
            // sources and srcPaths are read from the mixer by the same index, so a shorter mixer
            // list throws and gives -1.
            for (int i = 0; i < mixItem.mixPortraitParamList.size(); i++) {
                DoubleMixItem.MixPortraitParam mixPortraitParam = mixer.portraitParams.get(i);
                if (mixItem.bgType == 0) {
                    // For bgType 0 no body layer is added; the degree copied here is later used to
                    // build the face matrix.
                    mixer.sources[i].degree = mixPortraitParam.faceDegree;
                } else if (mixItem.bgType == 1 || mixItem.bgType == 2) {
                    if (mixItem.bgType == 2) {
                        // The slot bitmap is replaced only by a non-null feathered clip, and the
                        // old one is recycled.
                        Bitmap feather = app.util.ImageUtils.clipUpperFaceFeathered(mixer.bitmaps.get(i));
                        if (feather != null) {
                            ImageUtils.recycleBitmap(mixer.bitmaps.get(i));
                            mixer.bitmaps.set(i, feather);
                        }
                    }
                    String bodyPath = mixer.srcPaths.get(i);

                    // The body is decoded again from its source path with the larger canvas side
                    // passed in, e.g. 1920 for a 1080x1920 template.
                    Bitmap body = ImageUtils.decodeScaled(bodyPath, Math.max(mixer.width, mixer.height));
                    Matrix bodyMatrix = ZendaRaHelper.getPortraitMatrix(mixer, body, mixer.sources[i].index, mixPortraitParam);
                    // A null body matrix stops the whole build with a -1 result, and no later slot
                    // is handled.
                    if (bodyMatrix == null) {
                        callback.onResult(null, -1);
                        return;
                    }
                    ZendaRaHelper.addBodyLayer(mixer, bodyMatrix, body, mixPortraitParam);
                    ImageUtils.recycleBitmap(body);
                }

                Bitmap original = mixer.bitmaps.get(i);
                // Landmarks come from the slot bitmap, which for bgType 2 may be the feathered
                // clip.
                float[] facePoints = FaceDetectHelper.detectLandmarks(original);

                // The template eye points are read from facePos entries 0 and 1 for the left eye
                // and 3 and 4 for the right; entry 2 is not read here.
                PointF leftEye = new PointF(mixPortraitParam.facePos.get(0).floatValue(), mixPortraitParam.facePos.get(1).floatValue());
                PointF rightEye = new PointF(mixPortraitParam.facePos.get(3).floatValue(), mixPortraitParam.facePos.get(4).floatValue());

                Matrix matrix = new Matrix();
                Bitmap face;
                if (facePoints.length < 2) {
                    // Fewer than two landmark values means no usable face, so the bitmap is only
                    // shifted until its pixel (256, 256) lands on the left eye: an eye at (600,
                    // 400) gives a shift of (344, 144).
                    matrix.postTranslate(leftEye.x - 256, leftEye.y - 256);
                    face = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);

                    Bitmap mask = BitmapFactory.decodeResource(App.context.getResources(), R.drawable.ic_test1);
                    ImageUtils.recycleBitmap(mask);
                } else {
                    // With landmarks, the matrix is built from the detected points, the template
                    // eye points and the slot's degree.
                    matrix = ZendaRaHelper.getCartoonFaceMatrix(mixer, original, mixer.sources[i].degree, facePoints, leftEye, rightEye, mixPortraitParam);
                    face = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
                }

                // adjustCenter is the top-left of the source bitmap after the face transform. The
                // cartoon layer and its mask are placed there.
                float[] corner = ImageUtils.getCornerPoints(original.getWidth(), original.getHeight());
                matrix.mapPoints(corner);
                PointF adjustCenter = ImageUtils.minPoint(corner);

                // originSize keeps the transformed face size before the cartoon step and is passed
                // with adjustCenter to the face layer.
                Size2 originSize = new Size2(face.getWidth(), face.getHeight());

                // cartoon layer
                Bitmap cartoon = ZendaRaHelper.addCartoonLayer(mixer, face, mixPortraitParam);
                // If no cartoon bitmap comes back, the slot gets no cartoon face layer but the
                // build goes on.
                if (cartoon != null) {
                    ZendaRaHelper.addCartoonFaceLayer(mixer, cartoon, adjustCenter, adjustCenter, originSize,
                            mixPortraitParam);
                }
                // The slot bitmap is recycled here while mixer.bitmaps still holds it, so nothing
                // later may draw from that entry.
                ImageUtils.recycleBitmap(original);
            }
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
            // Every throwable is caught and reported: 2 for OutOfMemoryError and -1 for anything
            // else.
            if (throwable instanceof OutOfMemoryError) {
                callback.onResult(null, 2);
            } else {
                callback.onResult(null, -1);
            }
        }
    }
}
