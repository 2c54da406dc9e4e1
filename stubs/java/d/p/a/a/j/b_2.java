/* Stand-in for Snap Kit's creative-kit component (Snap Kit, not served by any registry): one app-wide component that hands out the metrics helper and the sending api. */
package d.p.a.a.j;

import android.content.Context;

import java.util.function.Supplier;

public class b_2 {

    private static b_2 instance;

    public final Context context;
    public final b$d metrics = new b$d();
    // provider of the metrics helper
    public final Supplier<b$d> c = () -> metrics;
    public final d.p.a.a.j.c.a_2 api;

    public b_2(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.api = new d.p.a.a.j.c.a_2(this.context);
    }

    public static synchronized b_2 get(Context context) {
        if (instance == null) {
            instance = new b_2(context);
        }
        return instance;
    }
}
