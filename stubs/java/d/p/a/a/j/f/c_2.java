/* Stand-in for Snap Kit's photo content (Snap Kit, not served by any registry). */
package d.p.a.a.j.f;

import java.io.File;

public class c_2 extends a_2 {
    public final d.p.a.a.j.e.a_2 photo;

    public c_2(d.p.a.a.j.e.a_2 photo) {
        this.photo = photo;
    }

    @Override
    public File getFile() {
        return photo.file;
    }

    @Override
    public String getMimeType() {
        return "image/*";
    }
}
