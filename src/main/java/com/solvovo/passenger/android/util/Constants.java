package com.solvovo.passenger.android.util;

import android.os.Environment;

import java.io.File;

/**
 * Constants of the older passenger app.
 */
public final class Constants {

    /** Where downloaded tutorial videos are kept. */
    public static final File EXTERNAL_STORAGE_PUBLIC_DIRECTORY =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);

    /** Package prefixes of the Twitter apps offered when sharing. */
    public static final String[] TWITTER_APPS = {"com.twitter.android"};

    /** Package prefixes of the chat apps offered when sharing. */
    public static final String[] CHATS_APPS = {"com.whatsapp", "com.facebook.orca"};

    private Constants() {
    }
}
