package gameevents

/** What the rider game tells its screen. */
sealed class RiderGameEvent {
    data object Started : RiderGameEvent()
    /** The game was set up with a sponsor's sprites. */
    data object AdShown : RiderGameEvent()
    data class GameOver(val score: Int) : RiderGameEvent()
}
