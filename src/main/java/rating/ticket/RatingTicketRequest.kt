/*
 * Carries one journey's rating input: chosen options, comment, rating value and journey id. It is
 * compared and hashed by all four fields.
 */
package rating.ticket

class RatingTicketRequest(
    val ratingOptions: List<String>,
    val comment: String,
    val rating: String,
    val journeyId: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RatingTicketRequest) return false

        // List equality checks elements in order, so the same options in a different order make
        // two requests unequal.
        if (ratingOptions != other.ratingOptions) return false
        if (comment != other.comment) return false
        if (rating != other.rating) return false
        if (journeyId != other.journeyId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ratingOptions.hashCode()
        result = 31 * result + comment.hashCode()
        result = 31 * result + rating.hashCode()
        result = 31 * result + journeyId.hashCode()
        return result
    }

    override fun toString(): String {
        return "RatingTicketRequest(ratingOptions=$ratingOptions, comment=$comment, rating=$rating, journeyId=$journeyId)"
    }
}
