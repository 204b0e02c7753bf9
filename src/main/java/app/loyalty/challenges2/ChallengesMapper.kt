/*
 * Maps the domain challenges info into the list screen's UI model. toChallengesInfoUI converts
 * each challenge via toChallengeUI and wraps the result in an immutable list. It turns a null
 * description into an empty string. It maps info and the empty state only when they are present,
 * leaving them null otherwise.
 */
package app.loyalty.challenges2

import app.loyalty.ui.SubtitleClass
import app.loyalty.ui.toLoyaltyRichTextUI
import com.cydaza.rider.domain.loyalty.model.Challenge
import com.cydaza.rider.domain.loyalty.model.ChallengesEmptyState
import com.cydaza.rider.domain.loyalty.model.ChallengesInfo
import kotlinx.collections.immutable.toImmutableList

// Anything other than "green" or "positive" is shown as featured
private fun String?.toSubtitleStyle(): SubtitleClass = when (this) {
    "green", "positive" -> SubtitleClass.POSITIVE
    else -> SubtitleClass.FEATURED
}

/**
 * A null or unknown subtitleClass, for example "red", yields FEATURED, while "green" yields
 * POSITIVE.
 */
fun Challenge.toChallengeUI(): ChallengeItem =
    ChallengeItem(
        id = id,
        conversionLabel = challengeConversionLabel,
        image = image,
        title = title,
        subtitle = subtitle,
        subtitleStyle = subtitleClass.toSubtitleStyle()
    )

fun ChallengesEmptyState.toChallengesEmptyStateUI(): ChallengesEmptyStateUI =
    ChallengesEmptyStateUI(
        image = image,
        description = description
    )

fun ChallengesInfo.toChallengesInfoUI(): ChallengesInfoUI =
    ChallengesInfoUI(
        title = title,
        info = info?.toLoyaltyRichTextUI(),
        description = description.orEmpty(),
        challenges = challenges.map { it.toChallengeUI() }.toImmutableList(),
        emptyState = emptyState?.toChallengesEmptyStateUI()
    )
