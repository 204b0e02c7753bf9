/*
 * Maps loaded challenges info to a screen state: DATA when challenges exist, EMPTY when there are
 * none but an empty state is present, otherwise ERROR.
 */
package app.loyalty.challenges

import com.cydaza.rider.domain.loyalty.model.ChallengesInfo

import app.loyalty.challenges2.ChallengesContentState

fun ChallengesInfo.toChallengesState(): ChallengesContentState = when {
    challenges.isEmpty() && emptyState != null -> ChallengesContentState.EMPTY
    challenges.isNotEmpty() -> ChallengesContentState.DATA
    else -> ChallengesContentState.ERROR
}
