/*
 * Saves one loyalty progress entry through the loyalty service as a best-effort write.
 */
package app.loyalty2

import com.cydaza.rider.domain.loyalty.model.LoyaltyProgressEntry
import io.reactivex.Completable
import loyalty4.LoyaltyService

class ProgressRecorder(
    private val loyaltyResource: LoyaltyService
) : ProgressRecording {

    /**
     * onErrorComplete turns any save failure into completion, so callers never see an error.
     */
    override fun recordProgress(loyaltyProgressEntry: LoyaltyProgressEntry): Completable =
        loyaltyResource.saveProgressEntry(loyaltyProgressEntry)
            .onErrorComplete()
}
