/* Stand-in for Snap Kit's creative-kit metrics helper (Snap Kit, not served by any registry): counts named events and keeps the last value of named measures in memory. */
package d.p.a.a.j;

import java.util.HashMap;
import java.util.Map;

public class b$d {

    public final Map<String, Integer> counters = new HashMap<>();
    public final Map<String, Long> values = new HashMap<>();

    // counts one event of the given name
    public synchronized void a(String name) {
        Integer n = counters.get(name);
        counters.put(name, n == null ? 1 : n + 1);
    }

    // keeps a measured value (e.g. video length in ms)
    public synchronized void b(String name, Long value) {
        values.put(name, value);
    }
}
