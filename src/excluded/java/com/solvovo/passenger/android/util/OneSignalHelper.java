/*
 * Moves push-notification content from a OneSignal payload into Intent extras and later back out
 * into a NotificationDialog. launchActivity copies the title and body, plus optional image,
 * footer, link text and link URL from the additional data, then starts the given Intent.
 * launchCustomDialog runs on the receiving activity, reads the same extra keys into a Bundle and
 * shows the dialog. The two methods must agree on key names.
 */
package com.solvovo.passenger.android.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.onesignal.OSNotificationPayload;
import com.solvovo.passenger.android.dialog.NotificationDialog;

import org.json.JSONObject;

public class OneSignalHelper {
    /**
     * Key values used on both sides of the intent. The methods below repeat them as literals, so a
     * change here must also be made there.
     */
    public static final String ONE_SIGNAL_PUSH = "push";
    public static final String ONE_SIGNAL_TITLE = "title";
    public static final String ONE_SIGNAL_BODY = "body";
    public static final String ONE_SIGNAL_URL_IMAGE = "url_image";
    public static final String ONE_SIGNAL_FOOTER_TEXT = "footer_text";
    public static final String ONE_SIGNAL_LINK_TEXT = "link_text";
    public static final String ONE_SIGNAL_URL_LINK = "url_link";

    /**
     * optString with a null fallback leaves a missing field as a null extra, which
     * launchCustomDialog passes through as null.
     */
    public static void launchActivity(Context context, Intent i, OSNotificationPayload payload){
        JSONObject data = payload.additionalData;
        String customTitle = payload.title;
        String customBody = payload.body;
        // additional data is absent for notifications sent without custom fields
        String customImageUrl = data != null ? data.optString(ONE_SIGNAL_URL_IMAGE, null) : null;
        String customFooterTxt = data != null ? data.optString(ONE_SIGNAL_FOOTER_TEXT, null) : null;
        String customUrlRedirect = data != null ? data.optString(ONE_SIGNAL_LINK_TEXT, null) : null;
        String customUrlLink = data != null ? data.optString(ONE_SIGNAL_URL_LINK, null) : null;
        i.putExtra("push", true);
        i.putExtra("title", customTitle);
        i.putExtra("body", customBody);
        i.putExtra("url_image", customImageUrl);
        i.putExtra("footer_text", customFooterTxt);
        i.putExtra("link_text", customUrlRedirect);
        i.putExtra("url_link", customUrlLink);
        // NEW_TASK is needed because callers pass the application context, not an activity.
        // REORDER_TO_FRONT brings an existing instance of the target activity forward instead of
        // stacking another.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(i);
    }

    /**
     * The boolean push flag is not copied into the dialog arguments; only the six text fields are.
     */
    public static void launchCustomDialog(FragmentActivity activity, Intent intent){
        Bundle b = new Bundle();
        b.putString("title", intent.getStringExtra("title"));
        b.putString("body", intent.getStringExtra("body"));
        b.putString("url_image", intent.getStringExtra("url_image"));
        b.putString("footer_text", intent.getStringExtra("footer_text"));
        b.putString("link_text", intent.getStringExtra("link_text"));
        b.putString("url_link", intent.getStringExtra("url_link"));
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        NotificationDialog cdf = new NotificationDialog();
        cdf.setArguments(b);
        cdf.show(ft, "");
    }
}
