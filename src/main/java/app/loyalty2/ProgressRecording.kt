/*
 * Contract for recording one loyalty progress entry, reporting only completion.
 */
package app.loyalty2

import com.cydaza.rider.domain.loyalty.model.LoyaltyProgressEntry
import io.reactivex.Completable

interface ProgressRecording {
    fun recordProgress(loyaltyProgressEntry: LoyaltyProgressEntry): Completable
}
