/*
 * Runnable that saves a work's image from its imgUrl to a path made of the folder path followed
 * directly by the work id.
 */
package app.home.listeners;

import com.calvinia.cartoon.feature.renmetia.bean.FBWork;

import app.edit.util.ImageUtils;
import app.renmetia.RenmeTiaPaths;

public final class ImageSaveTask implements Runnable {
        public final FBWork work;

public ImageSaveTask(FBWork work) {
                this.work = work;
                }

@Override
public final void run() {
            ImageUtils.saveImage(work.imgUrl, RenmeTiaPaths.folderPath + work.workId);
                }
                }
