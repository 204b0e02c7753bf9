package minigameevents

/** What the mini game's view reports to its presenter. */
sealed class MiniGameViewEvent {
    object Started : MiniGameViewEvent()
    object AdShown : MiniGameViewEvent()
    object Dismissed : MiniGameViewEvent()
    data class Finished(val partnerName: String?, val partnerSponsoredName: String?) : MiniGameViewEvent()
}
