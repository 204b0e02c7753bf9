package com.solvovo.passenger.android.persistence.data;

import android.content.Context;
import android.content.SharedPreferences;

public class DriverStore {
    Context ctx;
    SharedPreferences preferences;

    public DriverStore(Context ctx) {
        this.ctx = ctx;
        // Uses a separate file from SolvovoStore, so the "phone" key here never collides with the
        // passenger's phone.
        preferences = ctx.getSharedPreferences("co.solvovo.driver", Context.MODE_PRIVATE);
    }

    /**This method return driver phone
     *
     * @return driver phone
     */
    public String getPhoneNumber()
    {
        return preferences.getString("phone","");
    }

    /**This method store driver phone
     *
     */
    public void setPhoneNumber(String phoneNumber)
    {
        // commit() writes synchronously and blocks the caller until the value is on disk.
        preferences.edit().putString("phone",phoneNumber).commit();
    }

    /**
     * This method remove phone number on the shared preferences
     */
    public void removePhoneNumber(){
        SharedPreferences.Editor editor = preferences.edit();
        synchronized (editor)
        {
            editor.remove("phone");
            editor.commit();
        }
    }
}
