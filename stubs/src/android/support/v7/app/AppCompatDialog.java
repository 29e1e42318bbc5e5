package android.support.v7.app;

import android.content.Context;

/**
 * Stand-in for the old support library, which ratingdialog 1.0.8 is built on and no registry here
 * serves: it hands on to AndroidX.
 */
public class AppCompatDialog extends androidx.appcompat.app.AppCompatDialog {
    public AppCompatDialog(Context context) {
        super(context);
    }
}
