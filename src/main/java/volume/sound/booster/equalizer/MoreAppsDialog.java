/*
 * Builds a full-screen, untitled, cancelable dialog whose grid lists Constant.MoreApps through
 * MoreAppsAdapter. The constructor does all the building; the caller then shows moreAppsDialog.
 */
package volume.sound.booster.equalizer;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;

import com.example.d.myapplication.R;

public class MoreAppsDialog {
    public Dialog moreAppsDialog;
    private final Activity activity;

    public MoreAppsDialog(Activity activity) {
        this.activity = activity;
        menuDialog();
    }

    private void menuDialog() {
        moreAppsDialog = new Dialog(activity);
        // requestWindowFeature has to come before setContentView, or the framework throws.
        moreAppsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        moreAppsDialog.setCancelable(true);
        moreAppsDialog.setContentView(R.layout.dialog_more_apps);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The current window attributes are copied first so that only width, height and gravity
        // change.
        lp.copyFrom(moreAppsDialog.getWindow().getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        moreAppsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        moreAppsDialog.getWindow().setAttributes(lp);

        GridView gridView = moreAppsDialog.findViewById(R.id.gridview);
        // The grid reads Constant.MoreApps, which stays empty until LoadAds has parsed the config.
        gridView.setAdapter(new MoreAppsAdapter(activity, Constant.MoreApps));

    }
}
