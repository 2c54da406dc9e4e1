/* Stand-in for the TikTok open SDK's api (TikTok open SDK, not served by any registry): finds an installed TikTok app and hands it the media through a plain share intent. */
package d.f.a.a.a.f;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    public final Activity activity;
    // check helpers of the TikTok apps (global and musically)
    public final List<d.f.a.a.a.c.c_2> b = new ArrayList<>();

    public a_2(Activity activity) {
        this.activity = activity;
        b.add(new d.f.a.a.a.c.b_2(activity, "com.zhiliaoapp.musically"));
        b.add(new d.f.a.a.a.c.b_2(activity, "com.ss.android.ugc.trill"));
    }

    // the first installed app that supports the api level, or null
    public d.f.a.a.a.c.b_2 a(int requiredApi) {
        for (d.f.a.a.a.c.c_2 helper : b) {
            d.f.a.a.a.c.b_2 info = (d.f.a.a.a.c.b_2) helper;
            if (info.a() >= requiredApi && info.c(info.getPackageName(), "openauthorize.AwemeAuthorizedActivity", requiredApi)) {
                return info;
            }
        }
        return null;
    }

    // sends the share request; false when no app or no media
    public boolean c(d.f.a.a.a.g.a_2 request) {
        d.f.a.a.a.c.b_2 info = a(1);
        if (info == null || request == null || request.f == null || request.f.a == null
                || request.f.a.a == null || request.f.a.a.isEmpty()) {
            return false;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        for (String s : request.f.a.a) {
            uris.add(Uri.parse(s));
        }
        Intent intent = new Intent(uris.size() > 1 ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
        intent.setPackage(info.getPackageName());
        intent.setType(request.f.a.mimeType());
        if (uris.size() > 1) {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        }
        if (request.e != null && !request.e.isEmpty()) {
            StringBuilder tags = new StringBuilder();
            for (Object tag : request.e) {
                tags.append('#').append(tag).append(' ');
            }
            intent.putExtra(Intent.EXTRA_TEXT, tags.toString().trim());
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
        return true;
    }
}
