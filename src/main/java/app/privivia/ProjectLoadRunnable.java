/*
 * Builds the editable project once a template is downloaded, then sends the user on. It confirms
 * the template files exist, unzipping when the folder is missing, and creates one layer per
 * template layer by type. It then copies move and user-picture flags, splices in the preview
 * project's layers, fills the progress bar and cancels both timers. Finally, free-count, credit,
 * VIP and pro checks choose between a purchase screen and opening the preview.
 */
package app.privivia;

import android.content.Intent;

import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.layer.ImageLayer;
import com.garviria.picsfeature.bean.layer.Layer;
import com.garviria.picsfeature.bean.template.TemplateLayer;
import com.calvinia.cartoon.bean.AnimateImageLayer;
import com.calvinia.cartoon.bean.AnimateTextLayer;
import com.calvinia.cartoon.bean.FrameLayer;
import com.calvinia.cartoon.bean.VideoLayer;
import com.calvinia.cartoon.feature.privivia.DoubleAnimateUploadActivity;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;
import com.calvinia.cartoon.feature.purchase.PurchaseGuideActivity;

import java.io.File;
import java.util.List;

import app.evvito.EvviToManager;
import animate.template.AnimateTemplate;
import animate.template.AnimateTemplateProject;
import app.manager.BillingManager;

public final class ProjectLoadRunnable implements Runnable {
    public final DoubleAnimateDownloadListener owner;

    public ProjectLoadRunnable(DoubleAnimateDownloadListener doubleAnimateDownloadListener) {
        this.owner = doubleAnimateDownloadListener;
    }

