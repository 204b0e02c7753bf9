/*
 * Shows a scrolling list whose first item is the caller's header, with a top app bar and a 1dp
 * divider drawn over it. One LazyListState drives three derived values: whether the bar's title is
 * visible, the bar's background alpha, and the divider colour. Because the header is a normal list
 * item, it scrolls away with the content while the bar stays fixed above it.
 */
package design.components.layout

import theme.AppTheme
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun LazyColumnWithScrollableHeader(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    header: @Composable () -> Unit,
    title: String,
    collapsedHeight: Float,
    expandedHeight: Float,
    navigationIcon: (@Composable () -> Unit)? = null,
    applySafeDrawing: Boolean = false,
    content: LazyListScope.() -> Unit,
) {
    // Distance over which the bar's background fades in; for example, expandedHeight 200 and
    // collapsedHeight 56 give 144.
    val scrollRange = expandedHeight - collapsedHeight

    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Declared before the Column so the bar and divider are stacked on top of the list inside
        // the Box.
        LazyColumn(
            state = state,
            modifier = Modifier.fillMaxSize(),
        ) {
            // The header is item 0, so a firstVisibleItemIndex above 0 means it has fully left the
            // top.
            item {
                header()
            }

            content()
        }

        // True once the header item is gone or has scrolled past scrollRange; an expandedHeight of
        // 0 keeps it false. derivedStateOf only triggers recomposition when the boolean flips, not
        // on every scrolled pixel.
        val isScrolledPastHeader by remember(expandedHeight) {
            derivedStateOf {
                expandedHeight != 0f && (state.firstVisibleItemIndex > 0 || state.firstVisibleItemScrollOffset > scrollRange)
            }
        }

        // With offset 72 and scrollRange 144 this gives 0.5; past the header it is fixed at 1, and
        // it is held to 0..1.
        val scrollFraction by remember(expandedHeight) {
            derivedStateOf {
                when {
                    expandedHeight == 0f -> 0f
                    state.firstVisibleItemIndex > 0 -> 1f
                    else -> (state.firstVisibleItemScrollOffset / scrollRange).coerceIn(0f, 1f)
                }
            }
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The top safe-drawing inset is applied only on request; otherwise zero insets let the
            // bar start at the very top.
            val windowInsets =
                if (applySafeDrawing) {
                    WindowInsets.safeDrawing.only(WindowInsetsSides.Top)
                } else {
                    WindowInsets(0.dp)
                }

            // The surface colour's alpha follows scrollFraction, so the bar starts transparent
            // over the header. Elevation is 0, so the divider below marks the edge instead.
            TopAppBar(
                title = {
                    AnimatedVisibility(
                        visible = isScrolledPastHeader,
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        Text(
                            text = title,
                            color = AppTheme.colors.onSurface,
                            style = AppTheme.typography.title,
                        )
                    }
                },
                windowInsets = windowInsets,
                navigationIcon = navigationIcon,
                backgroundColor = AppTheme.colors.surface.copy(alpha = scrollFraction),
                elevation = 0.dp,
            )

            // Read during composition so the derivedStateOf lambda below can use it.
            val dividerColor = AppTheme.colors.primary
            // Uses the same rule as isScrolledPastHeader: the divider shows in primary colour only
            // after the header has scrolled away.
            val bottomDividerColor by remember(expandedHeight) {
                derivedStateOf {
                    when {
                        expandedHeight == 0f -> Color.Transparent
                        state.firstVisibleItemIndex > 0 -> dividerColor
                        state.firstVisibleItemScrollOffset > scrollRange -> dividerColor
                        else -> Color.Transparent
                    }
                }
            }

            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .drawBehind {
                            // The state is read inside drawBehind, so a colour change only redraws
                            // this box and does not recompose it.
                            drawRect(color = bottomDividerColor)
                        },
            )
        }
    }
}
