/*
 * Renders a single-row text input with a numbered leading icon, a clear button and a slot for
 * extra content at the end. The caller's isInFocus flag picks between a real editable
 * BasicTextField and MockTextField, a clickable read-only label. A shared MutableInteractionSource
 * reports focus from the editable field, and that focus state drives the container colour, the
 * leading icon background and whether the clear icon shows. leadingIconRes turns the position
 * number into the drawable that LeadingIcon paints.
 */
package components.drag

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui.forms.TextFieldColorsProvider
import forms.TrailIcon
import resources.DraggableFieldResources
import resources.TextFieldStrings
import theme.AppTheme

// Maps a leading icon position to its drawable resource.
fun leadingIconRes(position: Int) = when (position) {
    // Only positions 1 to 4 get their own icon; any other value, such as 0, 5 or a negative
    // number, falls through to the default icon.
    1 -> DraggableFieldResources.firstPositionIcon
    2 -> DraggableFieldResources.secondPositionIcon
    3 -> DraggableFieldResources.thirdPositionIcon
    4 -> DraggableFieldResources.fourthPositionIcon
    else -> DraggableFieldResources.defaultPositionIcon
}

/**
 * isInFocus (set by the caller) and isFocused (collected from the interaction source) are
 * separate: the first chooses which child is composed, and the second reflects actual keyboard
 * focus inside the editable field.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DraggableTextField(
    modifier: Modifier = Modifier,
    textFieldValue: TextFieldValue = TextFieldValue(),
    onValueChange: (TextFieldValue) -> Unit = {},
    onClearImageClick: () -> Unit = {},
    leadingIconPosition: Int,
    isInFocus: Boolean,
    focusRequester: FocusRequester = remember { FocusRequester() },
    placeholder: String,
    textStyle: TextStyle = AppTheme.typography.body,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    height: Dp = 48.dp,
    leadingContent: @Composable (() -> Unit) = {},
    enabled: Boolean = true,
    onFocusChanged: (FocusState) -> Unit = {},
    isMockTextField: () -> Boolean = { false },
) {
    // The editable field, its decoration box and the indicator colour all share this source. Only
    // the BasicTextField branch is given it, so focus interactions are collected from that field
    // alone.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    val isFocused by interactionSource.collectIsFocusedAsState()

    val textFieldColor = TextFieldColorsProvider.appTextFieldColors(Color.Transparent)
    // Passes enabled as false whenever isMockTextField returns true, so the border colour follows
    // the disabled look even if enabled is true. The result is a State and is read through .value
    // when the border is drawn.
    val appTextFieldIndicatorColor = textFieldColor.indicatorColor(
        enabled = enabled
                && !isMockTextField(),
        isError = false,
        interactionSource = interactionSource
    )
    val containerColor = if (isFocused) {
        AppTheme.colors.backgroundFocused
    } else {
        AppTheme.colors.backgroundDefault
    }
    // drawBehind reads this state during drawing, so a focus change updates the background colour
    // in the draw phase through the latest value.
    val containerColorState =
        rememberUpdatedState(containerColor)

    val borderWidth = 2.dp
    // Despite the name, this 8dp value is used as the corner radius, the horizontal content
    // padding, the spacer widths and the clear icon padding.
    val smallBorderWidth = 8.dp

    val borderShape = RoundedCornerShape(smallBorderWidth)

    val infoLayoutBorderDefaultColor = appTextFieldIndicatorColor

    // Modifier order matters here. The border is drawn at the outer edge, then the 2dp padding
    // insets everything, so height applies inside it. With the default 48dp, the row measures 52dp
    // tall. The background is painted inside the border, and the content gets a further 8dp on
    // each side.
    Row(
        modifier = modifier
            .border(
                width = borderWidth,
                color = infoLayoutBorderDefaultColor.value,
                shape = borderShape,
            )
            .padding(borderWidth)
            .height(height)
            .fillMaxWidth()
            .drawBehind {
                drawRoundRect(
                    color = containerColorState.value,
                    cornerRadius = CornerRadius(smallBorderWidth.toPx())
                )
            }
            .padding(horizontal = smallBorderWidth)
            .semantics(mergeDescendants = true) {},
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LeadingIcon(
            modifier = Modifier.graphicsLayer {  },
            leadingIconPosition = leadingIconPosition,
            focused = isFocused,
        )
        Spacer(
            modifier = Modifier
                .width(smallBorderWidth)
        )
        // Keeps the caller's text colour when it is specified. Otherwise it falls back to the
        // enabled text colour from the app colours, so a style with Color.Unspecified still
        // renders visibly.
        val mergedTextStyle = textStyle.merge(
            TextStyle(
                color = textStyle.color.takeIf { it != Color.Unspecified }
                    ?: textFieldColor.textColor(enabled = true).value
            )
        )
        if (isInFocus) {
            // weight(1f) gives the field all the width left after the leading icon, spacers, clear
            // icon and trailing content.
            BasicTextField(
                value = textFieldValue,
                modifier = Modifier
                    .weight(1f)
                    .height(height)
                    .focusRequester(focusRequester)
                    .onFocusChanged(onFocusChanged),
                onValueChange = onValueChange,
                enabled = enabled && !isMockTextField(),
                textStyle = mergedTextStyle,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = true,
                interactionSource = interactionSource,
                cursorBrush = SolidColor(AppTheme.colors.cursor),
                decorationBox = @Composable { innerTextField ->
                    TextFieldDefaults.TextFieldDecorationBox(
                        colors = textFieldColor,
                        value = textFieldValue.text,
                        innerTextField = innerTextField,
                        enabled = enabled && !isMockTextField(),
                        interactionSource = interactionSource,
                        visualTransformation = VisualTransformation.None,
                        singleLine = true,
                        contentPadding = TextFieldDefaults.textFieldWithoutLabelPadding(
                            top = 0.dp,
                            bottom = 0.dp,
                            start = 0.dp,
                            end = 4.dp,
                        ),
                        placeholder = {
                            Text(
                                text = placeholder,
                                color = AppTheme.colors.textSecondary,
                                style = textStyle
                            )
                        },
                    )
                }
            )
        } else {
            // A tap on the label calls onClearImageClick, not onValueChange. The tap is ignored
            // when the same enabled condition is false.
            MockTextField(
                modifier = Modifier
                    .weight(1f)
                    .height(height),
                text = textFieldValue.text,
                style = mergedTextStyle,
                placeholder = placeholder,
                enabled = enabled && !isMockTextField(),
                onClick = onClearImageClick,
            )
        }
        // The clear icon has its own interaction source, so pressing it does not register as a
        // press on the text field. Its ripple is unbounded, so it is not clipped to the icon's
        // bounds.
        TrailIcon(
            modifier = Modifier.clickable(
                interactionSource = remember {
                    MutableInteractionSource()
                },
                indication = ripple(
                    bounded = false
                ),
                onClickLabel = stringResource(id = TextFieldStrings.clearDescription)
            ) {
                // Replaces the value with an empty TextFieldValue, which clears both the text and
                // any selection.
                onValueChange(
                    TextFieldValue()
                )
            },
            showTrailIcon = isFocused && textFieldValue.text.isNotEmpty(),
            trailIconIcRes = DraggableFieldResources.clearIcon,
            trailIconColor = AppTheme.colors.textSecondary,
            trailIconSize = 32.dp,
            trailingIconPadding = smallBorderWidth
        )
        Spacer(
            modifier = Modifier
                .width(smallBorderWidth)
        )
        // Composed last, after the trailing spacer, so this slot sits at the far end of the row.
        leadingContent()
    }
}

@Composable
fun LeadingIcon(
    modifier: Modifier = Modifier,
    leadingIconPosition: Int,
    focused: Boolean,
) {
    // The 32dp box minus 7dp padding on each side leaves an 18dp circle. The background is applied
    // after the padding, so only that inner circle is coloured.
    Box(
        modifier = modifier
            .size(32.dp)
            .padding(7.dp)
            .background(
                color = if (focused) {
                    AppTheme.colors.iconBackgroundFocused
                } else {
                    AppTheme.colors.iconBackground
                },
                shape = CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(id =  leadingIconRes(leadingIconPosition)),
            contentDescription = "$leadingIconPosition",
            tint = Color.Unspecified,
        )
    }
}

/**
 * Stands in for the editable field when the caller's isInFocus flag is false. It shows the current
 * text or the placeholder and forwards taps to onClick without any ripple.
 */
@Composable
fun MockTextField(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle,
    placeholder: String,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .clickable(
                indication = null,
                interactionSource = remember {
                    MutableInteractionSource()
                },
                enabled = enabled,
                onClick = onClick,
            ),
        contentAlignment = Alignment.CenterStart
    ) {
        // Empty text shows the placeholder instead. Long text is cut to one line ending in an
        // ellipsis. The explicit colour parameter takes precedence over the colour carried in
        // style.
        Text(
            text = text.takeIf { it.isNotEmpty() } ?: placeholder,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = style,
            color = if (text.isNotEmpty()) {
                AppTheme.colors.textPrimary
            } else {
                AppTheme.colors.textSecondary
            }
        )
    }

}
