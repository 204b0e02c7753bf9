/*
 * Lays out the content modules top to bottom in list order and lets each module draw itself
 * through renderComposable. Each module is keyed by its type. Each one gets a modifier that
 * reports its bottom edge within the column through onAmountChange, paired with that type. The ad
 * event callback is handed straight to every module.
 */
package app.journey

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.util.fastForEach
import com.cydaza.rider.modifiers.onBoundsChanged
import theme.AppTheme

@Composable
fun JourneyModuleContainer(
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(),
    list: SnapshotStateList<ContentModule> = mutableStateListOf(),
    onAmountChange: (String, Float) -> Unit = { _, _ -> },
    onJourneyContentEvent: (JourneyAdEvent) -> Unit,
) {
    Column(
        modifier = modifier
            .background(AppTheme.colors.background)
            .padding(values),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Keying by type keeps each module's remembered modifier and state attached to that module
        // when the list is reordered or gets insertions.
        list.fastForEach { module ->
            key(module.type) {
                // Wrapping the callback lets the lambda remembered below always call the newest
                // onAmountChange, without rebuilding the modifier when the caller passes a new
                // lambda.
                val currentOnAmountChange = rememberUpdatedState(onAmountChange)
                // Remembered per key, so the module gets the same modifier instance on every
                // recomposition.
                val modifierWithBounds = remember {
                    // Reports the bottom edge of each module within the column.
                    val onBoundsChanged: (LayoutCoordinates) -> Unit = { layoutCoordinates ->
                        currentOnAmountChange.value(module.type, layoutCoordinates.boundsInParent().bottom)
                    }
                    Modifier.onBoundsChanged(onBoundsChanged)
                }
                // `with(module)` supplies the receiver that renderComposable is called on.
                with(module) { renderComposable(modifierWithBounds, onJourneyContentEvent) }
            }
        }
    }
}
