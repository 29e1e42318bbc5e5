/*
 * Drives the main volume screen, where a dial sets a 0–100 volume level and a slider sets a 0–100
 * boost. The dial, the slider and the mute, normal and boost presets all end in setVolume, which
 * passes the pair to VolumeBoosterService and shows it in the info text. Boost is shared with
 * NotificationService through the "boost" key of the "VATSpkPro" preferences. The activity reads
 * that key on create and through a callback it registers in onResume and clears in onPause, so
 * toggles from the notification reach the screen only while it is in front.
 */
package volume.sound.booster.equalizer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.example.d.myapplication.R;
import com.google.android.material.navigation.NavigationView;

/**
 * Serves as the ad callback target (openplayeronclose), the drawer menu listener and the single
 * click listener for the more-apps tile and the six entries of the more-apps dialog.
 */
public class MainActivity extends AppCompatActivity
        implements Adsmethod.Oncolseadsmediaplayer, NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    SharedPreferences prefs = null;
    private Toolbar toolbar;

    private Dialog popupDialog;
    ImageButton playStoreBtn;
    private AppRater appRater = null;

    /**
     * Latest metadata from SongInfoReceiver. While both this and track are null, the volume text
     * stays on screen instead of being swapped for song info.
     */
    private String artist = null;
    /**
     * Boost percent, 0–100, matching the slider's max. It is seeded from the stored "boost"
     * preference.
     */
    private int boost = 0;

    private ImageView boostButton = null;
    private SeekBar boostSlider = null;

    private Handler handler = null;
    private TextView infoTextView = null;

    private ImageView muteButton = null;
    private ImageView normalButton = null;

    /**
     * Same preference file that NotificationService writes, so the "boost" read here reflects the
     * notification's toggle.
     */
    private SharedPreferences mySettings;

    private LinearLayout moreappss;
    private LinearLayout adview;

    private PotentiometerView potentiometer = null;
    /**
     * Restores the song text after a volume change. updateVolumeInfo schedules it.
     */
    private Runnable infoResetRunnable = null;

    private String track = null;

    private Vibrator vib = null;
    /**
     * Volume percent, 0–100. The dial works in tenths of a percent (0–1000), so every conversion
     * multiplies or divides by 10.
     */
    private int volumeLevel = 100;
    /**
     * Back-press state. 1 opens the rate dialog; 2 is set once the user chooses to rate, and then
     * back simply finishes.
     */
    private int rateus = 1;
    private AudioManager audio;
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, which is why it comes first. Requesting a window feature
        // after content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow()
                .setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        // Prepares the interstitial that the preset buttons and the play button later show through
        // showIntestitialAds.
        Adsmethod.InterstitialAdmob(this);

        moreappss = findViewById(R.id.moreappss);
        moreappss.setOnClickListener(this);

        adview = findViewById(R.id.adview);
        // Passes this activity, which implements Adsmethod.Oncolseadsmediaplayer, so
        // openplayeronclose below can be invoked from there.
        Adsmethod.admobBannerCall(this, adview, this);

        toolbar = findViewById(R.id.action_bar);
        setSupportActionBar(toolbar);

        // Not null here, because the toolbar was installed as the action bar just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Context.getColor exists only from API 23. Older devices use the Resources overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toggle.getDrawerArrowDrawable().setColor(getColor(R.color.red));
        } else {
            toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.red));
        }
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        playStoreBtn = findViewById(R.id.playStore);
        // Hidden from the start. If the button is shown, its listener tries the market: scheme
        // first and falls back to the web store page when no app handles that scheme.
        playStoreBtn.setVisibility(View.GONE);
        playStoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id" + "=" + "volume.super.loud.sound.booster")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details" + "?id="
                                    + "volume.super.loud.sound.booster")));
                }
            }
        });

        vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mySettings = getSharedPreferences("VATSpkPro", Activity.MODE_PRIVATE);

        appRater = new AppRater(this);

        // Initialised before any setVolume call can reach VolumeBoosterService.
        VolumeBoosterService.init(this);

        muteButton = findViewById(R.id.muteImageView);
        normalButton = findViewById(R.id.normalImageView);
        boostButton = findViewById(R.id.boostImageView);

        // Restores the last saved boost. It defaults to 0 when nothing was stored.
        boost = mySettings.getInt("boost", 0);

        boostSlider = findViewById(R.id.boostSeekBar);
        boostSlider.setMax(100);
        boostSlider.setProgress(boost);
        boostSlider.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {

                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Calls to setProgress from the presets and onResume also fire this
                        // listener. The fromUser check keeps those calls from clearing the preset
                        // highlight and re-applying the volume.
                        if (fromUser) {
                            boost = progress;
                            setButtons(false, false, false);
                            setVolume();
                        }
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // Refreshes the notification once, when dragging ends, rather than on
                        // every step.
                        NotificationService.start(MainActivity.this, NotificationService.ACTION_INIT);
                    }
                });

        potentiometer = findViewById(R.id.potentiometerView);
        potentiometer.setPotentiometerListener(
                new PotentiometerView.PotentiometerListener() {

                    public void onPotentiometerChanged(int i) {
                        // Snaps readings above 990 to the top. Without the snap, 995 / 10 would
                        // give 99 and the dial could never reach 100%.
                        if (990 < i) {
                            i = 1000;
                        }

                        // Integer division drops the tenths, for example 555 becomes 55%.
                        volumeLevel = i / 10;
                        setButtons(false, false, false);
                        setVolume();
                    }
                });

        infoTextView = findViewById(R.id.infoTextView);
        // Created on the main thread, so the posted runnable touches views on the UI thread.
        handler = new Handler();
        infoResetRunnable =
                new Runnable() {

                    public void run() {
                        updateSongInfo();
                    }
                };

        // Each metadata change stores artist and track and shows them at once, replacing any
        // volume text.
        SongInfoReceiver.init(
                this,
                new SongInfoReceiver.OnMetaChanged() {

                    public void onMetaChanged(String artist_, String track_) {
                        artist = artist_;
                        track = track_;
                        updateSongInfo();
                    }
                });

        // Posts the notification at launch from the stored boost.
        NotificationService.start(this, NotificationService.ACTION_INIT);

        // Runs last, after mySettings is loaded, because the check reads the showPopupDialog flag
        // from it.
        checkExternealDevice();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        // Every branch falls through to closing the drawer, and returning true marks the item as
        // handled.
        if (id == R.id.nav_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            String sharemassage = "Best Call recorder app download now. https://play.google.com/store/apps/details?id="
                    + getApplicationContext().getPackageName();
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Share App");
            sendIntent.putExtra(Intent.EXTRA_TEXT, sharemassage);
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        } else if (id == R.id.rate_us) {
            // Store link for this app's own package. openmorappsyrls shows a toast if no app can
            // open it.
            openmorappsyrls("market://details?id=" + getApplicationContext().getPackageName());
        } else if (id == R.id.More_apps) {
            openMoreappsDialog();
        } else if (id == R.id.Privacy_Policy) {
            Intent i = new Intent(MainActivity.this, Privacy_policy.class);
            startActivity(i);
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    public void showinfoex() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("No external audio device was detected.");
        builder.setMessage("For maximum results, please plug-in your external speakers or headsets .Otherwise the effect from your device's speakers may not be that stunning.");
        builder.setPositiveButton("I know", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences.Editor editor = mySettings.edit();
                editor.putBoolean("showPopupDialog", false);
                editor.commit();
            }
        });
        builder.setNegativeButton("Got it!", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Returns true only with an active network that reports connected. A missing manager or no
     * active network gives false.
     */
    public static boolean isNetworkStatusAvialable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo netInfos = connectivityManager.getActiveNetworkInfo();
            if (netInfos != null) {
                if (netInfos.isConnected()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Puts the track on the first line and the artist on the second. A null track becomes "", so
     * artist "A" alone gives "\nA", and both null give an empty text.
     */
    private void updateSongInfo() {
        String info = (track != null) ? track : "";
        if (artist != null) {
            info += "\n" + artist;
        }

        infoTextView.setText(info);
    }

    /**
     * Shows, for example, "Volume: 80%   Boost: 0%". With song info known, the text is restored
     * two seconds later.
     */
    private void updateVolumeInfo() {
        String info = "Speaker Booster Pro \nVolume: " + volumeLevel + "%" + "   Boost: " + boost + "%";
        infoTextView.setText(info);

        if (track != null || artist != null) {
            // Clears any pending restore first, so rapid changes restart the two-second timer
            // instead of stacking restores.
            handler.removeCallbacks(infoResetRunnable);
            handler.postDelayed(infoResetRunnable, 2000);
        }
    }

    /**
     * Single path for applying a volume change: the service gets the volume percent and the boost
     * percent, then the text is refreshed.
     */
    private void setVolume() {
        VolumeBoosterService.setVolume(volumeLevel, boost);
        updateVolumeInfo();
    }

    /**
     * One image per button. Passing all false clears the highlights when a custom value no longer
     * matches a preset.
     */
    private void setButtons(boolean muteState, boolean normalState, boolean boostState) {
        muteButton.setImageResource(muteState ? R.drawable.mute_button_on : R.drawable.mute_button_off);
        normalButton.setImageResource(normalState ? R.drawable.normal_button_on : R.drawable.normal_button_off);
        boostButton.setImageResource(boostState ? R.drawable.boost_button_on : R.drawable.boost_button_off);
    }

    /**
     * Each preset sets both values, moves the dial (times 10) and the slider without tripping
     * their fromUser logic, highlights its own button, applies the values, refreshes the
     * notification and vibrates for 10 ms. Mute uses 0/0.
     */
    public void onMuteClicked(View view) {
        Adsmethod.showIntestitialAds();

        volumeLevel = 0;
        boost = 0;

        potentiometer.setProgress(volumeLevel * 10);
        boostSlider.setProgress(boost);
        setButtons(true, false, false);
        setVolume();
        NotificationService.start(this, NotificationService.ACTION_INIT);
        vib.vibrate(10);
    }

    /**
     * Normal preset: volume 80, boost 0.
     */
    public void onNormalClicked(View view) {
        Adsmethod.showIntestitialAds();

        volumeLevel = 80;
        boost = 0;
        potentiometer.setProgress(volumeLevel * 10);
        boostSlider.setProgress(boost);
        setButtons(false, true, false);
        setVolume();
        NotificationService.start(this, NotificationService.ACTION_INIT);
        vib.vibrate(10);
    }

    /**
     * Boost preset: volume 100, boost 100.
     */
    public void onBoostClicked(View view) {
        Adsmethod.showIntestitialAds();

        volumeLevel = 100;
        boost = 100;

        potentiometer.setProgress(volumeLevel * 10);
        boostSlider.setProgress(boost);
        setButtons(false, false, true);
        setVolume();
        NotificationService.start(this, NotificationService.ACTION_INIT);
        vib.vibrate(10);
    }

    /**
     * Derives the highlight from the current values, using the same pairs the presets set. Any
     * other pair, for example volume 79 with boost 0, leaves every button off.
     */
    private void initButtons() {

		/*Button States*/

        // boost on
        if (100 == volumeLevel && 100 == boost) {
            setButtons(false, false, true);
        }

        // normal
        else if (80 == volumeLevel && 0 == boost) {
            setButtons(false, true, false);
        }

        // mute
        else if (0 == volumeLevel && 0 == boost) {
            setButtons(true, false, false);
        }

        // default all off
        else {
            setButtons(false, false, false);
        }
    }

    protected void onResume() {
        super.onResume();

        // Reads the system music volume as a percent. The float casts avoid integer division: 11
        // of 15 gives 0.733 × 100, which truncates to 73.
        volumeLevel = (int) (((float) audio.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) audio
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC)) * 100);

        potentiometer.setProgress(volumeLevel * 10);

        initButtons();
        updateVolumeInfo();
        // Registered on every resume and cleared in onPause. When the notification toggles boost,
        // this callback reloads the saved value into the slider, buttons and text.
        NotificationService.notificationUpdate =
                new NotificationService.NotificationUpdate() {
                    public void onNotificationUpdate() {
                        boost = mySettings.getInt("boost", 0);
                        boostSlider.setProgress(boost);
                        initButtons();
                        updateVolumeInfo();
                    }
                };
    }

    /**
     * Finishes at once if the rating library's "show_never" flag is stored. Otherwise it shows the
     * star dialog, and submitting feedback also finishes the activity.
     */
    public void ratewithstars() {
        SharedPreferences prefs = getSharedPreferences("RatingDialog", MODE_PRIVATE);
        boolean show_never = prefs.getBoolean("show_never", false);
        if (show_never) {
            finish();
        } else {
            new RatingDialog.Builder(this)
                    .threshold(3)
                    .title("How was your experience with us?")
                    .titleTextColor(R.color.black)
                    .positiveButtonText("Not Now")
                    .negativeButtonText("Never")
                    .positiveButtonTextColor(R.color.black)
                    .negativeButtonTextColor(R.color.black)
                    .formTitle("Submit Feedback")
                    .formHint("Tell us where we can improve")
                    .formSubmitText("Submit")
                    .formCancelText("Cancel")
                    .ratingBarColor(R.color.yellow)
                    .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                        @Override
                        public void onFormSubmitted(String feedback) {
                            finish();
                        }
                    }).build().show();
        }
    }

    /**
     * Bottom sheet listing six apps, each routed to this activity's onClick. From Lollipop on it
     * uses the Material alert theme; the title feature is requested before setContentView.
     */
    public void openMoreappsDialog() {
        final Dialog dialog;
        final Window window;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            dialog = new Dialog(this);
        }
        window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_moreapps);
        dialog.findViewById(R.id.app_1).setOnClickListener(this);
        dialog.findViewById(R.id.app_2).setOnClickListener(this);
        dialog.findViewById(R.id.app_3).setOnClickListener(this);
        dialog.findViewById(R.id.app_4).setOnClickListener(this);
        dialog.findViewById(R.id.app_5).setOnClickListener(this);
        dialog.findViewById(R.id.app_6).setOnClickListener(this);
        dialog.setCancelable(true);
        // Stretches the dialog to full width and pins it to the bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * Keeps the clicked view, then opens the URL from the matching string resource. The moreappss
     * tile reopens the dialog instead.
     */
    @Override
    public void onClick(View v) {
        view = v;
        switch (v.getId()) {
            case R.id.app_1:
                openmorappsyrls(getString(R.string.appurl_1));
                break;
            case R.id.app_2:
                openmorappsyrls(getString(R.string.appurl_2));
                break;
            case R.id.app_3:
                openmorappsyrls(getString(R.string.appurl_3));
                break;
            case R.id.app_4:
                openmorappsyrls(getString(R.string.appurl_4));
                break;
            case R.id.app_5:
                openmorappsyrls(getString(R.string.appurl_5));
                break;
            case R.id.app_6:
                openmorappsyrls(getString(R.string.appurl_6));
                break;
            case R.id.moreappss:
                openMoreappsDialog();
                break;
        }
    }

    /**
     * Opens any URL with ACTION_VIEW. A toast replaces the crash when no app can handle it.
     */
    private void openmorappsyrls(String url) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(i);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Yes sets rateus to 2 so the next back press exits, then opens the store page. No finishes
     * the activity right away.
     */
    public void openrateusDialog() {
        final Dialog rateus;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rateus = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            rateus = new Dialog(this);
        }
        rateus.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateus.setContentView(R.layout.dialog_rateus);

        LinearLayout yesBtn = rateus.findViewById(R.id.rateus5btn);
        LinearLayout noBtn = rateus.findViewById(R.id.rateuscancel);

        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateus.dismiss();
                MainActivity.this.rateus = 2;
                openmorappsyrls("market://details?id=" + getPackageName());
            }
        });

        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rateus.show();
        Window window = rateus.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Never calls super, so back does not close the screen by default. While rateus is 1, each
     * press reopens the rate dialog.
     */
    @Override
    public void onBackPressed() {
        if (rateus == 1) {
            openrateusDialog();
        } else if (rateus == 2) {
            finish();
        }
    }

    @Override
    public void onPause() {
        // Clears the static callback before pausing, so NotificationService stops updating this
        // activity's views while it is hidden.
        NotificationService.notificationUpdate = null;
        super.onPause();
    }

    /**
     * Checks only for a wired headset. The reminder appears when none is plugged in and
     * showPopupDialog is still true, the default.
     */
    protected void checkExternealDevice() {
        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (!audio.isWiredHeadsetOn() && mySettings.getBoolean("showPopupDialog", true)) {
            showinfoex();
        }
    }

    /**
     * Online, it flags the player request and shows the interstitial instead of opening the player
     * directly. Offline, it opens the music player at once. Any exception, including having no
     * player, becomes a toast.
     */
    public void onPlayButtonClick(View v) {
        try {
            if (isNetworkStatusAvialable(getApplicationContext())) {
                Adsmethod.isPlayerbutton = true;
                Adsmethod.showIntestitialAds();
            } else {
                startActivity(new Intent(MediaStore.INTENT_ACTION_MUSIC_PLAYER));
            }
        } catch (Exception e) {
            Toast.makeText(MainActivity.this, "No music player found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Ad callback that opens the system music player, with the same toast fallback as
     * onPlayButtonClick.
     */
    @Override
    public void openplayeronclose() {
        try {
            startActivity(new Intent(MediaStore.INTENT_ACTION_MUSIC_PLAYER));
        } catch (Exception e) {
            Toast.makeText(MainActivity.this, "No music player found", Toast.LENGTH_SHORT).show();
        }
    }

    private void initPopupDialog() {
    }

    class PopupCloseListener implements View.OnClickListener {

        public void onClick(View v) {
            popupDialog.dismiss();
        }
    }

    class PopupNeverShowListener implements View.OnClickListener {

        public void onClick(View v) {
            SharedPreferences.Editor editor = mySettings.edit();
            editor.putBoolean("showPopupDialog", false);
            editor.commit();
            popupDialog.dismiss();
        }
    }

    class PopupDismissListener implements DialogInterface.OnDismissListener {

        public void onDismiss(DialogInterface dialog) {
        }
    }
}
