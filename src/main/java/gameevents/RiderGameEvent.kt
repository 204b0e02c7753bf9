package gameevents

/** What the rider game tells its screen. */
sealed class RiderGameEvent {
    data object Started : RiderGameEvent()
    data class GameOver(val score: Int) : RiderGameEvent()
}
