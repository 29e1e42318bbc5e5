package android.support.v4.content;

import android.content.Context;

/**
 * Stand-in for the old support library, which ratingdialog 1.0.8 is built on and no registry here
 * serves: it hands on to AndroidX.
 */
public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
