package reservations.ui

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** A choice of the reservation sheet: ride now, or at another moment picked on the date picker. */
sealed class TimeOptionData {
    abstract val isEnabled: Boolean

    data class Now(override val isEnabled: Boolean = true) : TimeOptionData()

    data class ForAnotherMoment(
        override val isEnabled: Boolean = true,
        val isHighlighted: Boolean = false,
    ) : TimeOptionData()
}

/** The reservation sheet: shown or not, the time it opens at (null: now) and its options. */
data class ReservationsDatePickerState(
    val isSheetShown: Boolean = false,
    val startAt: Long? = null,
    val options: ImmutableList<TimeOptionData> = persistentListOf(TimeOptionData.Now(), TimeOptionData.ForAnotherMoment()),
) {
    fun isVisible(): Boolean = isSheetShown

    fun initialTimeMillis(): Long? = startAt

    fun timeOptions(): ImmutableList<TimeOptionData> = options
}
