package app.cartoon.main.util;

import android.content.Context;

import com.calvinia.cartoon.App;

/**
 * The application context, read once from App when this class is first used (after
 * App.onCreate).
 */
public class AppContext {
    public static Context context = App.context;
}
