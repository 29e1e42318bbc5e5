/*
 * Immutable holder for one entry in the more-apps list: an icon string, a title and a link, filled
 * by LoadAds and listed by MoreAppsDialog.
 */
package volume.sound.booster.equalizer;

public class AppItem {

    private final String app_icon, app_title, app_url;

    public AppItem(String app_icon, String app_title, String app_url) {
        this.app_icon = app_icon;
        this.app_title = app_title;
        this.app_url = app_url;
    }

    public String getApp_icon() {
        return app_icon;
    }

    public String getApp_title() {
        return app_title;
    }

    public String getApp_url() {
        return app_url;
    }
}
