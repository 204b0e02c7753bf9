/*
 * Turns a rating request into an action. Excellent ratings go straight to the disabled action.
 * Other ratings get tenant, device and user id from the current user and go through the service,
 * and any stream error is replaced by the disabled action.
 */
package rating.ticket

import com.cydaza.rider.domain.user.DomainUser
import io.reactivex.Observable
import user.UserRepository

class RatingTicketActionRepositoryImpl(
    private val resource: RatingTicketActionService,
    private val userResource: UserRepository
) : RatingTicketActionRepository {
    override fun submitRating(request: RatingTicketRequest): Observable<RatingTicketAction> {
        // Excellent ratings never reach the ticket service
        return if (request.rating == "excellent") {
            Observable.just(RatingTicketAction.getDisabled())
        } else {
            // currentUser is read twice here, before subscription, so a missing user throws from
            // submitRating itself rather than reaching onErrorReturn.
            resource.submitRating(
                RatingTicketRequestData(
                    tenant = if (currentUser.isCompany) "c4b" else RIDER_APP,
                    ratingOptions = request.ratingOptions,
                    device = MOBILE,
                    comment = request.comment,
                    rating = request.rating,
                    journeyId = request.journeyId,
                    userId = currentUser.id
                )
            ).onErrorReturn(::disabledOnError)
        }
    }

    private fun disabledOnError(error: Throwable) = RatingTicketAction.getDisabled()

    /**
     * Each read calls getUser again, and the !! throws NullPointerException when no user is
     * returned.
     */
    private val currentUser: DomainUser
        get() = userResource.getUser()!!

    companion object {
        private const val MOBILE = "mobile"
        private const val RIDER_APP = "rider"
    }
}
