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

    private Constants() {
    }
}
