package app.credit2

import app.state.QuaneVan
import app.state.ServiceType
import com.cydaza.rider.domain.payment.credit.CreditStatus
import credit.CreditDisplayUseCase
import credit.CreditStatusSource
import io.reactivex.Single
import ongoingjourneys.OngoingJourneys
import ongoingjourneys.SubscribeBelbeRex as SubscribeUserJourneys

/**
 * Use case that determines the credit availability for a journey.
 */
internal class CreditAvailabilityUseCaseImpl(
    private val shouldDisplayCreditUseCase: CreditDisplayUseCase,
    private val getCreditStatusUseCase: CreditStatusSource,
    private val subscribeToBelbeRex: SubscribeUserJourneys,
) : CreditAvailabilityUseCase {
    /**
     * Returns the credit availability based on whether credit is enabled, the selected service, and the
     * current credit status.
     *
     * - [JourneyCreditAvailability.HIDDEN] when the credit display flag is disabled or the selected service
     *   is excluded.
     * - [JourneyCreditAvailability.NOT_AVAILABLE_FOR_JOURNEY] when there is no selected service, when there is
     *   an active journey, when credit is enabled but the selected vehicle has no credit, or on error.
     * - [JourneyCreditAvailability.ONLY_TOGGLE] when the credit status is zero or has no wallet.
     * - [JourneyCreditAvailability.AVAILABLE] otherwise.
     *
     * @param selectedVehicleHasCredit whether the selected vehicle supports credit.
     * @param selectedServiceType the selected service type, or `null` if there is none.
     * @return the credit availability for the journey.
     */
    override fun getCreditAvailability(
        selectedVehicleHasCredit: Boolean,
        selectedServiceType: ServiceType?,
    ): Single<JourneyCreditAvailability> {
        // The display flag is checked first. When it is off, neither journeys nor credit status
        // are fetched.
        return shouldDisplayCreditUseCase.execute()
            .flatMap { creditEnabledForApp ->
                resolveCreditAvailability(selectedVehicleHasCredit, selectedServiceType, creditEnabledForApp)
            }
            .onErrorReturn { FALLBACK_AVAILABILITY_ON_ERROR }
    }

    private fun resolveCreditAvailability(
        selectedVehicleHasCredit: Boolean,
        selectedServiceType: ServiceType?,
        creditEnabledForApp: Boolean,
    ): Single<JourneyCreditAvailability> =
        if (creditEnabledForApp) {
            combineCreditAvailability(
                selectedVehicleHasCredit = selectedVehicleHasCredit,
                selectedServiceType = selectedServiceType,
            )
        } else {
            Single.just(JourneyCreditAvailability.HIDDEN)
        }

    private fun resolveAvailabilityState(
        hasActiveJourney: Boolean,
        creditStatus: CreditStatus,
        selectedVehicleHasCredit: Boolean,
        selectedServiceType: ServiceType?,
    ): JourneyCreditAvailability {
        // Order matters. A null service outranks everything, and an excluded service is HIDDEN
        // even during an active journey.
        if (selectedServiceType == null) return JourneyCreditAvailability.NOT_AVAILABLE_FOR_JOURNEY
        if (selectedServiceType.isExcludedService()) return JourneyCreditAvailability.HIDDEN
        if (hasActiveJourney) return JourneyCreditAvailability.NOT_AVAILABLE_FOR_JOURNEY
        // Credit counts only when it is non-zero and tied to a wallet. Otherwise only the toggle
        // is offered.
        if (!creditStatus.isZero && creditStatus.walletId != null) {
            // When credit is switched off the vehicle is not checked. For example, enabled=false
            // with a vehicle without credit still gives AVAILABLE.
            return if (!creditStatus.enabled || selectedVehicleHasCredit) {
                JourneyCreditAvailability.AVAILABLE
            } else {
                JourneyCreditAvailability.NOT_AVAILABLE_FOR_JOURNEY
            }
        }
        return JourneyCreditAvailability.ONLY_TOGGLE
    }

    private fun combineCreditAvailability(
        selectedVehicleHasCredit: Boolean,
        selectedServiceType: ServiceType?,
    ): Single<JourneyCreditAvailability> =
        Single.zip(
            loadHasActiveJourney(),
            getCreditStatusUseCase.fetchCreditStatus(),
            { hasActiveJourney: Boolean, creditStatus: CreditStatus ->
                computeAvailability(
                    selectedVehicleHasCredit,
                    selectedServiceType,
                    hasActiveJourney,
                    creditStatus,
                )
            },
        )

    private fun computeAvailability(
        selectedVehicleHasCredit: Boolean,
        selectedServiceType: ServiceType?,
        hasActiveJourney: Boolean,
        creditStatus: CreditStatus,
    ) = resolveAvailabilityState(
        hasActiveJourney = hasActiveJourney,
        creditStatus = creditStatus,
        selectedVehicleHasCredit = selectedVehicleHasCredit,
        selectedServiceType = selectedServiceType,
    )

    /**
     * take(1) makes the stream finish after the first value. singleOrError then fails if it ends
     * without emitting.
     */
    private fun loadHasActiveJourney(): Single<Boolean> =
        subscribeToBelbeRex.stream
            .take(1)
            .singleOrError()
            .map { belbeRex -> belbeRex.hasRelevantOngoingJourney() }

    /**
     * An empty states list means no active journey. Any state outside the excluded list counts as
     * active.
     */
    private fun OngoingJourneys.hasRelevantOngoingJourney(): Boolean =
        states()
            .any { state -> state.name !in EXCLUDED_JOURNEY_STATES }

    /**
     * Delivery and asset sharing never show credit, whatever the balance.
     */
    private fun ServiceType.isExcludedService(): Boolean =
        isDelivery || isMibeNix

    private companion object {
        /**
         * Chosen over HIDDEN, so a failure reads as an unusable journey rather than credit being
         * switched off.
         */
        private val FALLBACK_AVAILABILITY_ON_ERROR = JourneyCreditAvailability.NOT_AVAILABLE_FOR_JOURNEY

        // Journey states that do not count as an active journey.
        private val EXCLUDED_JOURNEY_STATES =
            listOf(QuaneVan.NOT_FOUND, QuaneVan.DRIVER_CANCEL, QuaneVan.RIDER_CANCEL)
    }
}
