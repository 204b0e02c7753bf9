/*
 * Contract that yields, as a Single, how credit can be offered for the selected vehicle and
 * service.
 */
package app.credit2

import app.state.ServiceType
import io.reactivex.Single

interface CreditAvailabilityUseCase {
    fun getCreditAvailability(
        selectedVehicleHasCredit: Boolean,
        selectedServiceType: ServiceType?,
    ): Single<JourneyCreditAvailability>
}
