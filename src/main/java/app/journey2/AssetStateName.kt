/*
 * Maps lowercase raw state strings to constants; the five -ING constants are marked intermediate,
 * and the other seven are settled states.
 */
package app.journey2

/**
 * State names of an [ASState], with their raw values and whether they are intermediate.
 */
enum class AssetStateName(val rawValue: String, val intermediate: Boolean) {
    BOOKED("booked", intermediate = false),
    CANCELLED("cancelled", intermediate = false),
    CANCELLING("cancelling", intermediate = true),
    PAUSED("paused", intermediate = false),
    PAUSING("pausing", intermediate = true),
    RESUMING("resuming", intermediate = true),
    STARTED("started", intermediate = false),
    STARTING("starting", intermediate = true),
    STOPPED("stopped", intermediate = false),
    STOPPING("stopping", intermediate = true),
    TERMINATED("terminated", intermediate = false),
    TIMEOUT("timeout", intermediate = false);

    companion object {
        /**
         * Linear, case-sensitive exact match over all constants; an unknown or differently cased
         * string such as "Booked" returns null.
         */
        fun fromRawValue(value: String): AssetStateName? {
            return values().firstOrNull { it.rawValue == value }
        }
    }
}
