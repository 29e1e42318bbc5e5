/*
 * Process-wide mutable ad settings and more-apps list. Both networks start disabled with empty
 * IDs, and LoadAds overwrites them from the downloaded JSON. Splash2Activity then reads them to
 * pick an interstitial network.
 */
package volume.sound.booster.equalizer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Constant implements Serializable {

    public static Boolean is_facebook_enabled = false;
    public static String
            facebook_banner = "",
            facebook_Interstitial = "",
            facebook_native = "";

    // For Admob Ads //
    public static Boolean is_admob_enabled = false;
    public static String
            admob_banner = "",
            admob_Interstitial = "",
            admob_native = "";

    /**
     * Read from the config's ShowinterAfter key; it stays 2 if the download or the parse fails
     * before reaching it.
     */
    public static int ShowinterAfter = 2;

    public static List<AppItem> MoreApps = new ArrayList<>();

}
