/* Stand-in for Snap Kit's media size exception (Snap Kit, not served by any registry). */
package d.p.a.a.j.d;

public class b_2 extends Exception {
    public b_2(String message) {
        super(message);
    }
}
