/*
 * Runnable that rebuilds the renderer's mask chain for a dispersion and then stores a copy as
 * current; the order matters because prepareMask compares the new shape with the previous current
 * dispersion.
 */
package animate.render;

import com.calvinia.cartoon.feature.privivia.dispersion.bean.Dispersion;

public final class SetDispersionTask implements Runnable {
    public final DispersionRenderer renderer;
    public final Dispersion dispersion;

    public SetDispersionTask(DispersionRenderer dispersionRenderer, Dispersion dispersion) {
        this.renderer = dispersionRenderer;
        this.dispersion = dispersion;
    }

    @Override
    public final void run() {
        renderer.prepareMask(dispersion);
        renderer.currentDispersion = new Dispersion(dispersion);
    }
}
