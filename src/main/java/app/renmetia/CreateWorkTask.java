/*
 * Builds a favorite work record from the result activity's state, stores it on the activity as
 * workItem and registers it with RenmeTiaManager.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaResultActivity;
import com.calvinia.cartoon.feature.renmetia.bean.FBWork;

import app.util.FileUtils;
import d.m.a.o.j.renmetia.RenmeTiaManager;

import java.util.UUID;

public final class CreateWorkTask implements Runnable {
    public final RenmeTiaResultActivity activity;

    public CreateWorkTask(RenmeTiaResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RenmeTiaResultActivity act = this.activity;

        act.workItem = new FBWork();
        // The id is the low 64 bits of a random UUID, and it also names the saved image file.
        act.workItem.workId = UUID.randomUUID().getLeastSignificantBits();
        act.workItem.npyUrl = activity.npyUrl;
        String saveImagePath = RenmeTiaPaths.folderPath + activity.workItem.workId;
        // The image is copied to a file named by the id before imgUrl is set, so the record points
        // at that copy rather than at act.imagePath.
        FileUtils.copyFile(act.imagePath, saveImagePath);
        act.workItem.imgUrl = saveImagePath;
        act.workItem.extendParams = act.extendParams;
        RenmeTiaManager.getInstance().addFavoriteWork(act.workItem);
    }

}
