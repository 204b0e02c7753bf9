/*
 * Renders a loyalty challenges screen from a ChallengesViewState. It shows an action bar, then
 * cross-fades between loading, empty, data and error bodies chosen by contentState.
 * ChallengesScreen remembers one LazyGridState and passes it to the grid in ContentView. The
 * action bar's collapsed flag is derived from whether that grid can scroll back. Clicks are handed
 * upward through callback parameters, and in the data state a details dialog is layered over the
 * grid while challengeDetailsViewState is non-null. Each grid card gets its subtitle colour and
 * optional semantics from getSubtitleProperties.
 */
package app.loyalty.challenges

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.loyalty.challenges2.ActionState
import app.loyalty.challenges2.ChallengeItem
import app.loyalty.challenges2.ChallengesContentState
import app.loyalty.challenges2.ChallengesEmptyStateUI
import app.loyalty.challenges2.ChallengesInfoUI
import app.loyalty.challenges2.ChallengesViewState
import app.loyalty.ui.SubtitleClass
import app.ui.placeholder.Placeholder
import com.solvovo.passenger.android.R
import theme.AppTheme
import modifiers.systemBorder
import modifiers.systemPlaceholder
import image.RemoteImage
import errorview.ErrorView
import loyalty.views.LoyaltyActionBar
import accessibility.SemanticsHelper

@Composable
fun ChallengesScreen(
    modifier: Modifier = Modifier,
    state: ChallengesViewState,
    onChallengeClick: (ChallengeItem) -> Unit = {},
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
    onTextClick: ((String) -> Unit)? = null,
    onDismiss: () -> Unit = {},
    onActionClick: (ActionState) -> Unit = {},
) {
    // Remembered here, not in ContentView, so the action bar and the grid read the same scroll
    // state, and the position survives while the crossfade swaps ContentView out and back in.
    val gridState: LazyGridState = rememberLazyGridState()
    // derivedStateOf makes readers recompose only when the boolean flips, not on every scroll
    // pixel. At the top of the grid it is false and the bar is expanded; after any
    // backward-scrollable offset it becomes true and the bar collapses. In non-data states the
    // grid is not shown, so the last value is kept.
    val showShadow by remember { derivedStateOf { gridState.canScrollBackward } }
    Column(modifier = modifier) {
        // Back is wired to onSecondaryClick, and onTextClick is passed through as given, including
        // null.
        LoyaltyActionBar(
            title = state.content.title,
            moreInfoText = state.content.info,
            collapsed = showShadow,
            onBackClick = onSecondaryClick,
            onMoreInfoClick = onTextClick
        )
        // The fade runs only when contentState changes. Changes inside state.content recompose the
        // current body without animating, because the branches read state from the enclosing scope
        // rather than from currentState.
        Crossfade(
            targetState = state.contentState,
            label = "challenges view"
        ) { currentState ->
            when(currentState) {
                ChallengesContentState.LOADING -> {
                    LoadingView()
                }
                ChallengesContentState.EMPTY -> {
                    EmptyView(
                        modifier = Modifier.testTag("cs_empty_screen"),
                        description = state.content.description,
                        emptyState = state.content.emptyState,
                    )
                }
                ChallengesContentState.DATA -> {
                    ContentView(
                        info = state.content,
                        state = gridState,
                        onClick = onChallengeClick,
                    )
                    // The dialog lives inside the DATA branch. If contentState leaves DATA, the
                    // dialog leaves with the grid even when challengeDetailsViewState is still
                    // set.
                    state.challengeDetailsViewState?.let {
                        ChallengeDetailsDialog(
                            modifier = Modifier.testTag("cs_dialog"),
                            state = it,
                            onAction = onActionClick,
                            onDismiss = onDismiss,
                        )
                    }
                }
                ChallengesContentState.ERROR -> {
                    // The error body only offers a retry action, routed to onPrimaryClick.
                    ErrorView(
                        modifier = Modifier.testTag("cs_error_screen"),
                        message = stringResource(R.string.generic_error_retry_message),
                        buttonText = stringResource(R.string.generic_error_retry_button),
                        onClick = onPrimaryClick
                    )
                }
            }
        }
    }


}

@Composable
private fun ContentView(
    modifier: Modifier = Modifier,
    info: ChallengesInfoUI,
    state: LazyGridState,
    onClick: (ChallengeItem) -> Unit,
) {
    // Two fixed columns with 16dp side padding and a 16dp gap give each cell (width − 48dp) / 2;
    // for example, a 360dp-wide screen yields 156dp cards.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier.fillMaxWidth().testTag("cs_content_screen"),
        state = state,
        contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 32.dp),
        reverseLayout = false,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        content = {
            item(
                key = null,
                span = { GridItemSpan(maxLineSpan) },
            ) {
                Text(
                    text = info.description,
                    style = AppTheme.typography.title,
                )
            }
            items(
                items = info.challenges,
                key = { it.id },
            ) {
                ChallengeGridView(
                    challenge = it,
                    onClick = onClick
                )
            }
        }
    )
}

