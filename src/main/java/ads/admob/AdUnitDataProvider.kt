/*
 * Maps an ad trigger event to an ad unit id, or null.
 */
package ads.admob

import app.ads2.AdTriggerEvent

interface AdUnitDataProvider {
    fun adUnitIdFor(adScreen: AdTriggerEvent): String?
}
