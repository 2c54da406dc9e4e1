/* Stand-in for the TikTok open SDK's app check helper (TikTok open SDK, not served by any registry): asks the package manager whether a TikTok app with the named entry activity is installed. */
package d.f.a.a.a.c;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

public class b_2 implements c_2 {

    // entry activities of the TikTok apps sit under this package
    public static final String ENTRY_PACKAGE = "com.ss.android.ugc.aweme.";

    public final Context context;
    public final String packageName;

    public b_2(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    // the api level the share call needs
    public int a() {
        return 1;
    }

    // true when the package is installed and has the entry activity
    public boolean c(String pkg, String activity, int requiredApi) {
        if (pkg == null || activity == null) {
            return false;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(pkg, ENTRY_PACKAGE + activity));
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
        return list != null && !list.isEmpty();
    }
}
