package frequencystate

import com.cydaza.rider.domain.user.ReportsFrequency
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** The reports frequency page: the frequencies offered, as ReportsFrequencyViewModel builds them. */
data class ReportsFrequencyState(
    val items: ImmutableList<ReportsFrequencyItem> = persistentListOf(),
    val isLoading: Boolean = false,
)

/** One frequency offered: its text, whether it is the rider's, and whether it is being sent. */
data class ReportsFrequencyItem(
    val frequency: ReportsFrequency,
    val descriptionText: String,
    val isSelected: Boolean,
    val isEnabled: Boolean,
    val isLoading: Boolean,
    val error: String?,
)
