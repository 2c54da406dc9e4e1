/*
 * Callback that stores a received path in the static DispersionExporter.exportPath field; the
 * activity passed to the constructor is not kept.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;
import app.ads.Callback;
import app.feature.export.effect.DispersionExporter;

public class PathCallback implements Callback {
    public PathCallback(PriviViaUploadActivity activity) {}

    @Override
    public void onCallback(Object item) {
        // Any item that is not a String makes this cast throw ClassCastException.
        String path = (String) item;
        DispersionExporter.exportPath = path;
    }
}
