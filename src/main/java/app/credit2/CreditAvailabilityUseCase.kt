package app.credit2

import app.state.ServiceType
import be0.a0_2

interface CreditAvailabilityUseCase {
    /**
     * With display enabled, a null selectedServiceType gives NOT_AVAILABLE_FOR_JOURNEY in
     * CreditAvailabilityUseCaseImpl.
     */
    fun getCreditAvailability(
        selectedVehicleHasCredit: Boolean,
        selectedServiceType: ServiceType?,
    ): a0_2<JourneyCreditAvailability>
}
