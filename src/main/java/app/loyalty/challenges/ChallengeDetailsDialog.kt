/*
 * Renders a bottom-sheet dialog with a challenge's details: a close button above content that
 * animates between a skeleton layout and the loaded data, driven by the view state's content
 * state. ChallengeDetailsDialog owns the sheet, scrolling and the loading-or-data switch.
 * LoadingView draws placeholder shapes laid out like the data view, and ContentView stacks the
 * image, conversion label, title, Steps and Actions. Each Step shows a check or grey dot and can
 * draw a line down to the next step. Action taps go back through onAction with the tapped
 * ActionState, while the close button, back press and outside taps all call onDismiss.
 */
package app.loyalty.challenges

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.placeholder.Placeholder
import buttons.BottomSheetPrompt
import buttons.PrimaryButton
import com.solvovo.passenger.android.R
import components.dialog.BottomSheetDialog
import image.RemoteImage
import kotlinx.collections.immutable.ImmutableList
import app.loyalty.challenges2.ActionState
import app.loyalty.challenges2.ActionSubclass
import app.loyalty.challenges2.ChallengeDetailsContentState
import app.loyalty.challenges2.ChallengeDetailsViewState
import app.loyalty.challenges2.StepState
import modifiers.systemPlaceholder
import theme.AppTheme

/**
 * Stateless: everything shown comes from state, and both callbacks default to no-ops, so a caller
 * that passes neither gets a dialog whose buttons and dismissal do nothing.
 */
@Composable
fun ChallengeDetailsDialog(
    modifier: Modifier = Modifier,
    state: ChallengeDetailsViewState,
    onAction: (ActionState) -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // Back press and tapping outside go to the same onDismiss as the close button, so the caller
    // must hide the dialog itself when it is called.
    BottomSheetDialog(
        onDismissRequest = onDismiss,
        dismissOnBackPress = true,
        dismissOnClickOutside = true,
    ) {
        Column(
            // Absorbs clicks on the content without a ripple
            modifier = modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {}
                )
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Because verticalScroll comes before clip and background, those two apply to the
            // scrolled content, so the rounded top corners and background move with it; only the
            // top two corners are rounded.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp, bottomEnd = 0.dp, bottomStart = 0.dp))
                    .background(AppTheme.color.backgroundPrimary)
                    .padding(all = 0.dp),
                verticalArrangement = Arrangement.Absolute.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // CenterEnd pins the close button to the end edge of a full-width row above the
                // content.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    IconButton(onClick = onDismiss) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = null
                        )
                    }
                }
                // The when picks the layout from the animated contentState, but the DATA branch
                // passes the outer state, so ContentView always reads the current state. The when
                // must cover every content state, so a new one needs a branch here.
                AnimatedContent(
                    targetState = state.contentState,
                    label = "",
                ) { contentState ->
                    when (contentState) {
                        ChallengeDetailsContentState.LOADING -> LoadingView(modifier = Modifier.padding(
                            start = 16.dp,
                            end = 16.dp,
                            bottom = 16.dp
                        ))

                        ChallengeDetailsContentState.DATA -> ContentView(
                            modifier = Modifier.padding(
                                start = 16.dp,
                                end = 16.dp,
                                bottom = 16.dp
                            ), state = state, onAction = onAction
                        )
                    }
                }
            }
        }
    }
}

/**
 * The skeleton stacks 16 + 80 + 32 + 16 + 16 + 16 + 32 dp, then two step rows of 32 dp plus a 32
 * dp gap each (128), then 56 + 16, for 408 dp before the caller's 16 dp bottom padding.
 */
@Composable
private fun LoadingView(modifier: Modifier = Modifier) {
    val placeholderColor = AppTheme.color.placeholder
    Column(
        modifier = modifier.fillMaxWidth().testTag("cs_details_loading_screen"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        @Suppress("MagicNumber")
        Spacer(Modifier.height(16.dp))
        Placeholder(
            width = 80.dp,
            height = 80.dp,
            color = placeholderColor
        )
        @Suppress("MagicNumber")
        Spacer(Modifier.height(32.dp))
        @Suppress("MagicNumber")
        Placeholder(
            width = 279.dp,
            height = 16.dp,
            color = placeholderColor
        )
        @Suppress("MagicNumber")
        Spacer(Modifier.height(16.dp))
        @Suppress("MagicNumber")
        Placeholder(
            width = 191.dp,
            height = 16.dp,
            color = placeholderColor
        )
        @Suppress("MagicNumber")
        Spacer(Modifier.height(32.dp))
        // Two fake step rows are drawn whatever the real step count, each followed by a 32 dp gap.
        repeat(2) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Absolute.spacedBy(16.dp)
            ) {
                // A 16 dp circle stands where Step shows its check icon or dot, with the same 16
                // dp gap before the text bars.
                Box(
                    modifier = Modifier.width(16.dp).height(16.dp).clip(CircleShape)
                        .systemPlaceholder(color = placeholderColor)
                )
                Column(
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Absolute.spacedBy(8.dp),
                ) {
                    @Suppress("MagicNumber")
                    Placeholder(
                        width = 56.dp,
                        height = 12.dp,
                        color = placeholderColor
                    )
                    @Suppress("MagicNumber")
                    Placeholder(
                        width = 104.dp,
                        height = 12.dp,
                        color = placeholderColor
                    )
                }
            }
            @Suppress("MagicNumber")
            Spacer(Modifier.height(32.dp))
        }
        // Stands where the action buttons go. Only the height is given, so the width is whatever
        // Placeholder uses by default.
        @Suppress("MagicNumber")
        Placeholder(
            height = 56.dp,
            color = placeholderColor
        )
        @Suppress("MagicNumber")
        Spacer(Modifier.height(16.dp))
    }
}

