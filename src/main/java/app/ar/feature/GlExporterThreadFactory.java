/*
 * Shared ThreadFactory that gives each task a new thread named "GLExporter" and leaves every other
 * thread setting at its default.
 */
package app.ar.feature;

import java.util.concurrent.ThreadFactory;

public final class GlExporterThreadFactory implements ThreadFactory {
    public static final GlExporterThreadFactory instance = new GlExporterThreadFactory();

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setName("GLExporter");
        return thread;
    }
}
