/*
 * Renders a full-screen driver profile whose body scrolls under an overlay bar. The caller owns
 * the state and the callbacks. The column shows the large top bar and then a crossfaded body
 * chosen by the content state. A single scroll state controls both the overlay bar's visibility
 * and the scroll report sent back through onContentScroll.
 */
package app.analytics.driverprofile

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.platform.testTag
import app.driverprofile3.PublicDriverProfileState
import app.driverprofile3.PublicDriverProfileState.ContentState
import driverprofile.views.CollapsedTopBarContent
import driverprofile.views.DriverProfileContent
import driverprofile.views.LoadingContent
import driverprofile.views.PublicDriverProfileErrorContent
import driverprofile.views.TopBar
import theme.AppTheme

@Composable
fun PublicDriverProfileDialog(
    modifier: Modifier = Modifier,
    state: PublicDriverProfileState,
    onBackClick: () -> Unit,
    onRetryClick: () -> Unit,
    onContentScroll: () -> Unit,
) {
    // Children stack in order, so the overlay bar drawn after the Column sits above the scrolled
    // content. The interop connection lets this scroll take part in the nested scrolling of a
    // View-based parent.
    Box(
        modifier = modifier
            .testTag("pdp_dialog")
            .fillMaxSize()
            .nestedScroll(rememberNestedScrollInteropConnection())
            .background(color = AppTheme.colors.surface),
        contentAlignment = Alignment.TopStart
    ) {
        val scrollState = rememberScrollState()
        // Show the collapsed top bar once the content has scrolled past 80 px
        val pastHeader by remember {
            // Reading the scroll value inside derivedStateOf means recomposition happens only when
            // the flag flips. For example, scrolling from 79 to 81 px flips it to true, while
            // scrolling from 81 to 300 px triggers nothing.
            derivedStateOf {
                scrollState.value > 80
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize()
                .verticalScroll(state = scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val contentState = state.contentState
            // This bar scrolls away with the content, which is why the overlay below repeats the
            // name once the header is gone. It reads the live state, not the crossfade's.
            TopBar(
                contentState.driverName,
                contentState.driverPhotoUrl,
                onBackClick = onBackClick
            )
            Crossfade(
                targetState = state.contentState,
                label = "PublicDriverProfile",
            ) { content ->
                when (content) {
                    is ContentState.Loaded -> {
                        DriverProfileContent(content = content)
                    }

                    is ContentState.Loading -> {
                        PublicDriverProfileErrorContent(onRetryClick = onRetryClick)
                    }

                    is ContentState.Empty -> LoadingContent()
                }
            }
        }

        // Fades in from 0.4 alpha rather than zero, and fades out over 250 ms.
        AnimatedVisibility(
            visible = pastHeader,
            enter = fadeIn(initialAlpha = 0.4f),
            exit = fadeOut(animationSpec = tween(durationMillis = 250))
        ) {
            CollapsedTopBarContent(
                title = state.contentState.driverName,
                onBackClick = onBackClick
            )
        }

        // Report the scroll once the current scroll gesture ends
        if (scrollState.isScrollInProgress) {
            // The effect enters composition when scrolling starts and leaves when it stops, so the
            // Unit key yields one call per gesture. It also fires if the dialog leaves composition
            // mid-scroll.
            DisposableEffect(Unit) {
                onDispose { onContentScroll() }
            }
        }
    }
}
