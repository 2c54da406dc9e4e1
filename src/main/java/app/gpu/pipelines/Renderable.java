/*
 * A single-method contract; each pipeline shown here implements apply by releasing its
 * FilterPipeline.
 */
package app.gpu.pipelines;

public interface Renderable {

    void apply();
}
