/*
 * Stores the application Context in static fields and derives app name, version code, locale and
 * store links from it. init must run first, because getAppName and getVersionCode dereference
 * context.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.Locale;

/**
 * 全局 Context 及应用信息
 */
public class AppContextHolder {
    public static Context context;
    public static Context appContext;

    public static void init(Context ctx) {
        // Taking the application context keeps the static fields from holding an Activity;
        // appContext is the same object under a second name.
        context = ctx.getApplicationContext();
        appContext = context;
    }

    public static String getAppName() {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static int getVersionCode() {
        try {
            // A NameNotFoundException for the app's own package yields 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getLocale() {
        // Locale.toString gives forms such as en_US.
        return Locale.getDefault().toString();
    }

    /**
     * 打开应用商店的详情页，没有商店时打开网页
     */
    public static void openMarket(Activity activity, String packageName) {
        try {
            // When no installed app handles the market scheme, the same package id opens on the
            // Play Store web page instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
