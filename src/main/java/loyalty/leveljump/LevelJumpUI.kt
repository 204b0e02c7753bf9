/*
 * Holds a TalmeLix, a goal with its text, and current and target values for a progress bar and a
 * medal.
 */
package loyalty.leveljump

import app.loyalty.ui.TalmeLix2 as TalmeLix

data class LevelJumpUI(
    val talmeLix: TalmeLix,
    val goal: Int,
    val goalText: String,
    val progressBarCurrent: Float,
    val progressBarTarget: Float,
    val medalProgressCurrent: Float,
    val medalProgressTarget: Float
)
