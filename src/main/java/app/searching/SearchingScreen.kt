/*
 * Lays out the searching screen: a banner-height spacer, then a scrollable journey module list,
 * with JourneyNorviNo overlaid on top and a primary-colour background drawn below the banner. The
 * overlay's measured height beyond the banner is kept in shared state. The list uses that height
 * as top padding, so its content starts below the overlay. The same height is added to the scroll
 * offsets reported for the current module.
 */
package app.searching

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import app.journey.JourneyAdEvent
import app.journey.JourneyModuleContainer
import app.ui.modifier.onSizeMeasured
import norvino.JourneyNorviNo
import theme.AppTheme

@Composable
fun SearchingScreen(
    modifier: Modifier = Modifier,
    state: SearchingViewState,
    scrollState: ScrollState = rememberScrollState(),
    bannerHeight: Dp = 80.dp,
    onIndexChanged: (Int) -> Unit = {},
    onScrollChanged: (Float) -> Unit = {},
    onJourneyContentEvent: (JourneyAdEvent) -> Unit
) {
    // The colour is read here because the drawBehind lambda runs outside composition and cannot
    // read the theme.
    val color = AppTheme.colors.primary
    val density = LocalDensity.current

    // Part of the smart box that reaches below the banner; the content list is padded by it
    val contentHeight = remember { mutableStateOf(0.dp) }

    // The state is keyed on the module list, so a new list rebuilds it. It yields the type of the
    // last critical module, or null when none is critical.
    val currentModuleName by remember(state.journeyContentState.modules) {
        derivedStateOf { state.journeyContentState.modules.lastOrNull { it.critical }?.type }
    }
    Box(modifier = modifier
        .fillMaxSize()
        .drawBehind {
            // Background fill for the area below the banner
            drawRect(
                color = color,
                topLeft = Offset(0f, bannerHeight.toPx()),
                size = size.copy(width = size.width, height = size.height - bannerHeight.toPx())
            )
        }, contentAlignment = Alignment.TopStart) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // This spacer pushes the list below the banner, where the drawn background begins.
            Spacer(modifier = Modifier.height(bannerHeight))
            JourneyModuleContainer(
                modifier = Modifier
                    .verticalScroll(scrollState),
                values = PaddingValues(top = contentHeight.value),
                list = state.journeyContentState.modules,
                onAmountChange = { name, offset ->
                    if (name != currentModuleName) return@JourneyModuleContainer
                    onScrollChanged.invoke(offset + with(density) { contentHeight.value.roundToPx() + 44.dp.toPx() })
                },
                onJourneyContentEvent = onJourneyContentEvent
            )
        }
        // This is declared after the Column, so it is drawn over the top of the list rather than
        // beside it.
        JourneyNorviNo(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .onSizeMeasured {
                    val height = with(density) { it.height.toDp() }
                    // For example, a measured 200px at density 2 is 100dp, and 100dp minus an 80dp
                    // banner gives 20dp of padding. An overlay shorter than the banner gives 0dp.
                    contentHeight.value = (height - bannerHeight).coerceAtLeast(0.dp)
                },
            state = state.journeyNorviNoState,
            onIndexChanged = onIndexChanged,
        )
    }
}
