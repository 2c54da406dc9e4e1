/* Stand-in for Snap Kit's photo file (Snap Kit, not served by any registry): the picture file to send. */
package d.p.a.a.j.e;

import java.io.File;

public class a_2 {
    public final File file;

    public a_2(File file) {
        this.file = file;
    }
}
