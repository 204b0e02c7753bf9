/*
 * Holds the screen state of the rating flow: the rated journey, the chosen rating and comment, the
 * selected feedback tags, and one feedback list per rating level.
 */
package rating.state

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.mutableStateListOf
import app.viewstate.ViewState
import vc.RatingOption
import feedback2.FeedbackOption
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.ImmutableList

/**
 * Data-class copies keep the same selectedOptions list unless a new one is passed, so changes made
 * to it in place are seen by every copy.
 */
data class RatingIsolatedState(
        val journeyId: String? = null,
        val serviceType: String? = null,
        val loading: Boolean = false,
        val stopsNumber: Int? = null,
        val optionSelected: RatingOption? = null,
        val addCommentButtonText: String = "",
        val comment: String? = null,
        val selectedOptions: SnapshotStateList<String> = mutableStateListOf(),
        val badFeedbacks: ImmutableList<FeedbackOption> = persistentListOf<FeedbackOption>(),
        val regularFeedbacks: ImmutableList<FeedbackOption> = persistentListOf<FeedbackOption>(),
        val excellentFeedbacks: ImmutableList<FeedbackOption> = persistentListOf<FeedbackOption>()
) : ViewState
