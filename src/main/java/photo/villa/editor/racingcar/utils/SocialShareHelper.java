/*
 * Each public opener hands one fixed web address to openPage, which wraps it in an ACTION_VIEW
 * intent and starts it from the caller's activity, so the system chooses the installed app that
 * shows the page.
 */
package photo.villa.editor.racingcar.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the social network pages linked from the settings screen.
 */
public class SocialShareHelper {

    public static void openFacebook(Activity activity) {
        openPage(activity, "https://www.facebook.com/");
    }

    public static void openTwitter(Activity activity) {
        openPage(activity, "https://twitter.com/");
    }

    public static void openWhatsapp(Activity activity) {
        openPage(activity, "https://www.whatsapp.com/");
    }

    public static void openInstagram(Activity activity) {
        openPage(activity, "https://www.instagram.com/");
    }

    /**
     * All four openers share this method, so the intents they send differ only in their data Uri.
     */
    private static void openPage(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
