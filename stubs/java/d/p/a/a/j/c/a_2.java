/* Stand-in for Snap Kit's creative-kit api (Snap Kit, not served by any registry): hands the photo or video to the Snapchat app through a plain share intent, or opens Snapchat's store page when it is not installed. */
package d.p.a.a.j.c;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class a_2 {

    public static final String SNAPCHAT_PACKAGE = "com.snapchat.android";

    public final Context context;

    public a_2(Context context) {
        this.context = context;
    }

    // sends the content to Snapchat
    public void a(d.p.a.a.j.f.a_2 content) {
        File file = content.getFile();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(SNAPCHAT_PACKAGE);
        intent.setType(content.getMimeType());
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        if (content.a != null) {
            intent.putExtra("attachmentUrl", content.a);
        }
        if (content.b != null && !content.b.isEmpty()) {
            intent.putExtra(Intent.EXTRA_TEXT, content.b);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
            return;
        }
        // Snapchat is not installed: open its store page
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + SNAPCHAT_PACKAGE));
        store.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(store);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
