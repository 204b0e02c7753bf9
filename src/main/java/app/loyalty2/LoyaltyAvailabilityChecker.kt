/*
 * Answers whether loyalty is usable by first reading a remote-settings flag. Only when that flag
 * is on does it fetch the cached loyalty status and check it. A flag that is off yields false
 * without contacting the loyalty service.
 */
package app.loyalty2

import com.cydaza.rider.domain.loyalty.model.LoyaltyStatus
import io.reactivex.Single
import loyalty4.LoyaltyService
import settings.GetRemoteSettingsUseCase
import settings.RemoteSettingKey

class LoyaltyAvailabilityChecker(
    private val resource: LoyaltyService,
    private val getRemoteSettings: GetRemoteSettingsUseCase
) : LoyaltyAvailability {

    /**
     * fromCallable defers the flag read to subscription, so a settings exception surfaces as an
     * error signal.
     */
    override fun execute(): Single<Boolean> =
        Single.fromCallable(::readLoyaltyFlag)
            .flatMap(::resolveLoyaltyAvailability)

    private fun readLoyaltyFlag(): Boolean =
        getRemoteSettings.getBoolean(RemoteSettingKey.LOYALTY_PROGRAM_ENABLED)

    private fun resolveLoyaltyAvailability(loyaltyAvailable: Boolean): Single<Boolean> =
        if (loyaltyAvailable) {
            fetchActiveBenefitStatus()
        } else {
            Single.just(false)
        }

    fun fetchActiveBenefitStatus(): Single<Boolean> =
        resource.getLoyaltyStatusCached()
            .map { it.hasEnabledBenefits() }
}

/**
 * Both conditions must hold. A status that is enabled but has an empty benefit list gives false.
 */
private fun LoyaltyStatus.hasEnabledBenefits(): Boolean = enabled && benefits.isNotEmpty()
