package app.loyalty2

import com.cydaza.rider.domain.loyalty.model.LoyaltyProgressEntry
import io.reactivex.Single
import java.util.Optional
import loyalty4.LoyaltyService
import optional.toOptional

class LoyaltyProgressUseCaseImpl(private val resource: LoyaltyService) : LoyaltyProgressUseCase {
    // Any failure while loading the progress is reported as an empty result
    override fun execute(): Single<Optional<LoyaltyProgressEntry>> = resource.getLoyaltyProgress().map {
        // Each loaded entry is wrapped so that success and failure produce the same Optional type.
        it.toOptional()
    }.onErrorReturn { Optional.empty() }
}
