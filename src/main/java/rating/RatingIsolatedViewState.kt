/*
 * Immutable screen input carrying the rating origin, service type and stop number, with equality,
 * hashing and text form written by hand over those three fields.
 */
package rating

import app.viewstate.ViewState

class RatingIsolatedViewState(
    val ratingOrigin: RatingOrigin,
    val serviceType: String,
    val stopNumber: Int,
) : ViewState {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RatingIsolatedViewState) return false

        if (ratingOrigin != other.ratingOrigin) return false
        if (serviceType != other.serviceType) return false
        if (stopNumber != other.stopNumber) return false

        return true
    }

    /**
     * Uses a 31-multiplier mix so equal states hash equally; the Int field adds its own value, so
     * stop 3 adds 3.
     */
    override fun hashCode(): Int {
        var result = ratingOrigin.hashCode()
        result = 31 * result + serviceType.hashCode()
        result = 31 * result + stopNumber.hashCode()
        return result
    }

    override fun toString(): String {
        return "RatingIsolatedViewState(" +
            "ratingOrigin=$ratingOrigin, " +
            "serviceType=$serviceType, " +
            "stopNumber=$stopNumber)"
    }
}
