package alsalor

import io.reactivex.Single

/** Applies the upgrade offered to a journey; the answer's message tells the rider. */
interface UpsellJourneyUseCase {
    fun upsell(journeyId: String): Single<UpsellResult>
}

data class UpsellResult(val message: String)

/** Whether the upgrade dialog was shown already for a journey. */
interface AlsalorFlagUseCase {
    fun wasShown(journeyId: String): Boolean
    fun markShown(journeyId: String)
    fun reset()
}
