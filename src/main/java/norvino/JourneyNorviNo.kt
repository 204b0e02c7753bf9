/*
 * Draws a rounded card, themed with the surface colour, that stacks one composable per module held
 * in a JourneyNorviNoState, in list order. Iterating the snapshot list subscribes the column to
 * it, so adding or removing modules recomposes the card. When a size animation finishes, the card
 * notifies the caller through onIndexChanged.
 */
package norvino

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastForEach
import theme.AppTheme

@Composable
fun JourneyNorviNo(
    modifier: Modifier = Modifier,
    state: JourneyNorviNoState,
    onIndexChanged: (index: Int) -> Unit = {}
) {
    val updatedOnIndexChanged = rememberUpdatedState(newValue = onIndexChanged)
    // Remembered against the updated-state holder, so the listener given to animateContentSize
    // stays the same object while still calling the newest onIndexChanged.
    val onSizeChanged: (IntSize, IntSize) -> Unit = remember(updatedOnIndexChanged) {
        { _: IntSize, newSize: IntSize ->
            updatedOnIndexChanged.value(newSize.height)
        }
    }
    Column(
        modifier = modifier
            .testTag("js_smart_box_view")
            .clip(RoundedCornerShape(16.dp))
            .background(color = AppTheme.colors.surface)
            .fillMaxWidth()
            .heightIn(min = 104.dp)
            .animateContentSize(finishedListener = onSizeChanged),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        state.modules.fastForEach { module ->
            key(module.javaClass) {
                module.assembleComposable()
            }
        }
    }
}
