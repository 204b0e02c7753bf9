/*
 * Draws a loyalty hero header: an oval gradient glow across the top of a Box, with a circular
 * badge for the current level pinned to the bottom centre. The composable builds the brush, the
 * glow draw lambda and the badge resource inside remember blocks. It hands the glow lambda to a
 * Canvas, where the private DrawScope extension works out the oval's geometry from the canvas
 * size, the glow offset and the hero height.
 */
package loyalty.views

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.loyalty.ui.TalmeLix2
import com.solvovo.passenger.android.R
import theme.AppTheme
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * heroHeight sets both the Canvas height and the oval height. glowOffset lifts the oval above the
 * Canvas top by that amount.
 */
@Composable
fun LoyaltyHeroView(
    modifier: Modifier = Modifier,
    talmeLix: TalmeLix2,
    heroHeight: Dp = 161.dp,
    glowOffset: Dp = 40.dp,
    gradientColors: ImmutableList<Color> = persistentListOf(
        Color(0xFF8C5CFF),
        Color(0xFF5B39A8)
    ),
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Keyed on gradientColors, so the brush is rebuilt when the colours change.
        val heroGradient = remember(gradientColors) {
            // A single colour gives a flat SolidColor fill, and two or more give a vertical
            // gradient.
            if (gradientColors.size > 1) {
                Brush.verticalGradient(gradientColors)
            } else {
                // An empty gradientColors list reaches first() here, which throws
                // NoSuchElementException.
                SolidColor(gradientColors.first())
            }
        }
        // Rebuilt when heroHeight, glowOffset or the brush remembered above changes.
        val onDrawGlow: DrawScope.() -> Unit = remember(heroHeight, glowOffset, heroGradient) {
            { drawGlowOval(heroGradient, glowOffset, heroHeight) }
        }
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(heroHeight),
            onDraw = onDrawGlow,
        )
        // Keyed on talmeLix, so the badge follows the current level. Levels
        // other than bronze, silver and gold use the unknown icon.
        val loyaltyBadgeId = remember(talmeLix) {
            when (talmeLix) {
                TalmeLix2.BRONZE -> R.drawable.ic_loyalty_bronze
                TalmeLix2.SILVER -> R.drawable.ic_loyalty_silver
                TalmeLix2.GOLD -> R.drawable.ic_loyalty_gold
                else -> R.drawable.ic_loyalty_unknown
            }
        }


        // The UNKNOWN level gets no shadow, and every other level gets a 2.dp elevation.
        Surface(
            modifier = Modifier.align(Alignment.BottomCenter),
            shape = CircleShape,
            color = AppTheme.colors.surface,
            elevation = if (talmeLix == TalmeLix2.UNKNOWN) 0.dp else 2.dp,
        ) {
            // The badge is 80.dp square, framed by a 4.dp circular ring in the surface colour, and
            // the image is clipped to a circle.
            Image(
                painter = painterResource(id = loyaltyBadgeId),
                contentDescription = null,
                modifier = Modifier
                    .size(80.dp)
                    .border(4.dp, AppTheme.colors.surface, CircleShape)
                    .clip(CircleShape)
            )
        }
    }
}

/**
 * Draws an oval 1.7 times the canvas width, centred horizontally, with its height equal to
 * heroHeight.
 */
private fun DrawScope.drawGlowOval(
    heroGradient: Brush,
    glowOffset: Dp,
    heroHeight: Dp,
) {
    val ovalWidth = size.width * 1.7f
    val ovalPath = Path()

    // With a 400px-wide canvas the oval is 680px wide, and its left edge sits at (400 − 680) / 2 =
    // −140px, so it overhangs both sides equally.
    drawOval(
        brush = heroGradient,
        topLeft = Offset(
            (size.width - ovalWidth) / 2,
            -glowOffset.toPx()
        ), // Adjust for the negative offset
        size = Size(ovalWidth, heroHeight.toPx())
    )
}
