package app.ads

import com.solvovo.passenger.android.R

/** The ad unit ids of the journey screens that show an ad. */
object AdStrings {
    val HIRE = R.string.ad_unit_hire
    val HIRED = R.string.ad_unit_hired
    val PICKUP = R.string.ad_unit_pickup
    val RATING = R.string.ad_unit_rating
}
