/*
 * Listens for platform location updates and uses only the first fix: it stores that coordinate,
 * asks the application's country behaviour to load the country configuration from JSON for it,
 * then calls loadCountryBehavior. Later updates and all provider events change nothing.
 */
package com.solvovo.passenger.android.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.solvovo.passenger.android.SolvovoApplication;
import com.solvovo.passenger.android.persistence.data.SolvovoStore;

public class SimpleLocationListener implements LocationListener {


    /**
     * Starts at (0, 0), and a latitude of exactly 0.0 is read as "no fix yet", so any update whose
     * latitude is exactly 0.0 keeps the listener waiting for another fix.
     */
    public LatLng coordinate;
    private SolvovoStore store;
    private Context cont;

    public SimpleLocationListener(SolvovoStore store, Context cont) {
        coordinate = new LatLng(0, 0);
        this.store = store;
        this.cont = cont;
    }

    @Override
    public void onLocationChanged(Location theLocation) {
        // only the first fix loads the country configuration
        if (coordinate.getLatitude() == 0.0) {
            coordinate = new LatLng(theLocation.getLatitude(), theLocation.getLongitude());
            SolvovoApplication.getCountryBehavior(cont).loadCountryConfigFromJson(cont, store, coordinate);
            SolvovoApplication.loadCountryBehavior(cont);
        }

    }

    /**
     * Provider and status callbacks are required by LocationListener but have no effect here.
     */
    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

}
