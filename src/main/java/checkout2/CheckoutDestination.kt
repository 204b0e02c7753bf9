/*
 * Lists where checkout can navigate: the order, the terms-of-service screen, or an
 * unavailable-reason screen. Grouping reasons under `UnavailableReason` lets callers handle them
 * together or one by one.
 */
package checkout2

internal sealed class CheckoutDestination {
    data object Order : CheckoutDestination()
    sealed class UnavailableReason : CheckoutDestination() {
        data object NoVehicles : UnavailableReason()
        data object ServiceNotAvailable : UnavailableReason()
        data object ReservationNotAvailable : UnavailableReason()
        data object OnlyReservationAvailable : UnavailableReason()
        data object Generic : UnavailableReason()
        /**
         * The only reason with a payload: `actionId` is required, while `trackId` and `deeplink`
         * may be null.
         */
        data class Remote(
            val trackId: String?,
            val actionId: String,
            val deeplink: String?
        ) : UnavailableReason()
    }
    data object TOS : CheckoutDestination()
}
