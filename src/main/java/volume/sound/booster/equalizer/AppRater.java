package volume.sound.booster.equalizer;

import android.content.Context;

/**
 * Created by MainActivity on start. The rating prompts themselves are MainActivity's
 * ratewithstars() and its rate-us dialog.
 */
public class AppRater {

    private final Context context;

    public AppRater(Context context) {
        this.context = context;
    }
}
