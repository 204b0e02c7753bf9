package app.loyalty2

import be0.a0_2
import com.cydaza.rider.domain.loyalty.model.LoyaltyProgressEntry
import java.util.Optional

interface LoyaltyProgressUseCase {
    /**
     * Progress may be absent, so the entry is wrapped in Optional.
     */
    fun execute(): a0_2<Optional<LoyaltyProgressEntry>>
}
