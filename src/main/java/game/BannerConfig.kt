package game

import androidx.annotation.StringRes

/**
 * The texts of the rider game: the score (with the score as argument), the line shown when the
 * driver arrives and the invitation to play.
 */
data class BannerConfig(
    @StringRes val labelScore: Int,
    @StringRes val labelDriverIsComing: Int,
    @StringRes val labelEntryPoint: Int
)
