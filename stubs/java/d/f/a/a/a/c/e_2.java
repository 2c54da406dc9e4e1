/* Stand-in for the TikTok open SDK's image object (TikTok open SDK, not served by any registry). */
package d.f.a.a.a.c;

public class e_2 extends d_2 {
    @Override
    public String mimeType() {
        return "image/*";
    }
}
