/*
 * Display model for the challenges list screen. The rich-text info and empty state stay null
 * unless the domain supplies them, and the other fields default to empty.
 */
package app.loyalty.challenges2

import app.loyalty.ui.LoyaltyRichTextUI
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class ChallengesInfoUI(
    val title: String = "",
    val info: LoyaltyRichTextUI? = null,
    val description: String = "",
    val challenges: ImmutableList<ChallengeItem> = persistentListOf(),
    val emptyState: ChallengesEmptyStateUI? = null
)