@Composable
private fun EmptyView(
    modifier: Modifier = Modifier,
    description: String,
    emptyState: ChallengesEmptyStateUI?,
) {
    // The bottom padding of 126dp shortens the area the weighted spacers share, lifting the
    // centred image and text above the true middle.
    Column(
        modifier = modifier
            .padding(
                start = 16.dp,
                top = 0.dp,
                end = 16.dp,
                bottom = 126.dp
            ),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = description,
            style = AppTheme.typography.title,
        )
        // This spacer and the one below have equal weight, so they split the leftover height
        // evenly and centre the image and message between the description and the bottom padding.
        Spacer(modifier = Modifier.weight(1f))
        // With no emptyState or no image, nothing is drawn here and the text moves up to take its
        // place.
        emptyState?.image?.let { RemoteImage(model = it, contentDescription = "empty state image", modifier = Modifier.size(64.dp)) }
        // An empty string is used when emptyState is null, so the layout keeps the same children
        // either way.
        Text(
            text = emptyState?.description ?: "",
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title.copy(color = AppTheme.colors.secondary)
        )
        Spacer(modifier = Modifier.weight(1f))

    }
}

@Composable
private fun LoadingView(
    modifier: Modifier = Modifier
) {
    // Read once and shared by the text-line placeholders and both card boxes so all skeleton parts
    // share one colour.
    val placeholderColor = AppTheme.colors.placeholder
    Column(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(horizontal = 16.dp)
            .testTag("cs_loading_screen"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        // These two bars stand in for the description text, and the Row below mimics one grid row
        // of two cards with the same 16dp gap as the real grid.
        Placeholder(
            width = 270.dp,
            height = 16.dp,
            color = placeholderColor,
        )
        Spacer(modifier = Modifier.height(16.dp))
        Placeholder(
            width = 104.dp,
            height = 16.dp,
            color = placeholderColor,
        )
        Spacer(modifier = Modifier.height(32.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // The equal weights split the row width, as the fixed two-column grid does.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(120.dp)
                    .systemPlaceholder(
                        color = placeholderColor,
                    ),
            )
            Spacer(modifier=Modifier.width(16.dp))
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(120.dp)
                    .systemPlaceholder(
                        color = placeholderColor
                    )
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Returns a Pair of colour and optional modifier. Only SubtitleClass.POSITIVE gets the success
 * colour plus the semantics from SemanticsHelper.applySubtitle; every other class gets the
 * secondary colour and null.
 */
@Composable
fun getSubtitleProperties(subCategory: SubtitleClass) =
    when(subCategory) {
        SubtitleClass.POSITIVE -> AppTheme.colors.success to Modifier.semantics {
            SemanticsHelper.applySubtitle(this)
        }
        else -> AppTheme.colors.secondary to null
    }

@Composable
private fun ChallengeGridView(
    challenge: ChallengeItem,
    onClick: (ChallengeItem) -> Unit,
) {
    // Destructures the pair; the semantics modifier may be null and is defaulted where the
    // subtitle is drawn.
    val (subtitleColor, semantics) = getSubtitleProperties(challenge.subtitleClass)
    // Modifier order matters. clip comes first so the border and ripple follow the 8dp rounded
    // corners, and padding comes last so the 16dp inset lies inside the clickable area.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .systemBorder()
            .clickable(
                onClick = {
                    onClick(challenge)
                },
                indication = ripple(
                    color = AppTheme.colors.accent,
                ),
                interactionSource = remember { MutableInteractionSource() },
            )
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        RemoteImage(
            model = challenge.imageUrl,
            contentDescription = challenge.title,
            modifier = Modifier.size(64.dp),
        )
        // The vertical padding here separates the image above from the title below.
        ChallengeConversionLabel(
            label = challenge.conversionLabel,
            modifier = Modifier.padding(top = 20.dp, bottom = 8.dp)
        )
        Text(
            text = challenge.title,
            modifier = Modifier.padding(bottom = 4.dp),
            style = AppTheme.typography.title,
            textAlign = TextAlign.Center,
        )
        Text(
            text = challenge.subtitle,
            modifier = semantics ?: Modifier,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.subtitle.copy(color = subtitleColor),
        )
    }
}
