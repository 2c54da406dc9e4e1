package app.album.celebs.cache;

import app.util.AssetCopier;

import com.calvinia.cartoon.feature.album.celebs.CelebsDetailActivity;

import java.io.InputStream;

public final class CopyrightTextLoader implements Runnable {
    public final CelebsDetailActivity activity;

    public CopyrightTextLoader(CelebsDetailActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        try {
            InputStream input = AssetCopier.instance.openAsset("celebs/copyright_description");
            // The activity converts the stream to text; the stream is closed only after reading
            // succeeds.
            String text = activity.readText(input);
            input.close();
            // The text view is only changed on the UI thread, so the update is posted there.
            activity.runOnUiThread(new CopyrightTextSetter(activity, text));
        } catch (Exception e) { e.printStackTrace(); }
    }
}
