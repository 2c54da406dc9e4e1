/* Stand-in for Snap Kit's video file (Snap Kit, not served by any registry): the video file to send. */
package d.p.a.a.j.e;

import java.io.File;

public class b_2 {
    public final File file;

    public b_2(File file) {
        this.file = file;
    }
}
