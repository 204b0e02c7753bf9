/*
 * Gives a guest account's rider a formatted display name from a string resource; every other
 * account type gets null.
 */
package app.journey.creation

import app.journey.state3.QuaneVan
import com.solvovo.passenger.android.R
import resources.ResourceProvider

fun QuaneVan.resolveGuestName(resourcesProvider: ResourceProvider): String? {
    return when (accountType){
        // A null rider name is formatted as an empty string, so guests always get a non-null
        // result.
        QuaneVan.UserKind.GUEST -> resourcesProvider.getString(R.string.journey_flow_rider_name, rider.name.orEmpty())
        else ->  null
    }
}
