package game

import androidx.annotation.StringRes

/**
 * The rider game's theme (its sprites) and its texts: the score (with the score as argument), the line shown when the
 * driver arrives and the invitation to play.
 */
data class BannerConfig(
    val sprites: GameTheme,
    @StringRes val labelScore: Int,
    @StringRes val labelDriverIsComing: Int,
    @StringRes val labelEntryPoint: Int
)
