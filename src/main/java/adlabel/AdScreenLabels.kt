/*
 * Maps ad trigger events to ad unit IDs read from the application's string resources, for callers
 * of the AdUnitDataProvider interface.
 */
package adlabel

import android.app.Application
import ads.admob.AdUnitDataProvider
import app.ads.AdStrings
import app.ads2.AdTriggerEvent

/**
 * Provides ad unit IDs from string resources for each ad screen.
 */
class AdScreenLabels(private val application: Application) : AdUnitDataProvider {

    /**
     * Logistics and ride-hailing events at the same stage share one resource, so LOGISTICS_PICKUP
     * and RIDE_HAILING_PICKUP both resolve to AdStrings.PICKUP, and the string is read again on
     * each call.
     */
    override fun adUnitIdFor(adScreen: AdTriggerEvent): String? {
        return when (adScreen) {
            AdTriggerEvent.LOGISTICS_HIRE,
            AdTriggerEvent.RIDE_HAILING_HIRE -> application.getString(AdStrings.HIRE)
            AdTriggerEvent.LOGISTICS_HIRED,
            AdTriggerEvent.RIDE_HAILING_HIRED -> application.getString(AdStrings.HIRED)
            AdTriggerEvent.LOGISTICS_PICKUP,
            AdTriggerEvent.RIDE_HAILING_PICKUP -> application.getString(AdStrings.PICKUP)
            AdTriggerEvent.LOGISTICS_RATING,
            AdTriggerEvent.RIDE_HAILING_RATING -> application.getString(AdStrings.RATING)
            else -> null // no ad unit for other screens
        }
    }
}
