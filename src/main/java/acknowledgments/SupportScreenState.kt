/*
 * Models the fixed variants of the feedback acknowledgment and support screen. Each subclass
 * hard-codes a header image, title, description and ordered button list into the sealed base, and
 * only a loading flag varies. A renderer can read the base properties directly without switching
 * on the subtype. The spinner is toggled by replacing the state with `copy(loading = ...)`.
 */
package acknowledgments

import acknowledgments.FeedbackAcknowledgmentsButtonUI.FeedbackAcknowledgmentsButtonAction.Close
import acknowledgments.FeedbackAcknowledgmentsButtonUI.FeedbackAcknowledgmentsButtonAction.OpenLink
import acknowledgments.FeedbackAcknowledgmentsButtonUI.ButtonStyle.SECONDARY
import acknowledgments.FeedbackAcknowledgmentsButtonUI.ButtonStyle.TERTIARY
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.solvovo.passenger.android.R
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf as immutable

/**
 * `isLoading` mirrors the subclass's own `loading` parameter, and the other properties are
 * constants per subclass, so no state can mix a variant's texts with another's buttons.
 */
sealed class SupportScreenState(
    @DrawableRes val headerImageResId: Int,
    @StringRes val titleResId: Int,
    @StringRes val descriptionResId: Int,
    val buttons: ImmutableList<FeedbackAcknowledgmentsButtonUI>,
    val isLoading: Boolean
) {

    /**
     * Data-class `equals` and `copy` see only `loading`, because the base values are fixed, so
     * `Default()` equals `Default()` and `Default()` differs from `Default(loading = true)`.
     */
    data class Default(
        val loading: Boolean = false
    ) : SupportScreenState(
        headerImageResId = R.drawable.il_bad_rating,
        titleResId = R.string.ratings_bad_feedback_acknowledgments_screen_title,
        descriptionResId = R.string.ratings_bad_feedback_acknowledgments_screen_subtitle,
        buttons = immutable(
            FeedbackAcknowledgmentsButtonUI(
                textResId = R.string.ratings_bad_feedback_acknowledgments_screen_finish,
                style = SECONDARY,
                action = Close
            )
        ),
        isLoading = loading
    )

    /**
     * Same shape as `Default`, with one SECONDARY `Close` button, but with the only-rating title,
     * subtitle and close label.
     */
    data class OnlyRating(
        val loading: Boolean = false
    ) : SupportScreenState(
        headerImageResId = R.drawable.il_bad_rating,
        titleResId = R.string.bad_rating_support_on_demand_title_only_rating,
        descriptionResId = R.string.bad_rating_support_on_demand_subtitle_only_rating,
        buttons = immutable(
            FeedbackAcknowledgmentsButtonUI(
                textResId = R.string.bad_rating_support_on_demand_action_close,
                style = SECONDARY,
                action = Close
            )
        ),
        isLoading = loading
    )

    /**
     * In the two-button variants, the TERTIARY `OpenLink` button comes first in the list and the
     * SECONDARY `Close` button second. A renderer that keeps list order shows them in that
     * sequence.
     */
    data class OptionalContact(
        val loading: Boolean = false
    ) : SupportScreenState(
        headerImageResId = R.drawable.il_bad_rating,
        titleResId = R.string.bad_rating_support_on_demand_title_optional_contact,
        descriptionResId = R.string.bad_rating_support_on_demand_subtitle_optional_contact,
        buttons = immutable(
            FeedbackAcknowledgmentsButtonUI(
                textResId = R.string.bad_rating_support_on_demand_action_contact,
                style = TERTIARY,
                action = OpenLink
            ),
            FeedbackAcknowledgmentsButtonUI(
                textResId = R.string.bad_rating_support_on_demand_action_close,
                style = SECONDARY,
                action = Close
            )
        ),
        isLoading = loading
    )

    /**
     * The only variant that uses the positive check icon rather than the bad-rating illustration.
     * It keeps the same `OpenLink`-then-`Close` button order with help and understood labels.
     */
    data class TicketCreated(
        val loading: Boolean = false
    ) : SupportScreenState(
        headerImageResId = R.drawable.ic_positive_circle_check,
        titleResId = R.string.bad_rating_support_on_demand_title_ticket_created,
        descriptionResId = R.string.bad_rating_support_on_demand_subtitle_ticket_created,
        buttons = immutable(
            FeedbackAcknowledgmentsButtonUI(
                textResId = R.string.bad_rating_support_on_demand_action_help,
                style = TERTIARY,
                action = OpenLink
            ),
            FeedbackAcknowledgmentsButtonUI(
                textResId = R.string.bad_rating_support_on_demand_action_understood,
                style = SECONDARY,
                action = Close
            )
        ),
        isLoading = loading
    )
}
