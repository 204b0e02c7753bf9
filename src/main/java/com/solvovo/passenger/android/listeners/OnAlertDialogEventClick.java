package com.solvovo.passenger.android.listeners;

/**
 * Interface for get event Click Listener of AlertDialog
 */
public interface OnAlertDialogEventClick {

    /**
     * Called when the accept button of the dialog is clicked
     */
    void onButtonAcceptClicked();
}
