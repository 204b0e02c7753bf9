/*
 * Renders a fixed header above a vertically scrolling column of modules, each drawn by its own
 * assembleComposable, with dividers between them. It also reports a progress value through
 * onProgress: the bottom edge, in root pixels, of the last module marked critical, plus a spacing
 * taken from the module after it. The critical module and the spacing are derived from
 * state.modules. Each module's position callback passes its label and bottom edge to a shared
 * lambda, which reports progress only for the matching label.
 */
package app.journey

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastForEachIndexed

import com.cydaza.rider.modifiers.onPositioned

import components.divider.Divider

import header.JourneyHeader

import theme.AppTheme

import util.lastPosition

@Composable
fun JourneyScreen(
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(0.dp),
    state: JourneyScreenState,
    scrollState: ScrollState = rememberScrollState(),
    onEvent: (JourneyEvent) -> Unit,
    onProgress: (Float) -> Unit = { },
) {
    // Read here so the progress lambda can turn the dp spacing into pixels.
    val density = LocalDensity.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Placed outside the scrolling column, so the header stays fixed while the modules scroll.
        JourneyHeader(Modifier.testTag("js_header_view"), state.header)

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .padding(values),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // Keyed on state.modules, so both values are recomputed when a new module list
            // arrives.
            val lastActiveItemId by remember(state.modules) { derivedStateOf { state.findLastActiveItemId() } }
            val nextItemSpacing by remember(state.modules) { derivedStateOf { state.findNextItemSpacing() } }

            // Reports progress once the last active module is positioned, including the spacing of the next one
            val computeProgress = remember(lastActiveItemId) {
                { moduleName: String, offset: Float ->
                    if (moduleName == lastActiveItemId) {
                        // For example, a bottom edge of 800 px and a spacing of 32 dp at density 2
                        // reports 864.
                        val nextSpacingInPx = with(density) { nextItemSpacing.dp.toPx() }
                        onProgress(offset + nextSpacingInPx)
                    }
                }
            }

            // Each callback is remembered per item and rebuilt when computeProgress or the item
            // changes, so a changed critical module gets a fresh comparison.
            state.modules.fastForEachIndexed { index, item ->
                val onItemPositioned = remember(computeProgress, item) {
                    { coordinates: LayoutCoordinates ->
                        computeProgress(item.label, coordinates.boundsInRoot().bottom)
                    }
                }
                item.assembleComposable(
                    modifier = Modifier.onPositioned(onItemPositioned),
                    onEvent = onEvent
                )
                // Dividers go only between modules, never after the final one, and are skipped for
                // any item that hides its own.
                if (index != state.modules.lastPosition() && !item.hideDivider) Divider()
            }
        }
    }
}

/**
 * Falls back to 32 when no module is critical or the last critical one is the final module.
 * Otherwise it returns the rank of the next module: critical modules at indices 0 and 2 of five
 * give modules[3].rank.
 */
private fun JourneyScreenState.findNextItemSpacing(): Int {
    val lastActive = modules.indexOfLast { it.critical }
    return if (lastActive == -1 || lastActive >= modules.size - 1) 32
    else modules[lastActive + 1].rank
}

/**
 * Gives null when no module is critical, and then no label matches and progress is never reported.
 */
private fun JourneyScreenState.findLastActiveItemId() = modules.lastOrNull { it.critical }?.label
