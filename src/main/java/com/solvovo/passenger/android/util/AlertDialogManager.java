package com.solvovo.passenger.android.util;

import android.app.AlertDialog;
import android.content.Context;

/** The older app's alerts. */
public final class AlertDialogManager {

    /** Shows the message alone, with a button that closes it. */
    public static void showNoTitleAlert(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    private AlertDialogManager() {
    }
}
