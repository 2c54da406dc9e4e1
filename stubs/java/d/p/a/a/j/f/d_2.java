/* Stand-in for Snap Kit's video content (Snap Kit, not served by any registry). */
package d.p.a.a.j.f;

import java.io.File;

public class d_2 extends a_2 {
    public final d.p.a.a.j.e.b_2 video;

    public d_2(d.p.a.a.j.e.b_2 video) {
        this.video = video;
    }

    @Override
    public File getFile() {
        return video.file;
    }

    @Override
    public String getMimeType() {
        return "video/*";
    }
}
