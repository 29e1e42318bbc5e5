/*
 * Wraps a Context to show two one-button alert dialogs, one for no connection and one for a server
 * error, where OK only dismisses. isNetworkAvailable does no check and returns true.
 */
package volume.sound.booster.equalizer;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.example.d.myapplication.R;

public class WifiChecker {

    private final Context context;
    public WifiChecker(Context context){
        this.context = context;
    }

    /**
     * The context must be an Activity with an AppCompat theme, because the androidx AlertDialog is
     * built from it.
     */
    public void showNoInternetDialog(){
        new AlertDialog.Builder(context)
                .setTitle(R.string.no_internet_connection)
                .setMessage(R.string.connect_msg)
                .setPositiveButton(android.R.string.ok, null)
                .setIcon(R.drawable.ic_no_network)
                .show();
    }

    public void showErrorDialog(){
        new AlertDialog.Builder(context)
                .setTitle(R.string.error)
                .setMessage(R.string.server_error)
                .setPositiveButton(android.R.string.ok, null)
                .setIcon(R.drawable.ic_error)
                .show();
    }

    /**
     * Reports true in every case; a real connectivity check is done by
     * Splash2Activity.isNetworkStatusAvialable.
     */
    public boolean isNetworkAvailable(){
        return true;
    }
}
