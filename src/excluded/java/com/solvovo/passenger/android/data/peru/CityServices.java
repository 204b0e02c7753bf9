/*
 * Fetches the city services list from the server as raw JSON text with a blocking GET made on the
 * calling thread, and returns the body unchanged for callers to parse.
 */
package com.solvovo.passenger.android.data.peru;

import android.os.StrictMode;

import com.solvovo.passenger.android.util.Utilities;

import org.restlet.data.MediaType;
import org.restlet.resource.ClientResource;

public class CityServices {
    public String version;

    public CityServices() {
    }

    public static String getJson(){
        // Allows the blocking request to run on the calling thread
        StrictMode.ThreadPolicy policyy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policyy);
        ClientResource cr = new ClientResource(Utilities.SERVER+"passengers/cityServices");
        cr.setRequestEntityBuffering(true);
        // Stays empty when the request or reading the body throws, so callers get an empty string
        // rather than an exception.
        String jsonRAW="";
        try {
            jsonRAW= cr.get(MediaType.APPLICATION_JSON).getText();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cr.release();
        }
        return jsonRAW;
    }
}
