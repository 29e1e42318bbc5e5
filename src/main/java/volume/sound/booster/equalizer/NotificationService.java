/*
 * Posts and updates one notification whose toggle action switches boost between 100 and 0. Every
 * start command is handled and then the service stops itself; the state lives in static fields and
 * in the "VATSpkPro" preferences that MainActivity also reads. ACTION_START and ACTION_STOP save
 * the new boost, redraw the notification and call the static notificationUpdate callback when it
 * is set. ACTION_INIT only redraws from the saved value.
 */
package volume.sound.booster.equalizer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.BitmapFactory;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationCompat.Action;
import androidx.core.app.NotificationCompat.Builder;
import androidx.core.app.NotificationCompat.WearableExtender;

import com.example.d.myapplication.R;

public class NotificationService extends Service {

    public static final String ACTION_INIT = "action_init";
    public static final String ACTION_START = "action_start";
    public static final String ACTION_STOP = "action_stop";
    /**
     * MainActivity sets this in onResume and clears it in onPause. Null means no screen is waiting
     * for updates.
     */
    public static NotificationUpdate notificationUpdate = null;
    private static String notifyText;
    /**
     * Whether boost is on, which decides the action the toggle sends next. It is static, so it
     * survives the stop after each command.
     */
    private static boolean serviceOn = false;
    private SharedPreferences mySettings = null;

    public interface NotificationUpdate {

        public void onNotificationUpdate();
    }

    /**
     * Opens the shared preferences before any start command reads them.
     */
    public void onCreate() {
        mySettings = getSharedPreferences("VATSpkPro", Activity.MODE_PRIVATE);
    }

    private void saveBoost(int boost) {
        Editor editor = mySettings.edit();
        editor.putInt("boost", boost);
        // Commits synchronously, so the new value is stored before the callback reads it back
        // through MainActivity.
        editor.commit();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                // Read up front but used only by ACTION_INIT. START and STOP write fixed values.
                int boost = mySettings.getInt("boost", 0);
                if (action.equalsIgnoreCase(ACTION_START)) {
                    saveBoost(100);
                    serviceOn = true;
                    notifyText = "Boost: 100%";
                    sendNotification();
                    if (notificationUpdate != null) {
                        notificationUpdate.onNotificationUpdate();
                    }
                } else if (action.equalsIgnoreCase(ACTION_STOP)) {
                    saveBoost(0);
                    serviceOn = false;
                    notifyText = "Boost: OFF";
                    sendNotification();
                    if (notificationUpdate != null) {
                        notificationUpdate.onNotificationUpdate();
                    }
                } else if (action.equalsIgnoreCase(ACTION_INIT)) {
                    // A stored 40 gives serviceOn true and "Boost: 40%". A stored 0 gives "Boost:
                    // OFF".
                    serviceOn = boost > 0;
                    notifyText = "Boost: " + (boost > 0 ? boost + "%" : "OFF");
                    sendNotification();
                }
            }
            // Started for every non-null intent, even one with an unknown action.
            Intent i = new Intent(this, VolumeBoosterService.class);
            startService(i);
        }
        // Stops right after each command. The notification remains because it was posted through
        // NotificationManager, not as a foreground notification.
        stopSelf();
        return START_STICKY;
    }

    @SuppressLint("InlinedApi")
    private void sendNotification() {
        Intent i = new Intent(this, NotificationService.class);
        // The toggle always requests the opposite state: ON sends STOP, OFF sends START.
        i.setAction(serviceOn ? ACTION_STOP : ACTION_START);
        PendingIntent pi = PendingIntent.getService(this, 0, i, 0);

        // Action shown on wearables. The phone gets its own icon-only action below.
        Action action = serviceOn ? new Action(R.drawable.watch_on, "ON", pi) : new Action(R.drawable.watch_off, "OFF", pi);
        Builder builder = new Builder(this).setSmallIcon(R.drawable.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
                .setContentTitle("Speaker Booster Pro")
                .setContentText(notifyText)
                .extend(new WearableExtender()
                        .addAction(action)
                        .setBackground(BitmapFactory.decodeResource(getResources(), R.drawable.bgr)))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notifyText))
                .setDefaults(Notification.DEFAULT_LIGHTS);

        if (serviceOn) {
            builder.addAction(R.drawable.on, "", pi);
        } else {
            builder.addAction(R.drawable.off, "", pi);
        }

        Intent n = new Intent(this, Splash2Activity.class);
        // Tapping the notification body opens the app's start, the splash, in a fresh task.
        n.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        builder.setContentIntent(PendingIntent.getActivity(NotificationService.this, 0, n, PendingIntent.FLAG_UPDATE_CURRENT));

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Uses a fixed id, so each call replaces the existing notification instead of adding
        // another.
        manager.notify(710927, builder.build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound.
        return null;
    }

    /**
     * Entry point used by MainActivity to send one of the three actions.
     */
    public static void start(Context context, String action) {
        Intent intent = new Intent(context, NotificationService.class);
        intent.setAction(action);
        context.startService(intent);
    }

    public void onDestroy() {
    }
}
