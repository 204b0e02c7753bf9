package rating.state

/** One-off events of the rating sheet. */
sealed interface RatingEvent {
    /** The rating is done: the sheet closes. */
    data object Dismiss : RatingEvent
}
