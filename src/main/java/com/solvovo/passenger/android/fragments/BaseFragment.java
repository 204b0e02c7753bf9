/*
 * Gives fragments that extend it a way to turn a numeric booking status into its localized label.
 */
package com.solvovo.passenger.android.fragments;

import androidx.fragment.app.Fragment;

import com.solvovo.passenger.android.R;

/**
 * Base fragment class to be extended from others.
 */
public class BaseFragment extends Fragment {

    /**
     * Codes 1 to 8 and 10 each map to their own string. Code 9, zero, negative numbers and any
     * other value get the unknown label. Every branch assigns, so the empty initial value is never
     * returned. The fragment must be attached, since getResources needs it.
     */
    public String getStatusResString(int status) {
        String statusString = "";
		switch (status) {
            case 1:
                statusString = getResources().getString(R.string.booking_open);
                break;
            case 2:
                statusString = getResources().getString(R.string.booking_booked);
                break;
            case 3:
                statusString = getResources().getString(R.string.booking_canceled);
                break;
            case 4:
                statusString = getResources().getString(R.string.booking_confirmed);
                break;
            case 5:
                statusString = getResources().getString(R.string.booking_waiting);
                break;
            case 6:
                statusString = getResources().getString(R.string.booking_expired);
                break;
            case 7:
                statusString = getResources().getString(R.string.booking_expired_by_cron);
                break;
            case 8:
                statusString = getResources().getString(R.string.booking_canceled_by_user);
                break;
            case 10:
                statusString = getResources().getString(R.string.booking_finished);
                break;
            default:
                statusString = getResources().getString(R.string.booking_unknown);
                break;
		}

        return statusString;
	}

}
