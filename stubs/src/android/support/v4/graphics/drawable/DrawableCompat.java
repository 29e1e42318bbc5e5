package android.support.v4.graphics.drawable;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the old support library, which ratingdialog 1.0.8 is built on and no registry here
 * serves: it hands on to AndroidX.
 */
public class DrawableCompat {
    public static void setTint(Drawable drawable, int tint) {
        androidx.core.graphics.drawable.DrawableCompat.setTint(drawable, tint);
    }
}