/**
 * Reads only state.content, spaced 8 dp apart. Steps adds its own 24 dp above and below, which
 * separates the title from the buttons.
 */
@Composable
private fun ContentView(
    state: ChallengeDetailsViewState,
    modifier: Modifier = Modifier,
    onAction: (ActionState) -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth().testTag("cs_details_content_screen"),
        verticalArrangement = Arrangement.Absolute.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The empty contentDescription keeps accessibility services from reading the image aloud.
        @Suppress("MagicNumber")
        RemoteImage(
            model = state.content.image,
            contentDescription = "",
            modifier = Modifier.size(80.dp)
        )
        @Suppress("MagicNumber")
        ChallengeConversionLabel(
            modifier = Modifier.padding(top = 8.dp),
            label = state.content.conversionLabel
        )
        Text(
            text = state.content.title,
            color = AppTheme.color.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTheme.font.title
        )
        Steps(state.content.steps)
        Actions(state.content.actions, onAction)
    }
}

@Composable
fun Steps(steps: ImmutableList<StepState>) {
    Column(
        modifier = Modifier.padding(vertical = 24.dp)
    ) {
        // Every step but the last gets a connector. With three steps, lastIndex is 2, so steps 0
        // and 1 draw lines and step 2 does not. An empty list draws nothing but keeps 48 dp of
        // vertical padding.
        for (index in steps.indices) Step(
            step = steps[index],
            showConnector = index != steps.lastIndex
        )
    }
}

@Composable
fun Step(modifier: Modifier = Modifier, step: StepState, showConnector: Boolean) {
    // The test tag embeds the title, so two steps with the same title get the same tag.
    Column(
        modifier = modifier.testTag("cs_details_step ${step.title}"),
        verticalArrangement = Arrangement.Absolute.spacedBy(0.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both the check icon and the dot are 16 dp, so the title starts at the same place
            // whether or not the step is completed.
            if (step.completed) Icon(
                painter = painterResource(id = R.drawable.ic_check_on),
                contentDescription = "",
                tint = AppTheme.color.positive,
                modifier = Modifier.size(16.dp)
            )
            else Box(
                modifier = Modifier.size(16.dp).clip(CircleShape)
                    .background(AppTheme.color.inactive)
            )
            val titleColor =
                if (step.completed) AppTheme.color.textCompleted else AppTheme.color.textPending
            Text(
                modifier = Modifier.padding(start = 16.dp),
                text = step.title,
                color = titleColor,
                style = AppTheme.font.body
            )
        }
        // The drawBehind lambda runs while drawing, not composing, so theme values are read here
        // and captured. fontColor holds the divider colour used for the connector line.
        val fontColor = AppTheme.color.divider
        val subtitleColor = AppTheme.color.textPrimary
        val subtitleFont = AppTheme.font.body
        Text(
            modifier = Modifier.then(
                // Vertical line linking this step to the next one
                if (showConnector) Modifier.drawBehind {
                    // The line is 2 dp wide at x = 7 dp, so it spans 7 to 9 dp and is centred
                    // under the 16 dp indicator. Its corner radius equals its width, which rounds
                    // both ends.
                    val space = 2.dp.toPx()
                    drawRoundRect(
                        color = fontColor,
                        topLeft = Offset(7.dp.toPx(), 0f),
                        size = Size(space, size.height),
                        cornerRadius = CornerRadius(space, space)
                    )
                } else Modifier
            ).padding(start = 32.dp, bottom = 16.dp),
            text = step.description,
            color = subtitleColor,
            style = subtitleFont
        )
    }
}

/**
 * Actions are listed in order, 12 dp apart, and each click hands the same ActionState back to
 * onAction for the caller to handle.
 */
@Composable
fun Actions(actions: ImmutableList<ActionState>, onAction: (ActionState) -> Unit) {
    Column(
        verticalArrangement = Arrangement.Absolute.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        for (index in actions.indices) {
            val action = actions[index]
            // The when must cover every ActionSubclass: PRIMARY becomes a PrimaryButton and
            // SECONDARY a BottomSheetPrompt. Both are tagged with the label, so two actions with
            // the same label share a tag.
            when (action.subclass) {
                ActionSubclass.PRIMARY -> PrimaryButton(
                    modifier = Modifier.testTag("cs_details_action ${action.label}"),
                    text = action.label,
                    onClick = { onAction(action) },
                    loading = false,
                )

                ActionSubclass.SECONDARY -> BottomSheetPrompt(
                    modifier = Modifier.testTag("cs_details_action ${action.label}"),
                    text = action.label,
                    onClick = { onAction(action) }
                )
            }
        }
    }
}
