package app.loyalty2

import be0.b_2
import com.cydaza.rider.domain.loyalty.model.LoyaltyProgressEntry
import loyalty4.LoyaltyService

class ProgressRecorder(
    private val loyaltyResource: LoyaltyService
) : ProgressRecording {

    /**
     * Records a single entry per call; nothing is batched or deduplicated here.
     */
    override fun recordProgress(loyaltyProgressEntry: LoyaltyProgressEntry): b_2 =
        loyaltyResource.saveProgressEntry(loyaltyProgressEntry)
            .onErrorComplete()
}
