package app.beldalin

import app.ui.TextResource
import com.solvovo.passenger.android.R
import rating.RatingFeedbackElementUI

/**
 * Each call builds fresh lists. Each entry pairs a string resource for display with a separate
 * code string.
 */
object FeedbackReasons {

    /**
     * Of all three lists, only the parking entry here sets shouldShowTips; every other entry keeps
     * the default.
     */
    fun regularReasons(): List<RatingFeedbackElementUI> = listOf(
        RatingFeedbackElementUI(
            name = TextResource(R.string.feedback_reason_as_regular_app),
            code = "regular_app"
        ),
        RatingFeedbackElementUI(
            name = TextResource(R.string.feedback_reason_as_regular_finding_vehicle),
            code = "regular_finding_vehicle"
        ),
        RatingFeedbackElementUI(
            name = TextResource(R.string.feedback_reason_as_regular_vehicle),
            code = "regular_vehicle"
        ),
        RatingFeedbackElementUI(
            name = TextResource(R.string.feedback_reason_as_regular_parking),
            code = "regular_finding_parking",
            shouldShowTips = true
        )
    )

    /**
     * This list has five entries, one more than the others, because it adds a price reason.
     */
    fun badVehicleReasons(): List<RatingFeedbackElementUI> = listOf(
        RatingFeedbackElementUI(
            name = TextResource(R.string.feedback_reason_as_bad_vehicle),
            code = "bad_vehicle"
        ),
        RatingFeedbackElementUI(
            name = TextResource(R.string.feedback_reason_as_bad_app),
            code = "bad_app"
        ),
        RatingFeedbackElementUI(
            name = TextResource(R.string.feedback_reason_as_bad_parking),
            code = "bad_parking"
        ),
        RatingFeedbackElementUI(
            name = TextResource(R.string.feedback_reason_as_bad_finding_vehicle),
            code = "bad_finding_vehicle"
        ),
        RatingFeedbackElementUI(
            name = TextResource(R.string.feedback_reason_as_bad_price),
            code = "bad_price"
        )
    )

    /**
     * These codes name driving and experience, which neither of the other lists covers.
     */
    fun excellentReasons(): List<RatingFeedbackElementUI> = listOf(
        RatingFeedbackElementUI(
            name = TextResource(R.string.feedback_reason_as_excellent_driving),
            code = "excellent_driving"
        ),
        RatingFeedbackElementUI(
            name = TextResource(R.string.feedback_reason_as_excellent_vehicle),
            code = "excellent_vehicle"
        ),
        RatingFeedbackElementUI(
            name = TextResource(R.string.feedback_reason_as_excellent_experience),
            code = "excellent_experience"
        ),
        RatingFeedbackElementUI(
            name = TextResource(R.string.feedback_reason_as_excellent_parking),
            code = "excellent_parking"
        )
    )
}
