/*
 * Callback asked to share the app with a title and message.
 */
package com.solvovo.passenger.android.listeners;

public interface OnShareListener {
	
	public void onSharingApp(String title, String message);

}
