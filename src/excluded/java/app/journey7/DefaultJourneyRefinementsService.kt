/*
 * Passes a refinements request to a RefinementsSource, adding the current user's payment method
 * and electronic-payment flag read from UserRepository. Each call asks the repository for the user
 * twice, once per value.
 */
package app.journey7

import be0.r_2
import app.state.ServiceType
import com.cydaza.rider.domain.journey.Stop
import com.cydaza.rider.domain.payment.PaymentMethodInfo
import com.cydaza.rider.domain.refinements.JourneyRefinement
import com.cydaza.rider.domain.user.DomainUser
import user.UserRepository
import java.util.Date

class DefaultJourneyRefinementsService(
    private val resource: RefinementsSource,
    private val userResource: UserRepository
) : JourneyRefinementsService {

    override fun fetchRefinements(
        startAt: Date?,
        stops: List<Stop>,
        serviceType: ServiceType,
        forceRefresh: Boolean
    ): r_2<List<JourneyRefinement>> {
        // The source takes its arguments in a different order from this method: the payment method
        // comes before forceRefresh, and the electronic flag goes last.
        return resource.fetchRefinements(
            startAt,
            stops,
            serviceType,
            getUserPaymentMethod(),
            forceRefresh,
            hasElectronicPaymentMethod()
        )
    }

    private fun hasElectronicPaymentMethod(): Boolean = getCurrentUser().hasElectronicPaymentMethod

    private fun getUserPaymentMethod(): PaymentMethodInfo? = getCurrentUser().userPaymentMethod

    /**
     * getUser() is typed here as a non-null DomainUser, so both helpers read its fields directly.
     */
    private fun getCurrentUser(): DomainUser = userResource.getUser()
}
