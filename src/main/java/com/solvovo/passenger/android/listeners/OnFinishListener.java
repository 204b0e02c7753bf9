/*
 * Callbacks for a booking's rating result or a cancelled comment.
 */
package com.solvovo.passenger.android.listeners;

public interface OnFinishListener {
	public void onRatingFinish(long idBooking, int nomRating);
	
	public void onCancelComment(long idBooking);

}
