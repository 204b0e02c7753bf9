/*
 * Builds a text input from BasicTextField and draws its own rounded fill and outline behind a Row,
 * with optional leading and trailing slots and a set of animated status icons at the end. Focus is
 * read from the shared interaction source and drives the background fade, the outline color and
 * which status icons appear. Password mode is detected from the visual transformation. A local
 * toggle swaps that transformation for none and hides the loading, valid, clear, error and
 * disabled icons. TrailIcon wraps Icon in AnimatedIcon, which fades in after a delay and fades and
 * shrinks toward the end on exit.
 */
package ui.forms

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import icons.Icons2
import theme.AppTheme

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RiderTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    textStyle: TextStyle = AppTheme.typography.body,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    enabled: Boolean = true,
    showDisabledIcon: Boolean = true,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    isError: Boolean = false,
    isValid: Boolean = false,
    isLoading: Boolean = false,
    colors: TextFieldColors = TextFieldColorsProvider.textFieldColors(),
    horizontalPadding: Dp = 16.dp,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
) {
    // A color set on textStyle wins; otherwise the palette color for the current enabled state is
    // used.
    val textColor = if (textStyle.color != Color.Unspecified) textStyle.color else {
        colors.textColor(enabled).value
    }
    // Merging puts the resolved color onto the style, so a style without a color still renders in
    // the palette color.
    val mergedTextStyle = textStyle.merge(TextStyle(color = textColor))
    val isFocused by interactionSource.collectIsFocusedAsState()

    // The mix is 0 while focused and 1 otherwise, and it animates between them, so the fill fades
    // away on focus and leaves only the outline.
    val animatedContainerColorMix by animateFloatAsState(if (isFocused) 0f else 1f)
    // copy replaces the color's own alpha. For example, a background at 0.5 alpha draws fully
    // opaque when unfocused and fully transparent when focused.
    val backgroundColor = colors.backgroundColor(enabled).value.copy(alpha = animatedContainerColorMix)

    // The error flag is passed here, while the decoration box below gets false, so only this
    // outline reflects the error state.
    val indicatorColor = colors.indicatorColor(enabled, isError, interactionSource).value

    // Keying on visualTransformation rebuilds the check only when a different transformation
    // instance is passed in.
    val isPasswordMode by remember(visualTransformation) {
        derivedStateOf { visualTransformation is PasswordVisualTransformation }
    }
    // The toggle is not reset when password mode ends, so a later switch back to password mode
    // keeps the last choice.
    var passwordVisible by remember { mutableStateOf(false) }
    // A revealed password is shown as plain text
    val actualVisualTransformation = if (isPasswordMode && passwordVisible) {
        VisualTransformation.None
    } else {
        visualTransformation
    }

    // The container is drawn by the row, so the decoration box keeps a transparent background
    val decorationBoxColors = TextFieldColorsProvider.textFieldColors(Color.Transparent)

    Row(
        modifier = modifier
            .fillMaxWidth()
            .drawBehind {
                // The fill is drawn first so the outline stroke lands on top of it. Both sit
                // behind the row's children.
                drawRoundRect(
                    color = backgroundColor,
                    cornerRadius = CornerRadius(8.dp.toPx())
                )
                // A Stroke is centred on the rectangle's edge, so half of the 2dp width lies
                // outside the row's bounds.
                drawRoundRect(
                    color = indicatorColor,
                    style = Stroke(2.dp.toPx()),
                    cornerRadius = CornerRadius(8.dp.toPx())
                )
            },
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The spacer is added only together with a leading icon, so a field without one starts
        // directly at the text padding.
        leadingIcon?.let {
            Spacer(Modifier.width(8.dp))
            it()
        }


        // weight(1f) gives the text all width left over after the icons. cursorColor(false) means
        // the error state never changes the cursor color.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.weight(1f),
            enabled = enabled,
            readOnly = false,
            textStyle = mergedTextStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            visualTransformation = actualVisualTransformation,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(colors.cursorColor(false).value),
            decorationBox = { innerTextField ->
                // places the text field with its label and placeholder
                // inside the text field container
                TextFieldDefaults.TextFieldDecorationBox(
                    value = value,
                    innerTextField = innerTextField,
                    enabled = enabled,
                    singleLine = singleLine,
                    visualTransformation = actualVisualTransformation,
                    interactionSource = interactionSource,
                    isError = false,
                    label = label,
                    placeholder = placeholder,
                    shape = RoundedCornerShape(8.dp),
                    colors = decorationBoxColors,
                    contentPadding = if (label != null) {
                        // With a label, the 20dp top padding leaves room for the label above the
                        // text. Without one, the padding is an even 8dp above and below.
                        TextFieldDefaults.textFieldWithLabelPadding(
                            start = horizontalPadding,
                            top = 20.dp,
                            bottom = 4.dp,
                        )
                    } else {
                        TextFieldDefaults.textFieldWithoutLabelPadding(
                            start = horizontalPadding,
                            top = 8.dp,
                            bottom = 8.dp,
                        )
                    },
                )
            },
        )

        // The spinner uses AnimatedVisibility's default transitions, not AnimatedIcon's delayed
        // fade, and never shows in password mode or when disabled.
        AnimatedVisibility(visible = isLoading && enabled && !isPasswordMode) {
            CircularProgressIndicator(Modifier.size(24.dp))
        }

        // The check shows only when the field is unfocused. It is hidden while loading or in
        // error, so the error icon takes precedence.
        TrailIcon(
            visible = isValid && enabled && !isFocused && !isError && !isLoading && !isPasswordMode,
            icon = Icons2.valid,
            tint = AppTheme.colors.iconTint,
        )

        // Clearing sends an empty string through onValueChange, so the field empties only if the
        // caller stores that value. The button appears only while focused with text present.
        TrailIcon(
            modifier = Modifier
                .clip(CircleShape)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                ) { onValueChange("") },
            visible = enabled && isFocused && value.isNotEmpty() && !isPasswordMode,
            icon = Icons2.clear,
            tint = colors.trailingIconColor(true, isError && !isFocused).value,
        )

        // Error and valid icons never show together, because the valid icon requires !isError.
        TrailIcon(
            visible = enabled && !isFocused && isError && !isLoading && !isPasswordMode,
            icon = Icons2.error,
            tint = colors.trailingIconColor(true, true).value,
        )

        // The disabled icon is the only status icon shown when enabled is false, and
        // showDisabledIcon can suppress it.
        TrailIcon(
            visible = !enabled && showDisabledIcon && !isPasswordMode,
            icon = Icons2.disabled,
            tint = colors.trailingIconColor(false, false).value,
        )

        // The caller's trailing icon is always shown when given, and it sits before the password
        // toggle.
        trailingIcon?.let {
            Spacer(Modifier.width(8.dp))
            it()
        }

        // A 40dp size with 8dp padding gives a 24dp glyph inside a larger touch target. The icon
        // shows the action that a tap will perform.
        TrailIcon(
            modifier = Modifier
                .clip(CircleShape)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                ) { passwordVisible = !passwordVisible },
            visible = enabled && isPasswordMode,
            icon = if (passwordVisible) Icons2.hidePassword else Icons2.showPassword,
            tint = colors.trailingIconColor(true, isError).value,
            size = 40.dp,
            padding = 8.dp,
        )

        // The toggle's 8dp inner padding plus this 4dp spacer gives the same 12dp visual end gap
        // as the other branch.
        if (enabled && isPasswordMode) {
            Spacer(Modifier.width(4.dp))
        } else {
            Spacer(Modifier.width(12.dp))
        }
    }
}

