/* Stand-in for the TikTok open SDK's media object type (TikTok open SDK, not served by any registry). */
package d.f.a.a.a.c;

import java.util.ArrayList;

public abstract class d_2 {
    // media uris as strings
    public ArrayList<String> a;

    public abstract String mimeType();
}
