/*
 * Initialises the Places SDK with an API key read from string resources.
 */
package app.bootstrap2

import android.app.Application
import app.bootstrap.ApplicationStarter
import com.google.android.libraries.places.api.Places
import com.solvovo.passenger.android.R

/**
 * Initialises the places SDK
 */
class PlacesBootstrap : ApplicationStarter {

    override fun start(application: Application) {
        val apiKey = application.resources.getString(R.string.google_places_sdk)
        // Any failure during initialisation is discarded, so app start continues without Places.
        runCatching {
            Places.initialize(application, apiKey)
        }
    }
}
