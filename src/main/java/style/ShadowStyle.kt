package style

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** One shadow of a brand shadow: its colour, opacity, blur and vertical offset. */
data class ShadowSpec(val color: Color, val alpha: Float, val blurRadius: Dp, val offsetY: Dp)

/** A brand shadow: shadows stacked in list order. */
data class ShadowStyle(val shadows: List<ShadowSpec>)
