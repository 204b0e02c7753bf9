package com.solvovo.passenger.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.Locale;

public final  class Utilities {

    /**
     * This is only the default. getBaseURL overwrites it with the "url_base" preference when one
     * is stored.
     */
    public static String SERVER = hexToString("68747470733a2f2f6170692e7461707073692e636f2f6170692f76332f757365722f");
    /**
     * Keys sent through intents.
     */
    public class IntentKeys {
        public static final String MESSAGE = "message_body";
        public static final String PUSH_TYPE = "push_type";
    }

    /**
     * Returns the locale language
     */
    public static String getLocales() {
        String locale = Locale.getDefault().toString();
        // Keeps the language part, so "en_US" becomes "en". A locale string shorter than 2
        // characters throws here.
        locale = locale.substring(0, 2);
        return locale;
    }


    /**
     * Each pair of hex digits becomes one char, so only values up to 0xFF are covered. With an odd
     * length the trailing digit is dropped, so "414" gives "A". Non-hex digits throw
     * NumberFormatException, which is not caught.
     */
    public static String hexToString(String hex) {
        StringBuilder sb = new StringBuilder();

        //49204c6f7665204a617661 split into two characters 49, 20, 4c...
        try {
            for (int i = 0; i < hex.length(); i += 2) {

                //grab the hex in pairs
                String output = hex.substring(i, (i + 2));
                //convert hex to decimal
                int decimal = Integer.parseInt(output, 16);
                //convert the decimal to character
                sb.append((char) decimal);
            }
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    /**
     * Gets the os version
     *
     * @return The android os version
     */
    public static String getOsVersion() {
        // SDK 23 gives "a23".
        String osversion = "a" + String.valueOf(Build.VERSION.SDK_INT);
        return osversion;
    }

    /**
     * Gets the twitter apps packages names
     *
     * @return the twitter apps
     */
    public static String[] getTwitterApps() {
        // Returns the Constants array itself, so changes by a caller show up for every caller.
        return Constants.TWITTER_APPS;
    }

    /**
     * Gets the  chats packages names
     *
     * @return the chat apps
     */
    public static String[] getChatApps() {
        return Constants.CHATS_APPS;
    }

    /**
     * As a side effect, this also updates the static SERVER, so code that reads SERVER afterwards
     * sees the stored URL.
     */
    public static String getBaseURL(Context cont) {
        SharedPreferences data = cont.getSharedPreferences("co.solvovo.passenger", Context.MODE_PRIVATE);
        SERVER = data.getString("url_base", hexToString("68747470733a2f2f6170692e7461707073692e636f2f6170692f76332f757365722f"));
        return SERVER;
    }
}
