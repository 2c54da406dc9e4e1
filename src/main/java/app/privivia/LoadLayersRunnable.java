/*
 * Prepares the downloaded template in the background. It makes sure the template files are on disk
 * and builds the project. It then walks the template layers by index, copies flags onto the
 * matching project layers and records which layers are special. A layer with a mix id, or of type
 * 8, also starts its processing path right away. All of this goes through fields of the shared
 * PriviViaUploadActivity.
 */
package app.privivia;

import com.garviria.picsfeature.bean.layer.Layer;
import com.garviria.picsfeature.bean.template.TemplateLayer;
import com.calvinia.cartoon.bean.MixItem;
import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;
import com.calvinia.cartoon.server.ServerTask;

import java.io.File;
import java.util.List;

import lightcone.com.pack.bean.CartoonGroup;
import animate.template.AnimateProjectLoader;
import animate.template.AnimateTemplate;
import animate.template.AnimateTemplateProject;
import app.manager.MixConfigManager;
import app.util.ThreadUtil;
import core.data.BitmapProcessor;

public final class LoadLayersRunnable implements Runnable {
    public final TemplateDownloadListener uploadHolder;

    public LoadLayersRunnable(TemplateDownloadListener templateDownloadListener) {
        this.uploadHolder = templateDownloadListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PriviViaUploadActivity priviViaUploadActivity = this.uploadHolder.activity;
        // With no template project, nothing is built and no path is started.
        if (priviViaUploadActivity.templateProject != null) {
            // Unzipping is tried only when the directory is missing. If it fails, the runnable
            // ends without building anything.
            if (new File(priviViaUploadActivity.templateProject.getFileDir()).exists() || priviViaUploadActivity.templateProject.unZipFile()) {
                AnimateProjectLoader animateProjectLoader = AnimateProjectLoader.instance;
                AnimateTemplateProject animateTemplateProject = priviViaUploadActivity.templateProject;
                AnimateTemplate animateTemplate = priviViaUploadActivity.templateInfo;
                priviViaUploadActivity.project = animateProjectLoader.buildProject(Boolean.FALSE, animateTemplateProject, animateTemplate);
                List<TemplateLayer> list = priviViaUploadActivity.templateInfo.templateLayers;
                priviViaUploadActivity.templateLayers = list;
                // Project layers and animate params are read at the same index, so both must hold
                // at least as many entries as the template layers.
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    Layer layer = priviViaUploadActivity.project.layers.get(i);
                    TemplateLayer templateLayer = priviViaUploadActivity.templateLayers.get(i);
                    layer.canMove = templateLayer.canMove;
                    layer.isUserPicture = templateLayer.isUserPicture;
                    AnimateTemplate.AnimateParam animateParam = priviViaUploadActivity.templateInfo.animateParams.get(i);
                    // Later matches overwrite earlier ones, so when several layers are flagged the
                    // last index is kept. The same holds for the user source and mix indexes.
                    if (animateParam.isBlurHuman) {
                        priviViaUploadActivity.blurHumanIndex = i;
                    }
                    int userSrcMixId = animateParam.userSrcMixId;
                    // An id of 0 is skipped, so only layers with a nonzero userSrcMixId are
                    // recorded.
                    if (userSrcMixId != 0) {
                        priviViaUploadActivity.userSrcIndex = i;
                        priviViaUploadActivity.userSrcMixId = userSrcMixId;
                    }
                    int mixId = animateParam.mixId;
                    if (mixId != 0) {
                        priviViaUploadActivity.mixIndex = i;
                        // Each mix layer replaces the server task with a new one in state 1.
                        priviViaUploadActivity.serverTask = new ServerTask();
                        priviViaUploadActivity.serverTask.taskState = 1;
                        MixConfigManager mixConfigManager = MixConfigManager.instance;
                        MixItem mixItem = mixConfigManager.getMixItem(mixId);
                        priviViaUploadActivity.mixItem = mixItem;
                        // With useSrcToCartoon set, the source bitmap becomes the result directly.
                        if (priviViaUploadActivity.mixItem.useSrcToCartoon) {
                            priviViaUploadActivity.resultBitmap = priviViaUploadActivity.sourceBitmap;
                        }
                        if (!priviViaUploadActivity.mixItem.noCartoonLayer) {
                            CartoonGroup cartoonGroup = BitmapProcessor.instance.getCartoonGroup(priviViaUploadActivity.mixItem.cartoonGroupId);
                            priviViaUploadActivity.cartoonGroup = cartoonGroup;
                            priviViaUploadActivity.serverTask.tt = cartoonGroup.cartoonType;
                            // Cartoon work resumes at once only when it is needed and the group is
                            // ready; otherwise ResourcePathRunnable runs on the executor.
                            if (!priviViaUploadActivity.mixItem.noNeedCartoon && priviViaUploadActivity.isGroupReady()) {
                                priviViaUploadActivity.resumeTask();
                                priviViaUploadActivity.startProgressTimer();
                                priviViaUploadActivity.postProgress(200, 100, 900);
                            } else {
                                ResourcePathRunnable resourcePathRunnable = new ResourcePathRunnable(priviViaUploadActivity);
                                ThreadUtil.executor.execute(resourcePathRunnable);
                            }
                        } else {
                            // Without a cartoon layer, the running, downloading and uploading
                            // flags are all set before PriviViaUploadRunnable starts with a null
                            // argument.
                            priviViaUploadActivity.isRunning = true;
                            priviViaUploadActivity.isDownloading = true;
                            priviViaUploadActivity.isUploading = true;
                            priviViaUploadActivity.startProgressTimer();
                            priviViaUploadActivity.postProgress(800, 50, 990);
                            PriviViaUploadRunnable priviViaUploadRunnable = new PriviViaUploadRunnable(priviViaUploadActivity, null);
                            ThreadUtil.executor.execute(priviViaUploadRunnable);
                        }
                    } else if (templateLayer.type == 8) {
                        priviViaUploadActivity.isRunning = true;
                        priviViaUploadActivity.isDownloading = true;
                        priviViaUploadActivity.isUploading = true;
                        priviViaUploadActivity.startProgressTimer();
                        priviViaUploadActivity.postProgress(800, 50, 990);
                        priviViaUploadActivity.mixIndex = i;
                        // Type 8 layers also record mixIndex and pass their own animate param to
                        // ApplyArtStyleRunnable.
                        ApplyArtStyleRunnable applyArtStyleRunnable = new ApplyArtStyleRunnable(priviViaUploadActivity, animateParam);
                        ThreadUtil.executor.execute(applyArtStyleRunnable);
                    }
                }
            }
        }
    }
}
