/*
 * Parses the ads-config JSON string off the UI thread into the static fields of Constant. It
 * reports to an AdsListener: onStart runs on the UI thread before parsing, and onEnd runs
 * afterwards with true only if every key was read. The string arrives through the constructor, so
 * execute() needs no arguments.
 */
package volume.sound.booster.equalizer;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import volume.sound.booster.equalizer.interfaces.AdsListener;

public class LoadAds extends AsyncTask<String, String, Boolean> {

    private AdsListener adsListener;
    private String jsonString;

    public LoadAds(AdsListener adsListener, String jsonString) {
        this.adsListener = adsListener;
        this.jsonString = jsonString;
    }

    @Override
    protected void onPreExecute() {
        adsListener.onStart();
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(String... strings) {

        try {
            // Any missing key or wrong type throws JSONException, which skips the rest and yields
            // false; fields assigned before the failure keep their new values.
            JSONObject mainJson = new JSONObject(jsonString);
            JSONArray jsonArray = mainJson.getJSONArray("ads");
            // Each entry overwrites the same fields, so with several entries in "ads" the last one
            // wins, and an empty array leaves the defaults.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                // The flags are read as strings and parsed, so "true" in any letter case gives
                // true and anything else gives false.
                Constant.is_facebook_enabled = Boolean.parseBoolean(object.getString("is_facebook_enabled"));
                Constant.facebook_banner = object.getString("facebook_banner");
                Constant.facebook_Interstitial = object.getString("facebook_Interstitial");
                Constant.facebook_native = object.getString("facebook_native");
                Constant.is_admob_enabled = Boolean.parseBoolean(object.getString("is_admob_enabled"));
                Constant.admob_banner = object.getString("admob_banner");
                Constant.admob_Interstitial = object.getString("admob_Interstitial");
                Constant.admob_native = object.getString("admob_native");
                Constant.ShowinterAfter =object.getInt("ShowinterAfter");
            }


            JSONArray jsonMoreAppsArray = mainJson.getJSONArray("moreApps");
            for (int j = 0; j < jsonMoreAppsArray.length(); j++) {
                JSONObject objJson = jsonMoreAppsArray.getJSONObject(j);
                // Entries are appended without clearing the list, so running the task twice lists
                // each app twice.
                Constant.MoreApps.add(new AppItem(
                        objJson.getString("app_icon"),
                        objJson.getString("app_title"),
                        objJson.getString("app_url")
                ));
            }

            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        adsListener.onEnd(aBoolean);
        super.onPostExecute(aBoolean);
    }
}
