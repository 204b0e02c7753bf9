package loyalty.progress

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import app.loyalty.ui.TalmeLixTextHeaderState
import kotlinx.collections.immutable.ImmutableList
import loyalty.leveljump.LevelJumpUI
import loyalty.views.ProgressBreakdownState

/** The next-challenge card: its header, the level bar's segments and the progress breakdown. */
data class FeaturedBanner(
    val level: TalmeLixTextHeaderState,
    val tab: String,
    val levelJumps: ImmutableList<LevelJumpUI>,
    val breakdown: ProgressBreakdownState?,
    val style: ProgressStyle? = null,
)

/** The look of the level bar; the view draws its one look for any value. */
class ProgressStyle

/** The running values of one level segment: its bar and its medal. */
internal class LevelAnimatables(
    val progressBar: Animatable<Float, AnimationVector1D>,
    val medal: Animatable<Float, AnimationVector1D>,
)
