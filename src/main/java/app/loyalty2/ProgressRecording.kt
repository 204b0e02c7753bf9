package app.loyalty2

import be0.b_2
import com.cydaza.rider.domain.loyalty.model.LoyaltyProgressEntry

interface ProgressRecording {
    /**
     * Implemented by ProgressRecorder, which saves the entry through LoyaltyService.
     */
    fun recordProgress(loyaltyProgressEntry: LoyaltyProgressEntry): b_2
}
