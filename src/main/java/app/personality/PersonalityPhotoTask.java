/*
 * Prepares the user's photo and picks the personality type image for the upload screen. It saves a
 * downscaled copy as the user photo and estimates gender from the first detected face. When the
 * quiz was skipped, it also derives typeIndex from the photo. It then takes a gender- and
 * type-specific image from the local cache or downloads it. The path, or null after a failed
 * download, goes to a PhotoCallback.
 */
package app.personality;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lightcone.hotdl.libfacegender.FaceGenderUtil;
import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;
import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

import app.ads.Callback;
import app.edit.util.ImageUtils;
import app.util.ToastUtil;
import app.util.RemoteUrls;
import app.common.download.DownloadHelper;
import facedetect.bean.FaceInfoBean;
import app.vision.face.FaceDetectHelper;
import support.outline.OutlineHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * 人格测试 图片类型id计算和获取
 */
public final class PersonalityPhotoTask implements Runnable {

    public final EditPersonalityUploadActivity activity;

    public PersonalityPhotoTask(EditPersonalityUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The original is loaded within 256x256 and saved as the user photo. modelPhoto is
        // replaced by a fresh EvviToPhoto.
        Bitmap sizedBitmap = ImageUtils.loadBitmap(activity.originalPath, 256, 256);
        String photoPath = activity.newUserPhotoPath();
        ImageUtils.saveBitmap(sizedBitmap, photoPath);
        activity.serverTask.realPhoto.setUserPhoto(photoPath, 0);
        activity.serverTask.modelPhoto = new EvviToPhoto();

        // Any failure, including finding no face so that list.get(0) throws, falls back to gender
        // 0. Only the first face in the list decides the gender.
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(activity.photoPath);
            float[] floats = FaceDetectHelper.instance.detect(bitmap);
            List<FaceInfoBean> list = FaceDetectHelper.instance.parseFaces(floats, true);
            int gender = FaceGenderUtil.detectGender(bitmap, list.get(0).getRectF());
            PersonalityState.getInstance().gender = gender;
            bitmap.recycle();
        } catch (Throwable e) {
            PersonalityState.getInstance().gender = 0;
        }
        // A skipped quiz has no answers, so the type comes from the photo: the hash of the
        // original's file signature, folded into 0 to 8. Example: a hash of 22 gives 4. A hash of
        // -22 gives -4, which is not above 0, so -(-22) % 9 = 4. A hash of 0 gives 0. If reading
        // the signature throws, the earlier typeIndex stays.
        if(PersonalityState.getInstance().skipped) {
            try {
                int random = ImageUtils.getFileSignature(activity.originalPath).hashCode();
                PersonalityState.getInstance().typeIndex = random % 9 > 0 ? random % 9 : -random % 9;
            } catch (Exception e) {
                e.printStackTrace();
            }
            int typeIndex = PersonalityState.getInstance().typeIndex;
            Context context = ToastUtil.appContext;
        } else {
            int typeIndex = PersonalityState.getInstance().typeIndex;
            Context context = ToastUtil.appContext;
        }

        // Detection runs again, and gender is overwritten with the first entry that detectGenders
        // returns for the raw output. A failure here again falls back to 0.
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(activity.photoPath);
            float[] floats = FaceDetectHelper.instance.detect(bitmap);
            FaceDetectHelper.instance.parseFaces(floats, true);
            int[] genders = FaceGenderUtil.detectGenders(bitmap, floats);
            PersonalityState.getInstance().gender = genders[0];
            bitmap.recycle();
        } catch (Throwable e) {
            PersonalityState.getInstance().gender = 0;
        }
        if(PersonalityState.getInstance().skipped) {
            try {
                int random = ImageUtils.getFileSignature(activity.originalPath).hashCode();
                PersonalityState.getInstance().typeIndex = random % 9 > 0 ? random % 9 : -random % 9;
            } catch (Exception e) {
                e.printStackTrace();
            }
            int typeIndex = PersonalityState.getInstance().typeIndex;
            Context context = ToastUtil.appContext;
        } else {
            int typeIndex = PersonalityState.getInstance().typeIndex;
            Context context = ToastUtil.appContext;
        }
        PersonalityState personalityState = PersonalityState.getInstance();
        Callback callback = new PhotoCallback(activity);
        String path;
        String url;
        // Gender 0, which covers every detection failure, selects the male image set, and any
        // other value selects the female set. The local file name follows the remote one, for
        // example male_4.jpg for typeIndex 4.
        if (personalityState.gender == 0) {
            url = RemoteUrls.buildVersionedUrl("personality/personality_type/male/enneagram_male_" + personalityState.typeIndex + ".jpg");
            path = personalityState.getTypeImageDir() + File.separator + "male_" + personalityState.typeIndex + ".jpg";
        } else {
            url = RemoteUrls.buildVersionedUrl("personality/personality_type/female/enneagram_female_" + personalityState.typeIndex + ".jpg");
            path = personalityState.getTypeImageDir() + File.separator + "female_" + personalityState.typeIndex + ".jpg";
        }

        // A cached file is reported at once, on this thread. Otherwise the download reports later
        // through PathDownloadCallback.
        if (OutlineHelper.fileExists(path)) {
            callback.onCallback(path);
        } else {
            DownloadHelper.getInstance().download("personality", url, path, new PathDownloadCallback(personalityState, callback, path));
        }
    }
}
