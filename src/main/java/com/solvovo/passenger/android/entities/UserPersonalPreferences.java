/*
 * Wraps a PersonalPreferences object that Gson reads from and writes to the JSON key
 * "preferences".
 */
package com.solvovo.passenger.android.entities;

import com.google.gson.annotations.SerializedName;

public class UserPersonalPreferences {

	@SerializedName("preferences")
	private PersonalPreferences preferences;

	public PersonalPreferences getPreferences() {
		return preferences;
	}

	public void setPreferences(PersonalPreferences preferences) {
		this.preferences = preferences;
	}

}
