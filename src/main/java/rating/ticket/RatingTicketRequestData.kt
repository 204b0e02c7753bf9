/*
 * Holds the full payload sent to the ratings API: the request fields plus tenant, device and user
 * id. Its hand-written equality and hashing cover all seven fields.
 */
package rating.ticket

data class RatingTicketRequestData(
    val tenant: String,
    val device: String,
    val ratingOptions: List<String>,
    val comment: String,
    val rating: String,
    val journeyId: String,
    val userId: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rejects null and other types, so the cast below cannot fail.
        if (javaClass != other?.javaClass) return false

        other as RatingTicketRequestData

        if (tenant != other.tenant) return false
        if (device != other.device) return false
        if (ratingOptions != other.ratingOptions) return false
        if (comment != other.comment) return false
        if (rating != other.rating) return false
        if (journeyId != other.journeyId) return false
        if (userId != other.userId) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash. With tenant hash h and device
        // hash d, the result after device is 31*h + d.
        var result = tenant.hashCode()
        result = 31 * result + device.hashCode()
        result = 31 * result + ratingOptions.hashCode()
        result = 31 * result + comment.hashCode()
        result = 31 * result + rating.hashCode()
        result = 31 * result + journeyId.hashCode()
        result = 31 * result + userId.hashCode()
        return result
    }
}
