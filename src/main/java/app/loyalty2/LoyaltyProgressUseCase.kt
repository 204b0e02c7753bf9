/*
 * Contract yielding the loyalty progress entry wrapped in an Optional, which may be empty.
 */
package app.loyalty2

import com.cydaza.rider.domain.loyalty.model.LoyaltyProgressEntry
import io.reactivex.Single
import java.util.Optional

interface LoyaltyProgressUseCase {
    fun execute(): Single<Optional<LoyaltyProgressEntry>>
}
