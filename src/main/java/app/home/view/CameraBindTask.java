/*
 * Binds the front camera to the activity lifecycle using the provider from the given future. It
 * attaches a preview shown in the view's PreviewView and an image analysis whose FrameAnalyzer
 * runs on the view's camera executor. The provider, preview, analysis and selector are written
 * back into ArFilterView fields for later use there. Any failure is only logged.
 */
package app.home.view;

import android.util.Log;
import android.util.Size;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.common.util.concurrent.ListenableFuture;

public class CameraBindTask implements Runnable {
    public final ArFilterView videoView;
    public final ListenableFuture cameraProviderFuture;

    public CameraBindTask(ArFilterView videoView, ListenableFuture cameraProviderFuture) {
        this.videoView = videoView;
        this.cameraProviderFuture = cameraProviderFuture;
    }

    @Override
    public void run() {
        try {
            // get() blocks until the future completes and throws if it failed; that case ends in
            // the catch below.
            videoView.cameraProvider = (ProcessCameraProvider) cameraProviderFuture.get();
            videoView.preview = new Preview.Builder().build();
            // The Size is built as frameHeight by frameWidth, and KEEP_ONLY_LATEST drops frames
            // that arrive while the analyzer is busy so it is handed the newest one.
            videoView.imageAnalysis = new ImageAnalysis.Builder()
                    .setTargetResolution(new Size(videoView.frameHeight, videoView.frameWidth))
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build();

            videoView.imageAnalysis.setAnalyzer(videoView.cameraExecutor, videoView.new FrameAnalyzer());
            videoView.cameraSelector = new CameraSelector.Builder()
                    .requireLensFacing(CameraSelector.LENS_FACING_FRONT).build();
            videoView.preview.setSurfaceProvider(videoView.previewView.getSurfaceProvider());
            // unbindAll clears any use cases bound earlier, so only this analysis and preview end
            // up attached to the activity lifecycle.
            videoView.cameraProvider.unbindAll();
            videoView.cameraProvider.bindToLifecycle(videoView.activity, videoView.cameraSelector,
                    videoView.imageAnalysis, videoView.preview);
        } catch (Exception e) {
            Log.e("CameraBindTask", "Unable to bind camera use cases", e);
        }
    }
}
