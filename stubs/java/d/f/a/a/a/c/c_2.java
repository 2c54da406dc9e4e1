/* Stand-in for the TikTok open SDK's app check helper type (TikTok open SDK, not served by any registry). */
package d.f.a.a.a.c;

public interface c_2 {
    String getPackageName();
}
