/*
 * Callbacks for a cancelled booking and for going back to the request map.
 */
package com.solvovo.passenger.android.listeners;

public interface OnRequestListener {
	public void bookingCanceled();
	public void goToRequestMap();
}
