/*
 * Builds a scrollable bottom-sheet body from a BottomSheetDialogConfiguration, top to bottom: a
 * close icon or a spacer, an optional remote or resource image, an optional title, the
 * description, and a column of action buttons. Tapping the close icon or any action first runs the
 * configuration's callback and then dismissAction, so the caller's handler runs before the sheet
 * closes. BottomSheetActionButton turns each action's ButtonStyle into the matching button
 * composable.
 */
package dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.ui.ImageSource

import bottomsheet.BottomSheetDialogConfiguration
import bottomsheet.ButtonStyle

import buttons.PrimaryDestructiveButton as DestructiveButton
import buttons.PrimaryButton
import buttons.SecondaryButton
import buttons.TertiaryButton

import com.solvovo.passenger.android.R

import image.RemoteImage

import theme.AppTheme

@Composable
fun FullBottomSheetDialogScreen(
    modifier: Modifier = Modifier,
    configuration: BottomSheetDialogConfiguration,
    dismissAction: () -> Unit,
) {
    // Used for the two top corners and, tripled, as the top gap when there is no close icon.
    val cornerRadius = 12.dp
    val colors = AppTheme.AppThemeColors.colors
    val typography = AppTheme.AppThemeColors.typography
    // Clip comes before background so the fill follows the rounded top; the two-argument
    // RoundedCornerShape rounds only top-start and top-end, leaving the bottom corners square.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape = RoundedCornerShape(cornerRadius, cornerRadius))
            .background(colors.background)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (configuration.showCloseTopButton) {
            // Modifier order matters: the outer 16 dp padding sits outside the clickable area, and
            // the inner 5 dp padding inside the 24 dp size leaves a 14 dp icon in a 24 dp touch
            // target.
            Image(
                modifier = Modifier
                    .padding(16.dp)
                    .clickable { configuration.onCloseTopButtonTap.invoke(); dismissAction.invoke() }
                    .size(24.dp)
                    .padding(5.dp)
                    .align(Alignment.End),
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
                colorFilter = ColorFilter.tint(colors.iconColor)
            )
        } else {
            // Keeps content clear of the rounded top: 12 dp times 3 gives a 36 dp gap.
            Spacer(modifier = Modifier.height(cornerRadius * 3))
        }
        // A null image draws nothing, including the 16 dp spacer that follows it.
        configuration.image?.let { imageSource ->
            when (imageSource) {
                is ImageSource.UrlSource -> {
                    // Remote images get a fixed 96 dp box; the circular clip is added only when
                    // roundedImage is true, otherwise an empty Modifier is chained.
                    val imageModifier =
                        Modifier
                            .size(96.dp)
                            .then(if (configuration.roundedImage) Modifier.clip(shape = CircleShape) else Modifier)

                    // The placeholder drawable is also shown when loading fails
                    RemoteImage(
                        modifier = imageModifier,
                        model = imageSource.url,
                        placeholder = configuration.placeHolder?.let { painterResource(id = it) },
                        error = configuration.placeHolder?.let { painterResource(id = it) },
                        contentScale = ContentScale.Fit,
                        contentDescription = null,
                    )

                }

                is ImageSource.ResourceSource -> {
                    // Resource images keep the drawable's own size rather than the 96 dp box.
                    val imageModifier = Modifier
                        .wrapContentSize()
                        .then(if (configuration.roundedImage) Modifier.clip(shape = CircleShape) else Modifier)

                    Image(
                        modifier = imageModifier,
                        painter = painterResource(id = imageSource.res),
                        contentDescription = null
                    )
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
        // The title and its 8 dp gap appear only when a title is set.
        configuration.title?.let {
            Text(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .testTag("fbd_title"),
                text = it,
                style = typography.titleStyle,
                color = colors.titleColor,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        // The description is always shown; buildAnnotatedString just wraps the plain string.
        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .testTag("fbd_message"),
            style = typography.bodyStyle,
            color = colors.descriptionColor,
            text = buildAnnotatedString { append(configuration.description) },
            textAlign = TextAlign.Center
        )
        // With no actions this spacer is the last item and becomes the bottom margin.
        Spacer(modifier = Modifier.height(16.dp))
        // An empty actions list skips the whole button column and its 16 dp padding.
        if (configuration.actions.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .testTag("fbd_actions")
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Each button gets a fixed 56 dp height and full width, and buttons are spaced 16
                // dp apart.
                configuration.actions.forEach { action ->
                    val actionModifier = Modifier
                        .height(56.dp)
                        .fillMaxWidth()
                    // The action's actionId is passed to its onClicked before the sheet is
                    // dismissed, so one shared handler can tell the actions apart.
                    BottomSheetActionButton(
                        modifier = actionModifier,
                        style = action.style,
                        text = action.text,
                        onClick = { action.onClicked.invoke(action.actionId); dismissAction.invoke() }
                    )
                }
            }
        }
    }
}

@Composable
fun BottomSheetActionButton(
    modifier: Modifier = Modifier,
    style: ButtonStyle,
    text: String,
    onClick: () -> Unit
) {
    // Each branch forwards the same modifier, text and onClick, so only the visual style differs
    // between actions.
    when (style) {
        ButtonStyle.PRIMARY -> {
            PrimaryButton(
                modifier = modifier,
                text = text,
                onClick = onClick,
            )
        }
        ButtonStyle.SECONDARY -> {
            SecondaryButton(
                modifier = modifier,
                text = text,
                onClick = onClick,
            )
        }
        ButtonStyle.TERTIARY -> {
            TertiaryButton(
                modifier = modifier,
                text = text,
                onClick = onClick,
            )
        }
        // PrimaryDestructiveButton is imported under the alias DestructiveButton.
        ButtonStyle.DESTRUCTIVE -> {
            DestructiveButton(
                modifier = modifier,
                text = text,
                onClick = onClick,
            )
        }
    }
}
