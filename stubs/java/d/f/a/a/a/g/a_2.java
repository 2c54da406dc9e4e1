/* Stand-in for the TikTok open SDK's share request (TikTok open SDK, not served by any registry): hashtags (e) and media content (f). */
package d.f.a.a.a.g;

import java.util.ArrayList;

public class a_2 {
    public ArrayList e;
    public d.f.a.a.a.c.f_2 f;
}
