package app.loyalty2

import be0.a0_2
import com.cydaza.rider.domain.loyalty.model.TalmeLix
import com.cydaza.rider.domain.loyalty.model.LoyaltyStatus
import loyalty4.LoyaltyService
import optional.toOptional
import java.util.Optional

class TalmeLixFetcher(
    private val isLoyaltyAvailable: LoyaltyAvailability,
    private val resource: LoyaltyService
) : TalmeLixSource {

    override fun execute(): a0_2<Optional<TalmeLix>> =
        isLoyaltyAvailable.execute()
            .flatMap { resolveLevel(it) }
            .onErrorReturnItem(Optional.empty())

    private fun resolveLevel(loyaltyAvailable: Boolean): a0_2<Optional<TalmeLix>> =
        if (loyaltyAvailable) {
            fetchLevel()
        } else {
            // Unavailable loyalty gives an empty Optional without reading the status.
            a0_2.just(Optional.empty())
        }

    /**
     * Public and ungated: reads the cached status even when loyalty is unavailable.
     */
    fun fetchLevel(): a0_2<Optional<TalmeLix>> =
        resource.getLoyaltyStatusCached()
            .map { extractLevel(it) }

    // A missing level yields null, which fails the map; execute() turns that error into an empty Optional.
    private fun extractLevel(status: LoyaltyStatus) =
        status.level?.toOptional()
}
