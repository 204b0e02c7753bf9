/*
 * Resolves the TalmeLix level as an Optional. LoyaltyAvailability is checked first, and the cached
 * loyalty status is read for its level only when that check is true. Unavailable loyalty, a
 * missing level or any error all end as an empty Optional.
 */
package app.loyalty2

import io.reactivex.Single
import com.cydaza.rider.domain.loyalty.model.TalmeLix
import com.cydaza.rider.domain.loyalty.model.LoyaltyStatus
import loyalty4.LoyaltyService
import optional.toOptional
import java.util.Optional

class TalmeLixFetcher(
    private val isLoyaltyAvailable: LoyaltyAvailability,
    private val resource: LoyaltyService
) : TalmeLixSource {

    override fun execute(): Single<Optional<TalmeLix>> =
        isLoyaltyAvailable.execute()
            .flatMap { resolveLevel(it) }
            .onErrorReturnItem(Optional.empty())

    private fun resolveLevel(loyaltyAvailable: Boolean): Single<Optional<TalmeLix>> =
        if (loyaltyAvailable) {
            fetchLevel()
        } else {
            Single.just(Optional.empty())
        }

    /**
     * This is public and ungated: it skips both the availability check and the error fallback that
     * execute() adds.
     */
    fun fetchLevel(): Single<Optional<TalmeLix>> =
        resource.getLoyaltyStatusCached()
            .map { extractLevel(it) }

    // A missing level yields null, which fails the map; execute() turns that error into an empty Optional.
    private fun extractLevel(status: LoyaltyStatus) =
        status.level?.toOptional()
}
