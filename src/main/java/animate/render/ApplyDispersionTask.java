/*
 * Runnable that stores a copy of a dispersion as the renderer's current one and then runs a
 * follow-up task; the renderer queues it on its worker pool when the segmentation changes.
 */
package animate.render;

import com.calvinia.cartoon.feature.privivia.dispersion.bean.Dispersion;

public final class ApplyDispersionTask implements Runnable {
    public final DispersionRenderer renderer;
    public final Dispersion dispersion;
    public final Runnable next;

    public ApplyDispersionTask(DispersionRenderer dispersionRenderer, Dispersion dispersion, Runnable runnable) {
        this.renderer = dispersionRenderer;
        this.dispersion = dispersion;
        this.next = runnable;
    }

    @Override
    public final void run() {
        renderer.currentDispersion = new Dispersion(dispersion);
        next.run();
    }
}
