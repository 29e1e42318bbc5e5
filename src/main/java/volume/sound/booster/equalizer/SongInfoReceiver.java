/*
 * Registers a fresh receiver for six music-player broadcast actions and hands the "artist" and
 * "track" extras of each broadcast to the listener. The constructor is private, so init is the
 * only way to create and register one.
 */
package volume.sound.booster.equalizer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Hands the artist and track of music players' metadata broadcasts to a listener.
 */
public class SongInfoReceiver extends BroadcastReceiver {

    public interface OnMetaChanged {
        void onMetaChanged(String artist, String track);
    }

    private final OnMetaChanged listener;

    private SongInfoReceiver(OnMetaChanged listener) {
        this.listener = listener;
    }

    public static void init(Context context, OnMetaChanged listener) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.music.metachanged");
        filter.addAction("com.android.music.playstatechanged");
        filter.addAction("com.htc.music.metachanged");
        filter.addAction("com.miui.player.metachanged");
        filter.addAction("com.sec.android.app.music.metachanged");
        filter.addAction("com.spotify.music.metadatachanged");
        // The registration is made on the context passed in.
        context.registerReceiver(new SongInfoReceiver(listener), filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // getStringExtra returns null for a missing extra, so the listener can get null for either
        // value, for example from a play-state broadcast.
        listener.onMetaChanged(intent.getStringExtra("artist"), intent.getStringExtra("track"));
    }
}
