/*
 * Defines a single selectable rating reason and three fixed catalogues of them: negative, positive
 * and regular. Each element passes its description, key and selected flag up to
 * RatingReasonElement and adds its own shouldShowTips flag, which the catalogues set per reason.
 * Every catalogue function builds a fresh list of five unselected reasons on each call, pairing a
 * string resource for the text with a string key.
 */
package rating

import com.solvovo.passenger.android.R
import app.ui.TextResource

/**
 * Data class equality covers all four constructor properties, so two elements with the same key
 * but different selected values are unequal. The overridden reasonDescription and reasonKey hold
 * the same values handed to the superclass constructor.
 */
data class RatingFeedbackElementUI(
    override val reasonDescription: TextResource,
    override val reasonKey: String,
    val selected: Boolean = false,
    val shouldShowTips: Boolean = false
) : RatingReasonElement(
    reasonDescription,
    reasonKey,
    selected
) {

    /**
     * The companion is named REASONS, so callers can write
     * RatingFeedbackElementUI.REASONS.negativeReasons() or leave the name out.
     */
    companion object REASONS {
        /**
         * No negative reason sets shouldShowTips, so each keeps the default of false, and every
         * key starts with bad_.
         */
        fun negativeReasons(): List<RatingFeedbackElementUI> = listOf(
            RatingFeedbackElementUI(
                reasonDescription = TextResource(R.string.feedback_reason_bad_driver),
                reasonKey = "bad_driver",
                selected = false
            ),
            RatingFeedbackElementUI(
                reasonDescription = TextResource(R.string.feedback_reason_bad_route),
                reasonKey = "bad_route",
                selected = false
            ),
            RatingFeedbackElementUI(
                reasonDescription = TextResource(R.string.feedback_reason_bad_driving),
                reasonKey = "bad_driving",
                selected = false
            ),
            RatingFeedbackElementUI(
                reasonDescription = TextResource(R.string.feedback_reason_bad_car),
                reasonKey = "bad_car",
                selected = false
            ),
            RatingFeedbackElementUI(
                reasonDescription = TextResource(R.string.feedback_reason_bad_searching_for_driver),
                reasonKey = "bad_searching_for_driver",
                selected = false
            )
        )

        /**
         * All five positive reasons set shouldShowTips to true; their keys use the excellent_
         * prefix while their string resources use good.
         */
        fun positiveReasons(): List<RatingFeedbackElementUI> = listOf(
            RatingFeedbackElementUI(
                reasonDescription = TextResource(R.string.feedback_reason_good_driver),
                reasonKey = "excellent_driver",
                selected = false,
                shouldShowTips = true
            ),
            RatingFeedbackElementUI(
                reasonDescription = TextResource(R.string.feedback_reason_good_route),
                reasonKey = "excellent_route",
                selected = false,
                shouldShowTips = true
            ),
            RatingFeedbackElementUI(
                reasonDescription = TextResource(R.string.feedback_reason_good_driving),
                reasonKey = "excellent_driving",
                selected = false,
                shouldShowTips = true
            ),
            RatingFeedbackElementUI(
                reasonDescription = TextResource(R.string.feedback_reason_good_car),
                reasonKey = "excellent_car",
                selected = false,
                shouldShowTips = true
            ),
            RatingFeedbackElementUI(
                reasonDescription = TextResource(R.string.feedback_reason_good_searching_for_driver),
                reasonKey = "excellent_searching_for_driver",
                selected = false,
                shouldShowTips = true
            )
        )

        /**
         * Only the last regular reason, regular_searching_for_driver, sets shouldShowTips. The
         * third pairs the key regular_driving with the driving_skills string resource.
         */
        fun regularReasons(): List<RatingFeedbackElementUI> = listOf(
            RatingFeedbackElementUI(
                reasonDescription = TextResource(R.string.feedback_reason_regular_driver),
                reasonKey = "regular_driver",
                selected = false
            ),
            RatingFeedbackElementUI(
                reasonDescription = TextResource(R.string.feedback_reason_regular_route),
                reasonKey = "regular_route",
                selected = false
            ),
            RatingFeedbackElementUI(
                reasonDescription = TextResource(R.string.feedback_reason_driving_skills),
                reasonKey = "regular_driving",
                selected = false
            ),
            RatingFeedbackElementUI(
                reasonDescription = TextResource(R.string.feedback_reason_regular_car),
                reasonKey = "regular_car",
                selected = false
            ),
            RatingFeedbackElementUI(
                reasonDescription = TextResource(R.string.feedback_reason_regular_searching_for_driver),
                reasonKey = "regular_searching_for_driver",
                selected = false,
                shouldShowTips = true
            )
        )
    }
}
