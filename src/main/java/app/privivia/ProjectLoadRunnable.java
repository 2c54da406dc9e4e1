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

/**
 * Builds the edit project from the downloaded template, copies per-layer flags and inserts the
 * preview layers. It then opens the editor or a purchase page.
 */
public final class ProjectLoadRunnable implements Runnable {
    public final DoubleAnimateDownloadListener owner;

    public ProjectLoadRunnable(DoubleAnimateDownloadListener doubleAnimateDownloadListener) {
        this.owner = doubleAnimateDownloadListener;
    }

    @Override
    public final void run() {
        DoubleAnimateUploadActivity doubleAnimateUploadActivity = this.owner.activity;
        // Does nothing when there is no template project, or when its folder is missing and
        // unzipping fails.
        if (doubleAnimateUploadActivity.templateProject != null && (new File(doubleAnimateUploadActivity.templateProject.getFileDir()).exists() || doubleAnimateUploadActivity.templateProject.unZipFile())) {
            // The new project reuses the preview project's id.
            long j = doubleAnimateUploadActivity.previewProject.id;
            AnimateTemplateProject animateTemplateProject = doubleAnimateUploadActivity.templateProject;
            AnimateTemplate animateTemplate = doubleAnimateUploadActivity.animateTemplate;
            Project project = null;
            if (animateTemplateProject != null && (new File(animateTemplateProject.getFileDir()).exists() || animateTemplateProject.unZipFile())) {
                Project project2 = new Project(j, animateTemplate.width, animateTemplate.height);
                List<TemplateLayer> list = animateTemplate.templateLayers;
                // One layer is built per template layer, in template order, so layer i matches
                // template layer i. animateParams must have at least as many entries, or get
                // throws.
                int size = list.size();
                for (int i2 = 0; i2 < size; i2++) {
                    AnimateTemplate.AnimateParam animateParam = animateTemplate.animateParams.get(i2);
                    TemplateLayer templateLayer = list.get(i2);
                    // Types 5, 6, 9 and 10 get their own layer classes. Any other type becomes an
                    // image layer loaded from the template folder.
                    int i3 = templateLayer.type;
                    if (i3 == 5) {
                        VideoLayer videoLayer = new VideoLayer();
                        videoLayer.templateName = animateTemplateProject.name;
                        videoLayer.init(animateTemplate, i2);
                        videoLayer.layerType = 5;
                        project2.addLayer(videoLayer);
                    } else if (i3 == 6) {
                        FrameLayer frameLayer = new FrameLayer();
                        frameLayer.templateName = animateTemplateProject.name;
                        frameLayer.init(animateTemplate, i2);
                        frameLayer.layerType = 6;
                        project2.addLayer(frameLayer);
                    } else if (i3 == 9) {
                        AnimateImageLayer animateImageLayer = new AnimateImageLayer();
                        animateImageLayer.templateName = animateTemplateProject.name;
                        animateImageLayer.init(animateTemplateProject, animateTemplate, i2);
                        animateImageLayer.layerType = 9;
                        project2.addLayer(animateImageLayer);
                    } else if (i3 == 10) {
                        // Text layers get no templateName or layerType here; their init receives
                        // the project itself.
                        AnimateTextLayer animateTextLayer = new AnimateTextLayer();
                        animateTextLayer.init(animateTemplateProject, animateTemplate, i2, project2);
                        project2.addLayer(animateTextLayer);
                    } else {
                        Layer imageLayer = new ImageLayer();
                        imageLayer.changeImage(false, templateLayer.getImagePath(animateTemplateProject.getFileDir()), project2.id);
                        imageLayer.layerType = 0;
                        imageLayer.init(animateTemplate.width, animateTemplate.height, animateTemplate, i2);
                        project2.addLayer(imageLayer);
                    }
                }
                project = project2;
            }
            doubleAnimateUploadActivity.project = project;
            doubleAnimateUploadActivity.templateLayers = doubleAnimateUploadActivity.animateTemplate.templateLayers;
            // Relies on layer i still matching template layer i, so this must run before the
            // preview layers are inserted below.
            int size2 = doubleAnimateUploadActivity.templateLayers.size();
            for (int i4 = 0; i4 < size2; i4++) {
                Layer layer = doubleAnimateUploadActivity.project.layers.get(i4);
                TemplateLayer templateLayer2 = doubleAnimateUploadActivity.templateLayers.get(i4);
                layer.canMove = templateLayer2.canMove;
                layer.isUserPicture = templateLayer2.isUserPicture;
            }
            // -1 skips insertion. Otherwise the preview layers go in at that index and later
            // layers shift up. The index must be within 0..size, or addAll throws.
            int i5 = doubleAnimateUploadActivity.animateTemplate.insertLayerIndex;
            if (i5 != -1) {
                doubleAnimateUploadActivity.project.layers.addAll(i5, doubleAnimateUploadActivity.previewProject.layers);
            }
            // The progress UI is completed and both timers are stopped before any navigation.
            doubleAnimateUploadActivity.binding.progressBar.setProgress(1000);
            doubleAnimateUploadActivity.progressTimer.cancel();
            doubleAnimateUploadActivity.loadingTimer.cancel();
            Exception exc = new Exception();
            // A free count of 0 leads to the paywall checks. Any other value opens the editor
            // directly.
            if (EvviToManager.getInstance().getFreeCount() == 0) {
                // Without free credit or VIP, the purchase guide opens with the project attached.
                // If project or resultLauncher is null, this branch is skipped and the next checks
                // run.
                if (!EvviToManager.getInstance().hasFreeCredit() && !BillingManager.hasVipAccess() && doubleAnimateUploadActivity.project != null && doubleAnimateUploadActivity.resultLauncher != null) {
                    Intent intent = new Intent(doubleAnimateUploadActivity, PurchaseGuideActivity.class);
                    intent.putExtra("sourceFromType", 18);
                    intent.putExtra("project", doubleAnimateUploadActivity.project);
                    doubleAnimateUploadActivity.resultLauncher.launch(intent);
                } else if (doubleAnimateUploadActivity.animateItem.pro == 1 && !BillingManager.hasVipAccess()) {
                    if (doubleAnimateUploadActivity.resultLauncher != null) {
                        doubleAnimateUploadActivity.hasEnterPurchase = true;
                        Intent intent2 = new Intent(doubleAnimateUploadActivity, PurchaseActivity.class);
                        intent2.putExtra("sourceFromType", 18);
                        doubleAnimateUploadActivity.resultLauncher.launch(intent2);
                    }
                } else {
                    doubleAnimateUploadActivity.openPriviVia();
                }
            } else {
                doubleAnimateUploadActivity.openPriviVia();
            }
        }
    }
}
