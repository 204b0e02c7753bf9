/*
 * Forwards both cancel-reason calls to RiderCancelReasonApi unchanged, adding no scheduling or
 * caching of its own.
 */
package cancelreason

class RiderCancelReasonResource(private val api: RiderCancelReasonApi) {
    fun getCancelReasons(journeyId: String) = api.getCancelReasons(journeyId)
    fun sendCancelReason(reason: RiderCancelReason, journeyId: String) = api.sendCancelReason(reason, journeyId)
}
