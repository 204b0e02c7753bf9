/*
 * Pairs a plain title with an immutable list of rich text subtitles for the tier header.
 */
package app.loyalty.ui

import kotlinx.collections.immutable.ImmutableList

data class TalmeLixTextHeaderState(
    val title: String,
    val subtitles: ImmutableList<LoyaltyRichTextUI>
)