    @Override
    public final void run() {
        DoubleAnimateUploadActivity doubleAnimateUploadActivity = this.owner.activity;
        // Nothing runs when there is no template project, or its folder is missing and unzipping
        // fails; the progress bar and timers are then left as they are.
        if (doubleAnimateUploadActivity.templateProject != null && (new File(doubleAnimateUploadActivity.templateProject.getFileDir()).exists() || doubleAnimateUploadActivity.templateProject.unZipFile())) {
            // The new project takes the preview project's id, which image layers below receive
            // when their images are set.
            long projectId = doubleAnimateUploadActivity.previewProject.id;
            AnimateTemplateProject animateTemplateProject = doubleAnimateUploadActivity.templateProject;
            AnimateTemplate animateTemplate = doubleAnimateUploadActivity.animateTemplate;
            Project project = null;
            if (animateTemplateProject != null && (new File(animateTemplateProject.getFileDir()).exists() || animateTemplateProject.unZipFile())) {
                Project newProject = new Project(projectId, animateTemplate.width, animateTemplate.height);
                List<TemplateLayer> templateLayers = animateTemplate.templateLayers;
                int size = templateLayers.size();
                // The index i reads both templateLayers and animateParams, so animateParams must
                // hold at least as many entries or get throws.
                for (int i = 0; i < size; i++) {
                    AnimateTemplate.AnimateParam animateParam = animateTemplate.animateParams.get(i);
                    TemplateLayer templateLayer = templateLayers.get(i);
                    // Type 5 gives a video layer, 6 a frame layer, 9 an animate image layer, 10 an
                    // animate text layer, and any other value a plain image layer.
                    int type = templateLayer.type;
                    if (type == 5) {
                        VideoLayer videoLayer = new VideoLayer();
                        videoLayer.templateName = animateTemplateProject.name;
                        videoLayer.init(animateTemplate, i);
                        // Set after init, so this value wins over anything init assigns.
                        videoLayer.layerType = 5;
                        newProject.addLayer(videoLayer);
                    } else if (type == 6) {
                        FrameLayer frameLayer = new FrameLayer();
                        frameLayer.templateName = animateTemplateProject.name;
                        frameLayer.init(animateTemplate, i);
                        frameLayer.layerType = 6;
                        newProject.addLayer(frameLayer);
                    } else if (type == 9) {
                        AnimateImageLayer animateImageLayer = new AnimateImageLayer();
                        animateImageLayer.templateName = animateTemplateProject.name;
                        animateImageLayer.init(animateTemplateProject, animateTemplate, i);
                        animateImageLayer.layerType = 9;
                        newProject.addLayer(animateImageLayer);
                    } else if (type == 10) {
                        // Text layers get no template name or layer type here, and are the only
                        // kind given the new project in init.
                        AnimateTextLayer animateTextLayer = new AnimateTextLayer();
                        animateTextLayer.init(animateTemplateProject, animateTemplate, i, newProject);
                        newProject.addLayer(animateTextLayer);
                    } else {
                        Layer imageLayer = new ImageLayer();
                        // The image path resolves against the unzipped template folder, and the
                        // image is set before init.
                        imageLayer.changeImage(false, templateLayer.getImagePath(animateTemplateProject.getFileDir()), newProject.id);
                        imageLayer.layerType = 0;
                        imageLayer.init(animateTemplate.width, animateTemplate.height, animateTemplate, i);
                        newProject.addLayer(imageLayer);
                    }
                }
                project = newProject;
            }
            doubleAnimateUploadActivity.project = project;
            // Replaces the activity's list with the template's, so index i below matches index i
            // of the new project's layers.
            doubleAnimateUploadActivity.templateLayers = doubleAnimateUploadActivity.animateTemplate.templateLayers;
            int count = doubleAnimateUploadActivity.templateLayers.size();
            for (int i = 0; i < count; i++) {
                // Runs before the preview layers are inserted, while project layers still line up
                // one to one with template layers.
                Layer layer = doubleAnimateUploadActivity.project.layers.get(i);
                TemplateLayer templateLayer = doubleAnimateUploadActivity.templateLayers.get(i);
                layer.canMove = templateLayer.canMove;
                layer.isUserPicture = templateLayer.isUserPicture;
            }
            int insertIndex = doubleAnimateUploadActivity.animateTemplate.insertLayerIndex;
            // At -1 no preview layers are added; otherwise they go in at that index, e.g. 2 places
            // them after the first two template layers.
            if (insertIndex != -1) {
                doubleAnimateUploadActivity.project.layers.addAll(insertIndex, doubleAnimateUploadActivity.previewProject.layers);
            }
            doubleAnimateUploadActivity.binding.progressBar.setProgress(1000);
            // Both timers are cancelled once the bar is set to 1000.
            doubleAnimateUploadActivity.progressTimer.cancel();
            doubleAnimateUploadActivity.loadingTimer.cancel();
            Exception exc = new Exception();
            // A nonzero free count opens the preview at once; the credit, VIP and pro checks run
            // only when the count is zero.
            if (EvviToManager.getInstance().getFreeCount() == 0) {
                // The purchase guide, carrying the built project, opens only with no free credit
                // and no VIP; a null project or launcher drops through to the pro check below.
                if (!EvviToManager.getInstance().hasFreeCredit() && !BillingManager.hasVipAccess() && doubleAnimateUploadActivity.project != null && doubleAnimateUploadActivity.resultLauncher != null) {
                    Intent intent = new Intent(doubleAnimateUploadActivity, PurchaseGuideActivity.class);
                    intent.putExtra("sourceFromType", 18);
                    intent.putExtra("project", doubleAnimateUploadActivity.project);
                    doubleAnimateUploadActivity.resultLauncher.launch(intent);
                } else if (doubleAnimateUploadActivity.animateItem.pro == 1 && !BillingManager.hasVipAccess()) {
                    if (doubleAnimateUploadActivity.resultLauncher != null) {
                        doubleAnimateUploadActivity.hasEnterPurchase = true;
                        Intent intent = new Intent(doubleAnimateUploadActivity, PurchaseActivity.class);
                        intent.putExtra("sourceFromType", 18);
                        doubleAnimateUploadActivity.resultLauncher.launch(intent);
                    }
                } else {
                    // Reached when the guide conditions fail and the item is not pro-gated for
                    // this user.
                    doubleAnimateUploadActivity.openPriviVia();
                }
            } else {
                doubleAnimateUploadActivity.openPriviVia();
            }
        }
    }
}
