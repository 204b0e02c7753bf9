/*
 * Draws a carousel's progress as a row of equal-width bars, one per CarouselItem in order, with
 * padding between the bars and 16 dp on each side. A bar takes inactiveColor only when its item is
 * CarouselItem.EMPTY; every other item takes activeColor.
 */
package progress

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.progress.CarouselItem
import kotlinx.collections.immutable.ImmutableList

/** One bar a step of the carousel's progress: completed and active steps in activeColor, the rest in inactiveColor. */
@Composable
fun CarouselProgressBar(
    modifier: Modifier = Modifier,
    progressStates: ImmutableList<CarouselItem>,
    inactiveColor: Color,
    activeColor: Color,
    padding: Dp,
    height: Dp,
) {
    Row(modifier = modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(padding)) {
        // weight(1f) on every bar splits the width evenly. For example, four items give four equal
        // bars sharing the width left after three gaps of padding.
        progressStates.forEach { step ->
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(height)
                    .background(if (step == CarouselItem.EMPTY) inactiveColor else activeColor)
            )
        }
    }
}
