/*
 * Builds three fixed lists of five feedback chips each, one list per reason group: bad, regular
 * and good. Each chip pairs a literal key, which stays the same in every language, with a label
 * looked up through the given ResourceProvider at call time. Every call makes a new list and does
 * new lookups, so a change in resources shows up on the next call.
 */
package feedback2

import com.solvovo.passenger.android.R
import resources.ResourceProvider
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.ImmutableList

/**
 * Holds no state, and each function depends only on the provider it is given.
 */
object FeedbackReasons {

    /**
     * Keys carry the bad_ prefix, and all five chips are marked not positive.
     */
    fun badReasons(resourcesProvider: ResourceProvider): ImmutableList<FeedbackOption> = persistentListOf(
        FeedbackOption.Chip(
            "bad_driver",
            resourcesProvider.getString(R.string.feedback_reason_bad_driver),
            positive = false,
        ),
        FeedbackOption.Chip(
            "bad_route",
            resourcesProvider.getString(R.string.feedback_reason_bad_route),
            positive = false,
        ),
        FeedbackOption.Chip(
            "bad_driving",
            resourcesProvider.getString(R.string.feedback_reason_bad_driving),
            positive = false,
        ),
        FeedbackOption.Chip(
            "bad_car",
            resourcesProvider.getString(R.string.feedback_reason_bad_car),
            positive = false,
        ),
        FeedbackOption.Chip(
            "bad_searching_for_driver",
            resourcesProvider.getString(R.string.feedback_reason_bad_searching_for_driver),
            positive = false,
        ),
    )

    /**
     * These chips are also marked not positive, so the positive flag alone does not tell them
     * apart from the bad ones. Only the regular_ key prefix does.
     */
    fun regularReasons(resourcesProvider: ResourceProvider): ImmutableList<FeedbackOption> = persistentListOf(
        FeedbackOption.Chip(
            "regular_driver",
            resourcesProvider.getString(R.string.feedback_reason_regular_driver),
            positive = false,
        ),
        FeedbackOption.Chip(
            "regular_route",
            resourcesProvider.getString(R.string.feedback_reason_regular_route),
            positive = false,
        ),
        FeedbackOption.Chip(
            "regular_driving",
            resourcesProvider.getString(R.string.feedback_reason_driving_skills),
            positive = false,
        ),
        FeedbackOption.Chip(
            "regular_car",
            resourcesProvider.getString(R.string.feedback_reason_regular_car),
            positive = false,
        ),
        FeedbackOption.Chip(
            "regular_searching_for_driver",
            resourcesProvider.getString(R.string.feedback_reason_regular_searching_for_driver),
            positive = false,
        ),
    )

    /**
     * This is the only group whose chips are positive. Its keys use the excellent_ prefix rather
     * than good_, while its labels come from the good strings.
     */
    fun goodReasons(resourcesProvider: ResourceProvider): ImmutableList<FeedbackOption> = persistentListOf(
        FeedbackOption.Chip(
            "excellent_driver",
            resourcesProvider.getString(R.string.feedback_reason_good_driver),
            positive = true,
        ),
        FeedbackOption.Chip(
            "excellent_route",
            resourcesProvider.getString(R.string.feedback_reason_good_route),
            positive = true,
        ),
        FeedbackOption.Chip(
            "excellent_driving",
            resourcesProvider.getString(R.string.feedback_reason_good_driving),
            positive = true,
        ),
        FeedbackOption.Chip(
            "excellent_car",
            resourcesProvider.getString(R.string.feedback_reason_good_car),
            positive = true,
        ),
        FeedbackOption.Chip(
            "excellent_searching_for_driver",
            resourcesProvider.getString(R.string.feedback_reason_good_searching_for_driver),
            positive = true,
        ),
    )
}
