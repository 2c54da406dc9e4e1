package host;

import java.lang.reflect.Field;

/**
 * ButterKnife lets one click through at a time: it closes a static guard and reopens it by a task
 * on the main looper. Robolectric clears that looper between tests, so a click that ended an
 * earlier test leaves the guard closed; a test that clicks ButterKnife views opens it before it
 * starts and again as it ends. The app's own fast-click filter keeps its clicks by the looper's
 * clock, which every test starts again at the same time, so it is cleared too. FileProvider keeps
 * the storage roots of its first share in a static cache, and each test has its own folders: that
 * cache is emptied as well.
 */
public final class ClickGuard {
    private ClickGuard() {
    }

    public static void open() throws ReflectiveOperationException {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        d.m.a.util.click.ClickFilter.recentClicks.items.clear();
        Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }
}
