/* Stand-in for the maker's ad SDK manager (not served by any registry): ads are switched off, no ad is loaded or shown. */
package lib.ad;

public class AdManager {

    public static final AdManager instance = new AdManager();
    /** Same object as instance; some callers use this name. */
    public static final AdManager INSTANCE = instance;

    /** Whether ads may be shown at all; the stand-in has no ad SDK, so false. */
    public boolean enabled = false;
}
