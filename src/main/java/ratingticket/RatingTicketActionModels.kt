/*
 * Wire models of the support rating call. The domain request is copied field by field into
 * Gson-named fields, and the answer's action string becomes a RatingTicketActionType.
 */
package ratingticket

import com.google.gson.annotations.SerializedName
import rating.ticket.RatingTicketAction
import rating.ticket.RatingTicketActionType
import rating.ticket.RatingTicketRequestData

/** A rating sent to support, which answers what follows for the rider. */
class RatingTicketActionRequest(
    @SerializedName("tenant") val tenant: String,
    @SerializedName("device") val device: String,
    @SerializedName("rating_options") val ratingOptions: List<String>,
    @SerializedName("comment") val comment: String,
    @SerializedName("rating") val rating: String,
    @SerializedName("journey_id") val journeyId: String,
    @SerializedName("user_id") val userId: String,
) {
    /**
     * The arguments are positional and mostly Strings. A swapped pair, such as tenant and device,
     * would still compile but send wrong fields.
     */
    constructor(data: RatingTicketRequestData) :
        this(data.tenant, data.device, data.ratingOptions, data.comment, data.rating, data.journeyId, data.userId)
}

class RatingTicketActionResponse(
    @SerializedName("action") val action: String,
    @SerializedName("help_url") val helpUrl: String?,
) {
    /**
     * fromType chooses the type from the raw action string. helpUrl is passed through unchanged,
     * including null.
     */
    fun toDomain() = RatingTicketAction(RatingTicketActionType.fromType(action), helpUrl)
}
