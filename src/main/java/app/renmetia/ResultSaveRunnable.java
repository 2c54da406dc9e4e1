/*
 * Records the current result as a favorite. It builds an FBWork with a random id and copies the
 * result image into the RenmeTia folder under that id. Then it registers the work with
 * RenmeTiaManager.
 */
package app.renmetia;

import d.m.a.o.j.renmetia.RenmeTiaManager;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaResultActivity;
import com.calvinia.cartoon.feature.renmetia.bean.FBWork;

import app.util.FileUtils;

import java.util.Objects;
import java.util.UUID;

public final class ResultSaveRunnable implements Runnable {
    public final RenmeTiaResultActivity activity;

    public ResultSaveRunnable(RenmeTiaResultActivity renmeTiaResultActivity) {
        this.activity = renmeTiaResultActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Objects.requireNonNull(activity);
        activity.favoriteWork = new FBWork();
        // The id is the low 64 bits of a random UUID, so it can be negative.
        activity.favoriteWork.workId = UUID.randomUUID().getLeastSignificantBits();
        activity.favoriteWork.npyUrl = activity.npyUrl;
        // The file name is the id's decimal text, so an id of -42 gives folderPath followed by
        // "-42".
        String imagePath = RenmeTiaPaths.folderPath + activity.favoriteWork.workId;
        FileUtils.copyFile(activity.resultPath, imagePath);
        activity.favoriteWork.imgUrl = imagePath;
        activity.favoriteWork.extendParams = "";
        // Added only after imgUrl is set, so the stored record points at the copied file rather
        // than at resultPath.
        RenmeTiaManager.getInstance().addFavoriteWork(activity.favoriteWork);
    }
}
