/* Stand-in for Snap Kit's video length exception (Snap Kit, not served by any registry). */
package d.p.a.a.j.d;

public class c_2 extends Exception {
    public c_2(String message) {
        super(message);
    }
}
