/* Stand-in for Snap Kit's share content (Snap Kit, not served by any registry): the media file, an attachment url (a) and a caption (b). */
package d.p.a.a.j.f;

import java.io.File;

public abstract class a_2 {
    public String a;
    public String b;

    public abstract File getFile();

    public abstract String getMimeType();
}