/**
 * Entry waits 150ms, then fades in over 300ms. On exit, the fade uses its default spec while the
 * shrink toward the end is delayed 150ms, so neighbouring icons slide over after the icon fades.
 */
@Composable
fun AnimatedIcon(
    visible: Boolean = true,
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) = AnimatedVisibility(
    visible = visible,
    enter = fadeIn(animationSpec = tween(durationMillis = 300, delayMillis = 150), initialAlpha = 0f),
    exit = fadeOut(targetAlpha = 0f) + shrinkOut(
        animationSpec = tween(durationMillis = 300, delayMillis = 150),
        shrinkTowards = Alignment.CenterEnd,
    ),
    content = content,
)

/**
 * The caller's modifier goes on the Icon inside the animation, so clip and click exist only while
 * visible. Padding is applied inside the size, so the default glyph is 24 − 2×4 = 16dp. A null
 * contentDescription leaves these icons unlabelled for accessibility services.
 */
@Composable
fun TrailIcon(
    modifier: Modifier = Modifier,
    visible: Boolean = true,
    icon: Int,
    tint: Color,
    size: Dp = 24.dp,
    padding: Dp = 4.dp,
) {
    AnimatedIcon(visible = visible) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = modifier
                .size(size)
                .padding(padding),
            tint = tint
        )
    }
}
