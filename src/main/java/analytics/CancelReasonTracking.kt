/*
 * Converts each cancel reason to its analytics "reason" string; with no else branch, a new
 * constant breaks compilation.
 */
package analytics

import app.journey5.CancelReason

val CancelReason.trackingValue: String
    get() = when (this) {
        CancelReason.EXPIRED -> "estimation_expired"
        CancelReason.EXPIRED_NOISY_OPTIMUS -> "noisy_optimus_expired"
        CancelReason.EXPIRED_AND_SURGE -> "surge"
        CancelReason.LOCATION_CHANGED -> "new_pick_up"
    }
