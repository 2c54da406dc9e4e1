/* Stand-in for the TikTok open SDK's media content (TikTok open SDK, not served by any registry). */
package d.f.a.a.a.c;

public class f_2 {
    public d_2 a;
}
