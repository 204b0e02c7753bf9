/*
 * Renders a safety-tool info page in Compose from a view state: a dispatcher picks between a
 * content layout and a skeleton loading layout based on the state's variant. The content layout
 * shows a toolbar with a back button, then the item's title, description, full-width image and
 * centered subtitle resolved from resource ids, and pins a confirmation button to the bottom. Both
 * user actions are passed up as callbacks, so the composables hold no state of their own. Test
 * tags on the root, back button and confirm button give UI tests stable handles.
 */
package renveno.info

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.toolbar.Toolbar
import app.ui.placeholder.Placeholder
import buttons.PrimaryButton
import com.solvovo.passenger.android.R
import renveno.info.state.SafetyToolsInfoState
import renveno.info.state.SafetyToolsInfoViewState
import theme.AppTheme

@Composable
fun SafetyToolsInfoContent(
    modifier: Modifier = Modifier,
    content: SafetyToolsInfoState.Content,
    onUnderstandClick: () -> Unit,
    onBackClick: () -> Unit
) {
    // fillMaxSize on the root is what gives the weighted spacer below room to push the button to
    // the bottom; the caller's modifier comes first so its constraints apply before the tag and
    // size.
    Column(
        modifier = modifier
            .testTag("safety_tools_info_screen")
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // No title is passed, so the back button is the only toolbar content supplied here, and
        // zero elevation keeps the toolbar flat against the page.
        Toolbar(
            title = null,
            style = AppTheme.typography.header,
            elevation = 0.dp,
            navigationIcon = {
                IconButton(
                    onClick = onBackClick,
                    modifier = Modifier.testTag("safety_tools_info_back_button")
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_back_arrow_24),
                        contentDescription = null
                    )
                }
            }
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.height(8.dp))
            // Title, description, image and subtitle all read resource ids from content.item, so
            // the text and art shown follow whichever item the view model put into the state.
            Text(
                text = stringResource(id = content.item.title),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.title
            )
            Text(
                text = stringResource(id = content.item.description),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.body
            )
            Spacer(Modifier.height(58.dp))
            // FillWidth scales the image to the column width and derives its height from the
            // aspect ratio, so the image grows taller on wider screens.
            Image(
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
                painter = painterResource(id = content.item.image),
                contentDescription = null
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(id = content.item.subtitle),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.body,
                textAlign = TextAlign.Center
            )
        }
        // Inside the outer Column, weight(1f) takes all leftover vertical space and pushes the
        // button down; the column does not scroll, so when the content is taller than the screen
        // the spacer gets no height.
        Spacer(Modifier.weight(1f))
        // Padding comes before height, so the 16dp padding sits outside the 56dp button and the
        // slot takes 56 + 2 × 16 = 88dp of height. The label is one fixed string resource, the
        // same for every item.
        PrimaryButton(
            modifier = Modifier
                .testTag("safety_tools_info_continue_button")
                .padding(16.dp)
                .height(56.dp)
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
            text = stringResource(id = R.string.safety_section_journey_shared_button_title),
            onClick = onUnderstandClick
        )
    }
}

/**
 * Skeleton whose placeholders roughly follow the content layout: two short text lines, a 160dp
 * rounded block for the image, and two more lines, all 8dp apart. Lines without a width use
 * Placeholder's default.
 */
@Composable
fun SafetyToolsInfoLoading(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Placeholder(width = 120.dp, height = 16.dp)
        Spacer(Modifier.height(8.dp))
        Placeholder(width = 160.dp, height = 16.dp)
        Spacer(Modifier.height(8.dp))
        Placeholder(height = 160.dp, cornerRadiusValue = 16.dp)
        Spacer(Modifier.height(8.dp))
        Placeholder(height = 16.dp)
        Spacer(Modifier.height(8.dp))
        Placeholder(width = 160.dp, height = 16.dp)
    }
}

@Composable
fun SafetyToolsInfoScreen(
    modifier: Modifier = Modifier,
    viewState: SafetyToolsInfoViewState,
    onUnderstandClick: () -> Unit,
    onBackClick: () -> Unit
) {
    // Content is matched by type so the smart-cast state carries its item into
    // SafetyToolsInfoContent, while Loading is matched as a single object.
    when (val state = viewState.state) {
        is SafetyToolsInfoState.Content -> SafetyToolsInfoContent(
            modifier = modifier,
            content = state,
            onUnderstandClick = onUnderstandClick,
            onBackClick = onBackClick
        )
        // The caller's modifier goes only to the content branch; the loading layout always uses
        // its default modifier.
        SafetyToolsInfoState.Loading -> SafetyToolsInfoLoading()
    }
}
