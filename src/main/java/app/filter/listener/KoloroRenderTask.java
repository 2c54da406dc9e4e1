/*
 * Runs on the texture view's handler, as posted by KoloroSeekBarListener. It pushes fresh
 * parameters from the activity into the feature render at the view's current size, updates the
 * output size and redraws.
 */
package app.filter.listener;

public final class KoloroRenderTask implements Runnable {
    
    public final KoloroSeekBarListener owner;
    
    @Override
    public final void run() {
        // buildParam is called here, so the render uses the slider values at the moment this task
        // runs, not at the moment of the triggering event.
        this.owner.activity.binding.textureView.getFeatureRender().setParam(this.owner.activity.buildParam(), this.owner.activity.binding.textureView.getWidth(), this.owner.activity.binding.textureView.getHeight());
        this.owner.activity.binding.textureView.getFeatureRender().onOutputSizeChanged(this.owner.activity.binding.textureView.getWidth(), this.owner.activity.binding.textureView.getHeight());
        this.owner.activity.binding.textureView.render();
    }
    
    public KoloroRenderTask(final KoloroSeekBarListener owner) {
        this.owner = owner;
    }
}
