/*
 * Records and queries per-service onboarding progress in persistent event counters, keyed by the
 * service type's value. Marking increments a counter, and a check is true once that counter is
 * above zero, so marking again changes nothing a reader sees.
 */
package onboarding

import eventcounter.EventCounterResource
import eventcounter.StorageMode
import service.ServiceType

class OnboardingStore(
    private val eventCounter: EventCounterResource
) {

    /**
     * Accepted and started use separate keys, so marking one never makes the other check true.
     */
    fun isOnboardingAccepted(serviceType: ServiceType): Boolean =
        eventCounter.count(
            "onboarding_accepted_for_${serviceType.value}",
            StorageMode.PERSISTENT
        ) > 0

    fun isOnboardingStarted(serviceType: ServiceType): Boolean =
        eventCounter.count(
            "onboarding_for_${serviceType.value}",
            StorageMode.PERSISTENT
        ) > 0

    fun markOnboardingAccepted(serviceType: ServiceType) {
        eventCounter.increment(
            "onboarding_accepted_for_${serviceType.value}",
            StorageMode.PERSISTENT
        )
    }

    fun markOnboardingStarted(serviceType: ServiceType) {
        eventCounter.increment(
            "onboarding_for_${serviceType.value}",
            StorageMode.PERSISTENT
        )
    }

    companion object
}
