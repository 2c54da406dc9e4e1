/* Stand-in for the TikTok open SDK's api factory (TikTok open SDK, not served by any registry): makes the api object for an activity. */
package a.a.b.b.g;

import android.app.Activity;

public class h_2 {

    public static d.f.a.a.a.f.a_2 e(Activity activity) {
        return new d.f.a.a.a.f.a_2(activity);
    }
}
