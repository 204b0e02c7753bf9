package cancellation

/**
 * A reason the rider can give for cancelling a journey: its id, a key the app acts on (such as
 * "driver_requested") and the text shown.
 */
data class RiderCancelReason(val id: String, val key: String, val description: String)
