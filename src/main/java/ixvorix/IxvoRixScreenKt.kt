/*
 * Renders a beta-update screen in Jetpack Compose. IxvoRixScreen wraps everything in a collapsing
 * toolbar and chooses one of three bodies from IxvoRixState: a skeleton while loading, an error
 * view with retry, or the pending-update card. The pending-update content passes the state's
 * version, deadline and progress into BetaItem, and BetaItem ties its progress bar and button to
 * that one nullable value. No click is handled here: each one leaves through the onClickUpdate,
 * onClickBack and onClickRetry lambdas to the caller.
 */
package ixvorix

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.toolbar.CollapsingToolbarContainer
import app.toolbar.SubtitleStyle
import errorview.ErrorView
import app.ui.placeholder.LoadingTextPlaceHolder
import app.ui.placeholder.RowPlaceholder
import ixvorix.state.IxvoRixState
import buttons.PrimaryButton
import com.solvovo.passenger.android.R
import modifiers.systemPlaceholder
import theme.AppTheme

/**
 * Draws a bordered card holding a title, a round logo, a description, an optional progress bar and
 * an update button. A null progress means no bar, no extra gap and an enabled button. Any non-null
 * value shows the bar and disables the button, so it cannot be pressed again while progress is
 * shown. The border is applied before the clip and padding, so the outline sits on the outer edge
 * and the content is inset 16dp inside it.
 */
@Composable
fun BetaItem(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    progress: Float?,
    onClickUpdateBeta: () -> Unit,
) =
    Column(
        modifier = modifier.then(
            Modifier
                .border(1.dp, theme.AppTheme.colors.outline, RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp))
                .padding(16.dp)
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                color = theme.AppTheme.colors.onSurface,
                style = theme.AppTheme.typography.titleMedium,
                textAlign = TextAlign.Start,
            )

            // The weighted spacer takes all leftover width and pushes the logo to the trailing
            // edge. Because spacedBy also adds 16dp between children, the title and logo are at
            // least 32dp apart even when the spacer shrinks to zero.
            Spacer(modifier = Modifier.weight(1f))

            // A 40dp box clipped with a 20dp corner radius, half its size, becomes a circle. The
            // 4dp image padding leaves the logo 32dp to fit into.
            Box(
                Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .background(colorResource(id = R.color.ic_launcher_background)),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_splash_logo),
                    modifier = Modifier.padding(4.dp),
                    contentDescription = null,
                    contentScale = ContentScale.Fit
                )
            }
        }

        Text(
            text = description,
            color = theme.AppTheme.colors.onSurfaceVariant,
            style = theme.AppTheme.typography.bodySmall,
            textAlign = TextAlign.Start,
        )

        // This 12dp gap is not animated. It appears and disappears at once when progress switches
        // between null and a value, while the bar below animates.
        progress?.let { Spacer(modifier = Modifier.height(12.dp)) }
        AnimatedVisibility(visible = progress != null) {
            // Progress is read again inside the animated block. During the exit transition it is
            // already null, so this block emits nothing while that transition runs.
            progress?.let {
                // Eases from the last drawn value to the new target with the Material progress
                // spec. For example, a change from 0.2 to 0.6 fills smoothly instead of jumping.
                val progressState = animateFloatAsState(
                    targetValue = progress,
                    animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec,
                    label = "progress-animation"
                )
                LinearProgressIndicator(
                    progress = progressState.value,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(4.dp),
                    color = theme.AppTheme.colors.primary,
                    backgroundColor = theme.AppTheme.colors.outline,
                    strokeCap = StrokeCap.Round,
                )
            }
        }

        Spacer(modifier = Modifier.height(24.dp))
        // Spans half the card width and is pinned to the end edge. It is enabled only while
        // progress is null.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth(fraction = 0.5f)
                .align(Alignment.End),
            text = stringResource(id = R.string.app_distribution_update_dialog_update_button),
            onClick = onClickUpdateBeta,
            enabled = progress == null
        )
    }

/**
 * Mirrors the layout of the pending-update content: a short title bar, then a card with the same
 * border, padding and spacing. Swapping between this skeleton and the real card therefore keeps
 * elements in roughly the same places.
 */
@Composable
fun IxvoRixLoadingContent(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LoadingTextPlaceHolder(
            placeholderWidth = 148.dp,
            placeholderHeight = 18.dp,
        )
        Spacer(Modifier.height(16.dp))
        Column(
            modifier = Modifier
                .border(1.dp, AppTheme.colors.outline, RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp))
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                RowPlaceholder(
                    placeholderHeight = 18.dp,
                )
                Spacer(modifier = Modifier.weight(1f))
                // The 40 by 40dp block stands where BetaItem puts its round logo.
                LoadingTextPlaceHolder(
                    placeholderWidth = 40.dp,
                    placeholderHeight = 40.dp,
                    placeholderHorizontalPadding = 100.dp,
                )
            }
            Spacer(Modifier.height(8.dp))
            LoadingTextPlaceHolder(
                placeholderHeight = 18.dp,
            )
            Spacer(Modifier.height(24.dp))
            // The 56dp-high, half-width box at the end edge marks the spot the update button takes
            // in the real card.
            Box(
                Modifier
                    .height(56.dp)
                    .fillMaxWidth(fraction = 0.5f)
                    .align(Alignment.End)
                    .systemPlaceholder()
            )
        }
    }
}

/**
 * Shows a section title, then one BetaItem. The state's version is used as the card title, and the
 * deadline is formatted into a string resource as its argument.
 */
@Composable
fun IxvoRixPendingUpdateContent(
    modifier: Modifier = Modifier,
    state: IxvoRixState,
    onClickUpdate: () -> Unit
) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = R.string.update_beta_last_version_title),
            color = AppTheme.colors.onSurface,
            style = AppTheme.typography.titleSmall
        )

        Spacer(Modifier.height(12.dp))
        BetaItem(
            title = state.version,
            description = stringResource(id = R.string.update_beta_deadline, state.deadline),
            progress = state.progress,
            onClickUpdateBeta = onClickUpdate,
        )
    }
}

@Composable
fun IxvoRixScreen(
    modifier: Modifier = Modifier,
    state: IxvoRixState,
    onClickUpdate: () -> Unit,
    onClickBack: () -> Unit,
    onClickRetry: () -> Unit,
) =
    CollapsingToolbarContainer(
        modifier = modifier,
        title = stringResource(id = R.string.update_beta_title),
        subtitle = stringResource(id = R.string.update_beta_subtitle),
        onBackClick = onClickBack,
        subtitleStyle = SubtitleStyle(
            style = AppTheme.typography.bodySmall,
            color = AppTheme.colors.onSurfaceVariant,
        ),
        contentPadding = PaddingValues(top = 12.dp)
    ) {
        // Order matters here. isLoading is tested first, so a state with both flags set shows the
        // skeleton. Any state with neither flag set falls through to the pending-update content.
        when {
            state.isLoading -> IxvoRixLoadingContent()
            state.isError -> ErrorView(
                message = stringResource(R.string.generic_error_retry_message),
                buttonText = stringResource(R.string.generic_error_retry_button),
                onClick = onClickRetry,
            )

            else -> {
                IxvoRixPendingUpdateContent(
                    state = state,
                    onClickUpdate = onClickUpdate
                )
            }
        }
    }
