/*
 * Renders a bottom-sheet dialog from an AlsalorDialogState: a top bar with a countdown tag and a
 * close icon, then an optional remote image, title and message, and a column of action buttons.
 * The countdown tag uses TimerTagLayout, whose two Text children are placed by
 * TimerTagMeasurePolicy. The time string comes from formatDuration. Each action button is chosen
 * by its ButtonStyle through AlsalorActionButton and reports its actionId to its own onClicked
 * callback, while the close icon calls onCloseTap.
 */
package alsalor

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import bottomsheet.ButtonStyle
import buttons.PrimaryDestructiveButton as AdyenAction
import buttons.TertiaryButton as BottomSheetPrompt
import buttons.PrimaryButton
import buttons.SecondaryButton
import components.dialog.BottomSheetDialog
import image.RemoteImage
import theme.AppTheme
import upsellingstate.AlsalorDialogState
import com.solvovo.passenger.android.R
import java.text.DecimalFormat

@Composable
private fun TopBarAlsalor(
    modifier: Modifier = Modifier,
    remainingSeconds: Long,
    onCloseTap: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The formatter is remembered so each recomposition reuses one instance; the pattern "00"
        // pads to two digits, so 5 becomes "05".
        val decimalFormat = remember { DecimalFormat("00") }
        // The two Text children below must keep this count and order, because the measure policy
        // requires exactly two and treats the first as the label and the last as the time.
        TimerTagLayout(
            modifier = Modifier
                .background(
                    color = AppTheme.colors.accent,
                    shape = RoundedCornerShape(4.dp)
                )
                .padding(
                    vertical = 4.dp,
                    horizontal = 8.dp
                ),
        ) {
            Text(
                text = stringResource(R.string.alsalor_expiration_time, "")
                    .uppercase(),
                textAlign = TextAlign.Start,
                color = AppTheme.colors.textOnAccent,
                style = AppTheme.typography.caption,
            )
            Text(
                text = remainingSeconds.formatDuration(
                    formatter = decimalFormat
                ),
                textAlign = TextAlign.Start,
                color = AppTheme.colors.textOnAccent,
                style = AppTheme.typography.caption,
            )
        }
        // Weight 1 takes the leftover row width, which pushes the close icon to the far end.
        Spacer(modifier = Modifier.weight(1f))
        // The 24dp box is the tap target, and padding applied after size leaves 14dp for the drawn
        // icon. Passing indication = null turns off the ripple, and the interaction source is
        // remembered so one instance is kept across recompositions.
        Image(
            modifier = Modifier
                .testTag("h_alsalor_close_button")
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onCloseTap
                )
                .size(24.dp)
                .padding(5.dp),
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            colorFilter = ColorFilter.tint(AppTheme.colors.icon),
        )
    }
}

@Composable
private fun TimerTagLayout(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // The custom measure policy gives the time text a minimum-width slot, which a plain Row would
    // not do.
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = remember { TimerTagMeasurePolicy }
    )
}

@Composable
private fun AlsalorActionButton(
    modifier: Modifier = Modifier,
    style: ButtonStyle,
    text: String,
    onClick: () -> Unit
) {
    // Every branch receives the same modifier, text and onClick, so callers only choose the style.
    when (style) {
        ButtonStyle.PRIMARY -> PrimaryButton(
            modifier = modifier,
            text = text,
            onClick = onClick,
        )

        ButtonStyle.SECONDARY -> SecondaryButton(modifier, text, onClick)
        ButtonStyle.TERTIARY -> BottomSheetPrompt(modifier, text, onClick)
        ButtonStyle.DESTRUCTIVE -> AdyenAction(modifier, text, onClick)
    }
}

@Composable
internal fun AlsalorDialogScreen(
    modifier: Modifier = Modifier,
    state: AlsalorDialogState,
    onCloseTap: () -> Unit,
) {
    // onDismissRequest is a no-op, so a dismiss request does nothing here; the close icon's
    // onCloseTap is the exit this screen wires up.
    BottomSheetDialog(
        modifier = modifier,
        onDismissRequest = {},
        false,
        false,
    ) {
        // The column clips to the top-rounded shape before painting the surface, so the background
        // follows the corners. verticalScroll lets content taller than the sheet scroll.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(
                    RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                )
                .background(
                    color = AppTheme.colors.surface,
                )
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            TopBarAlsalor(
                remainingSeconds = state.remainingSeconds,
                onCloseTap = onCloseTap,
            )
            // The image, title and message are each skipped when null, and the spacers after the
            // title and message are emitted only along with their text.
            if (state.imageUrl != null) {
                RemoteImage(
                    model = state.imageUrl,
                    contentDescription = null,
                    contentScale = ContentScale.Fit
                )
            }
            Spacer(Modifier.height(16.dp))

            if (state.title != null) {
                Text(
                    modifier = Modifier.padding(
                        horizontal = 16.dp
                    ),
                    text = state.title,
                    textAlign = TextAlign.Center,
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.subtitle,
                )
                Spacer(Modifier.height(8.dp))
            }

            if (state.message != null) {
                val composableText = with(state) {
                    // index is the first occurrence of highlight in message. It is null when there
                    // is no highlight and -1 when the highlight is not found, and in both cases
                    // the text stays plain. For message "Save 20% today" with highlight "20%",
                    // index is 5 and the bold span covers 5 to 8.
                    val index = highlight?.let { message.indexOf(it) }
                    buildAnnotatedString {
                        append(message)
                        if (index != null && index != -1) {
                            addStyle(
                                SpanStyle(fontWeight = FontWeight.Bold),
                                start = index,
                                end = index + highlight!!.length
                            )
                        }
                    }
                }
                Text(
                    modifier = Modifier.padding(
                        horizontal = 16.dp,
                    ),
                    text = composableText,
                    textAlign = TextAlign.Center,
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.body,
                )
                Spacer(Modifier.height(16.dp))
            }

            if (state.actions.isNotEmpty()) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(16.dp),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Each button is 56dp tall, full width and 16dp from the next, and its click
                    // passes that action's own actionId to its onClicked callback.
                    state.actions.forEach {
                        AlsalorActionButton(
                            modifier = Modifier
                                .testTag("h_alsalor_button")
                                .height(56.dp)
                                .fillMaxWidth(),
                            style = it.style,
                            text = it.text,
                            onClick = {
                                it.onClicked.invoke(it.actionId)
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Splits a second count into seconds modulo 60 and minutes modulo 60, then pads both with the
 * formatter; for 125, seconds is 5 and minutes is 2, giving "02:05".
 */
internal fun Long.formatDuration(formatter: DecimalFormat): String {
    val seconds = this % 60
    val minutes = this / 60 % 60

    val secondsString = formatter.format(seconds)
    val minutesString = formatter.format(minutes)
    return "$minutesString:$secondsString"
}
