/*
 * Chooses where the alliances entry navigates. An available ALLIANCES benefit gives Loyalty.
 * Otherwise a URL read from remote settings becomes a WebLink, or None when the URL is invalid.
 * Any failure is logged and replaced by None, so subscribers never receive an error.
 */
package app.loyalty2

import io.reactivex.Single
import com.cydaza.rider.domain.loyalty.model.LoyaltyBenefit
import destinations.DiscountType
import logging.Logger
import settings.GetRemoteSettingsUseCase
import settings.RemoteSettingKey
import scheduling.isValidUrl

class AlliesNavigation(
    private val isLoyaltyBenefitEnabled: LoyaltyBenefitAvailability,
    private val remoteSettingsResource: GetRemoteSettingsUseCase
) : AlliesNavigationSource {

    override fun execute(): Single<DiscountType> =
        isLoyaltyBenefitEnabled.isBenefitAvailable(LoyaltyBenefit.ALLIANCES)
            .flatMap { resolveNavigationTarget(it) }
            .doOnError { logError(it) }
            .onErrorReturnItem(DiscountType.None)

    /**
     * Takes the benefit answer. True returns at once without reading remote settings.
     */
    private fun resolveNavigationTarget(isSubsEnabled: Boolean): Single<DiscountType> =
        if (isSubsEnabled) {
            Single.just(DiscountType.Loyalty)
        } else {
            fetchAlliesUrl().map { toNavigationTarget(it) }
        }

    private fun toNavigationTarget(url: String) =
        if (url.isValidUrl()) {
            DiscountType.WebLink(url)
        } else {
            DiscountType.None
        }

    private fun logError(e: Throwable) {
        Logger.forClass(this).error(e) { errorMessage() }
    }

    private fun errorMessage(): String = "Error getting alliances navigation target"

    /**
     * fromCallable defers the settings read until subscription and turns a thrown exception into
     * an error signal, which execute() logs.
     */
    fun fetchAlliesUrl(): Single<String> =
        Single.fromCallable(::readAlliesDiscountUrl)

    private fun readAlliesDiscountUrl(): String =
        remoteSettingsResource.execute(RemoteSettingKey.ALLIES_DISCOUNT_URL)
}
