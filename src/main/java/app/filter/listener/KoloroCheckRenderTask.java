package app.filter.listener;

import com.garviria.filterset.view.TestKoloroTextureView;

import lightcone.com.pack.bean.koloro.KoloroParam;

/**
 * Runs on the texture view's GL thread after the "original" box is toggled: checked draws the
 * picture with neutral parameters, unchecked with the sliders' values.
 */
public final class KoloroCheckRenderTask implements Runnable {
    public final KoloroCheckListener owner;

    public KoloroCheckRenderTask(final KoloroCheckListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        TestKoloroTextureView textureView = owner.activity.binding.textureView;
        KoloroParam param = owner.activity.binding.cbOrigin.isChecked() ? new KoloroParam() : owner.activity.buildParam();
        textureView.getFeatureRender().setParam(param, textureView.getWidth(), textureView.getHeight());
        textureView.render();
    }
}
