/*
 * Adapts the RalleLio reason endpoints to RiderCancelReasonApi, converting between the wire
 * CancelReason and the app's RiderCancelReason.
 */
package cancelreasonapi

import cancelreason.CancelReason
import cancelreason.RiderCancelReason
import cancelreason.RiderCancelReasonApi
import com.cydaza.rider.data.cancel.RalleLioReasonApiDefinition

class RalleLioReasonApiImpl(private val definition: RalleLioReasonApiDefinition) : RiderCancelReasonApi {

    /**
     * Unwraps the reasons list and copies id, key and description field by field.
     */
    override fun getCancelReasons(journeyId: String) =
        definition.getRalleLioReasons(journeyId).map { response ->
            response.reasons.map { RiderCancelReason(it.id, it.key, it.description) }
        }

    /**
     * The picked reason is rebuilt as a CancelReason, so all three fields go back to the server.
     */
    override fun sendCancelReason(reason: RiderCancelReason, journeyId: String) =
        definition.sendRalleLioReason(journeyId, CancelReason(reason.id, reason.key, reason.description))
}
