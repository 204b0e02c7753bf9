/*
 * Supplies the fixed feedback reasons offered when rating a journey, grouped into regular, bad and
 * excellent sets. Each entry pairs a string resource for display with a reasonKey. Each call
 * builds a fresh list, so callers never share instances between calls.
 */
package app.beldalin

import app.ui.TextResource
import com.solvovo.passenger.android.R
import rating.RatingFeedbackElementUI

object FeedbackReasons {

    /**
     * Four entries. Only the parking reason sets shouldShowTips; every entry here and in the other
     * two lists leaves it at its default.
     */
    fun regularReasons(): List<RatingFeedbackElementUI> = listOf(
        RatingFeedbackElementUI(
            reasonDescription = TextResource(R.string.feedback_reason_as_regular_app),
            reasonKey = "regular_app"
        ),
        RatingFeedbackElementUI(
            reasonDescription = TextResource(R.string.feedback_reason_as_regular_finding_vehicle),
            reasonKey = "regular_finding_vehicle"
        ),
        RatingFeedbackElementUI(
            reasonDescription = TextResource(R.string.feedback_reason_as_regular_vehicle),
            reasonKey = "regular_vehicle"
        ),
        RatingFeedbackElementUI(
            reasonDescription = TextResource(R.string.feedback_reason_as_regular_parking),
            reasonKey = "regular_finding_parking",
            shouldShowTips = true
        )
    )

    /**
     * Five entries, kept in the order vehicle, app, parking, finding vehicle, price. This is the
     * only list with a price reason.
     */
    fun badVehicleReasons(): List<RatingFeedbackElementUI> = listOf(
        RatingFeedbackElementUI(
            reasonDescription = TextResource(R.string.feedback_reason_as_bad_vehicle),
            reasonKey = "bad_vehicle"
        ),
        RatingFeedbackElementUI(
            reasonDescription = TextResource(R.string.feedback_reason_as_bad_app),
            reasonKey = "bad_app"
        ),
        RatingFeedbackElementUI(
            reasonDescription = TextResource(R.string.feedback_reason_as_bad_parking),
            reasonKey = "bad_parking"
        ),
        RatingFeedbackElementUI(
            reasonDescription = TextResource(R.string.feedback_reason_as_bad_finding_vehicle),
            reasonKey = "bad_finding_vehicle"
        ),
        RatingFeedbackElementUI(
            reasonDescription = TextResource(R.string.feedback_reason_as_bad_price),
            reasonKey = "bad_price"
        )
    )

    /**
     * All keys here start with excellent_, just as the other lists use bad_ and regular_, so a key
     * alone tells which list it came from.
     */
    fun excellentReasons(): List<RatingFeedbackElementUI> = listOf(
        RatingFeedbackElementUI(
            reasonDescription = TextResource(R.string.feedback_reason_as_excellent_driving),
            reasonKey = "excellent_driving"
        ),
        RatingFeedbackElementUI(
            reasonDescription = TextResource(R.string.feedback_reason_as_excellent_vehicle),
            reasonKey = "excellent_vehicle"
        ),
        RatingFeedbackElementUI(
            reasonDescription = TextResource(R.string.feedback_reason_as_excellent_experience),
            reasonKey = "excellent_experience"
        ),
        RatingFeedbackElementUI(
            reasonDescription = TextResource(R.string.feedback_reason_as_excellent_parking),
            reasonKey = "excellent_parking"
        )
    )
}
