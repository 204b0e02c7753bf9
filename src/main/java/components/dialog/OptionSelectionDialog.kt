/*
 * Shows a list of options inside a bottom sheet, lets the user narrow it with an optional
 * case-insensitive title search, and reports the tapped option through a callback.
 * OptionSelectionDialog holds the search text and the filtered list, draws a Header with a close
 * control, and passes each visible item to Option. Option draws either a checklist row or an
 * outlined box, depending on the layout mode. Both row styles use OptionContent for the icon,
 * title and subtitle. The dialog never changes the selection itself: the caller handles
 * onOptionSelected and passes the new selectedId back in.
 */
package components.dialog

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import checkbox.CheckboxComponent
import coil3.compose.AsyncImage
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import preview2.previewPlaceholder
import resources.Drawables
import app.design.searchbar.SearchBar
import theme.AppTheme

/**
 * selectedId only decides which row shows as selected. Tapping a row forwards the option and does
 * not close the sheet, so closing after a pick is up to the caller. topPadding leaves a gap above
 * the sheet, and the default shape rounds only the top corners.
 */
@Composable
fun OptionSelectionDialog(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    searchText: AnnotatedString,
    selectedId: String? = null,
    options: ImmutableList<LoyaltyItem>,
    iconUrl: String? = null,
    onOptionSelected: (LoyaltyItem) -> Unit,
    onDismissRequest: () -> Unit,
    isDismissible: Boolean = true,
    isVisible: Boolean = true,
    isSearchable: Boolean = false,
    topPadding: Dp = 56.dp,
    shape: Shape = RoundedCornerShape(
        topStart = 10.dp,
        topEnd = 10.dp,
        bottomStart = 0.dp,
        bottomEnd = 0.dp
    ),
    layoutMode: DialogLayoutMode = DialogLayoutMode.RADIO_BUTTONS
) {
    // These arguments are passed by position, so they must follow BottomSheetDialog's parameter
    // order. Swapping the two Booleans would still compile.
    BottomSheetDialog(
        modifier,
        onDismissRequest,
        isDismissible,
        isVisible
    ) {
        // Padding comes before clip, so the top gap stays outside the rounded shape. Background
        // comes after clip, so it paints only inside the shape. Clickable comes last, so it covers
        // the whole clipped sheet.
        Column(
            modifier = Modifier
                .padding(top = topPadding)
                .clip(shape)
                .fillMaxSize()
                .background(color = AppTheme.colors.backgroundPrimary)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        // Consumes clicks on the sheet content.
                    }
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Header(
                layoutMode = layoutMode,
                title = title,
                subtitle = subtitle,
                iconUrl = iconUrl,
                onClick = onDismissRequest
            )

            // The state is keyed on options, so a new list resets the query to empty and an old
            // filter never hides items of the new list.
            var tempSearchText by remember(options) { mutableStateOf("") }

            // derivedStateOf reads tempSearchText inside its block, so the filter reruns whenever
            // the query changes, even though remember is keyed only on options. An empty query
            // matches every title because contains("") is true. For example, "option 2" matches
            // only "Option 2", while "OPTION" matches all five sample items.
            val filteredOptions = remember(options) {
                derivedStateOf {
                    options.filter {
                        it.title.contains(tempSearchText, ignoreCase = true)
                    }
                }
            }

            // When search is off, the query stays empty, so every option is listed.
            if (isSearchable) {
                // The arguments are passed by position. The lambda writes the typed text into
                // tempSearchText, which in turn updates filteredOptions.
                SearchBar(
                    Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    tempSearchText,
                    { tempSearchText = it },
                    searchText
                )
                Spacer(modifier = Modifier.height(8.dp))
            }

            // The wrapper lambda is rebuilt only when onOptionSelected changes, so each row's
            // click handler calls the same function instance across recompositions.
            val onItemClick = remember(onOptionSelected) { { option: LoyaltyItem -> onOptionSelected(option) } }

            // weight(1f) gives the list the height left below the header and search bar, so a long
            // list scrolls inside that space instead of growing the column.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                // Rows are keyed by option id, so each row keeps its state while the filter adds
                // and removes items. Compose's lazy list throws on a duplicate key, so ids must be
                // unique within options.
                items(
                    items = filteredOptions.value,
                    key = { it.id }
                ) { option ->
                    Option(
                        layoutMode = layoutMode,
                        title = option.title,
                        subtitle = option.subtitle,
                        isSelected = option.id == selectedId,
                        iconUrl = option.iconUrl
                    ) {
                        onItemClick(option)
                    }
                }
            }
        }
    }
}

/**
 * Draws the close control, the title with an optional subtitle, and a separator. layoutMode
 * decides where the close control sits, how the text is aligned and which separator is used.
 */
@Composable
private fun Header(
    layoutMode: DialogLayoutMode,
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String?,
    iconUrl: String? = null,
    onClick:() -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 16.dp,
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 8.dp
                ),
            contentAlignment = Alignment.Center
        ) {
            // This source is used only by the close button's clickable. The ripple is unbounded,
            // so it spreads beyond the 24dp box.
            val interactionSource = remember { MutableInteractionSource() }
            Box(
                modifier = Modifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(bounded = false, color = AppTheme.colors.iconRipple),
                        onClick = onClick
                    )
                    .size(size = 24.dp)
                    .align(
                        alignment = when (layoutMode) {
                            // Radio-button layout puts the close icon at the top right, and box
                            // layout puts it at the top left.
                            DialogLayoutMode.RADIO_BUTTONS -> Alignment.TopEnd
                            DialogLayoutMode.BOXES -> Alignment.TopStart
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(
                        id = Drawables.close
                    ),
                    contentDescription = "Close",
                    colorFilter = ColorFilter.tint(color = AppTheme.colors.textPrimary)
                )
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = when (layoutMode) {
                // Titles are start-aligned in the radio-button layout and centered in the box
                // layout.
                DialogLayoutMode.RADIO_BUTTONS -> Alignment.Start
                DialogLayoutMode.BOXES -> Alignment.CenterHorizontally
            }
        ) {
            Text(
                text = title,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.title
            )

            // The isNullOrBlank contract lets subtitle be used as a String below. A blank subtitle
            // such as "  " is hidden here, while OptionContent hides only null or empty subtitles.
            if (subtitle.isNullOrBlank().not()) {
                Text(
                    text = subtitle,
                    modifier = Modifier
                        .padding(
                            bottom = 8.dp
                        ),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.body
                )
            }
        }

        // The radio-button list gets a 1dp divider in the border color. The box list gets a 16dp
        // gap, since each box draws its own outline.
        when (layoutMode) {
            DialogLayoutMode.RADIO_BUTTONS -> {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(height = 1.dp)
                        .background(color = AppTheme.colors.borderDefault)
                )
            }
            DialogLayoutMode.BOXES -> {
                Spacer(
                    modifier = Modifier
                        .height(height = 16.dp)
                )
            }
        }
    }
}

@Composable
private fun Option(
    layoutMode: DialogLayoutMode,
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    isSelected: Boolean,
    iconUrl: String? = null,
    onClick: () -> Unit = {}
) {
    // The when covers both layout modes, so adding a mode forces a new branch here and in Header.
    when (layoutMode) {
        DialogLayoutMode.RADIO_BUTTONS -> {
            ChecklistOption(
                modifier = modifier,
                title = title,
                subtitle = subtitle,
                isSelected = isSelected,
                iconUrl = iconUrl,
                onClick = onClick
            )
        }

        DialogLayoutMode.BOXES -> {
            BoxOption(
                modifier = modifier,
                title = title,
                subtitle = subtitle,
                isSelected = isSelected,
                iconUrl = iconUrl,
                onClick = onClick
            )
        }
    }
}

/**
 * A full-width row with the content on the left and a checkbox on the right. The whole row is
 * clickable with a bounded ripple.
 */
@Composable
private fun ChecklistOption(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    isSelected: Boolean,
    iconUrl: String? = null,
    onClick: () -> Unit = {}
) {
    val interactionSource = remember { MutableInteractionSource() }

    Row(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = AppTheme.colors.ripple),
                onClick = onClick
            )
            .fillMaxWidth()
            .padding(all = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        OptionContent(
            iconUrl = iconUrl,
            title = title,
            titleColor = AppTheme.colors.textPrimary,
            subtitle = subtitle
        )

        // The callback ignores the new checked value and calls onClick, so tapping the checkbox or
        // the row reports the same option. The checkbox shows isSelected and never changes it
        // itself.
        CheckboxComponent(
            selected = isSelected,
            onCheckedChanged = { onClick() },
            interactionSource = null
        )
    }
}

@Composable
private fun BoxOption(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    isSelected: Boolean,
    iconUrl: String? = null,
    onClick: () -> Unit = {}
) {
    // The same source feeds the clickable below and collectIsPressedAsState, so a press on the box
    // drives the animations.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // The state pairs first = selected with second = pressed. Any change to either value animates
    // all three values below from the same transition.
    val isSelectedTransition = updateTransition(
        targetState = Pair(isSelected, isPressed),
        label = "box_option_transition"
    )

    // The border width depends only on selection (2dp when selected, 1dp otherwise), so a press
    // changes the color but not the width.
    val boxBorderStrokeWidth by isSelectedTransition.animateDp(
        transitionSpec = { tween() },
        label = "DpAnimation",
        targetValueByState = {
            when (it.first) {
                true -> 2.dp
                else -> 1.dp
            }
        }
    )

    val boxBorderColor by isSelectedTransition.animateColor(
        transitionSpec = { tween() },
        label = "ColorAnimation",
        targetValueByState = {
            when {
                // Pressed takes priority over selected. A box that is both selected and pressed
                // gets the pressed border, and a box that is neither gets the default border.
                it.second -> AppTheme.colors.borderPressed
                it.first -> AppTheme.colors.borderSelected
                else -> AppTheme.colors.borderDefault
            }
        }
    )

    // The title color follows the same priority as the border: pressed, then selected, then
    // secondary text.
    val itemColor by isSelectedTransition.animateColor(
        transitionSpec = { tween() },
        label = "ColorAnimation",
        targetValueByState = {
            when {
                it.second -> AppTheme.colors.textPressed
                it.first -> AppTheme.colors.textSelected
                else -> AppTheme.colors.textSecondary
            }
        }
    )

    // The two outer paddings sit outside the border, giving 16dp at each side and 8dp between
    // boxes. Background, clip and clickable come after the border, so the fill and ripple stay
    // inside the 8dp corners. The final 16dp padding spaces the content inside the clickable area.
    Row(
        modifier = modifier
            .padding(
                horizontal = 16.dp
            )
            .padding(
                bottom = 8.dp
            )
            .let {
                when (isSelected) {
                    true -> it.selectedOptionHighlight()
                    false -> it
                }
            }
            .border(
                width = boxBorderStrokeWidth,
                color = boxBorderColor,
                shape = RoundedCornerShape(
                    size = 8.dp
                )
            )
            .fillMaxWidth()
            .defaultMinSize(
                minHeight = 56.dp
            )
            .background(
                color = AppTheme.colors.backgroundPrimary,
                shape = RoundedCornerShape(size = 8.dp)
            )
            .clip(RoundedCornerShape(size = 8.dp))
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = AppTheme.colors.ripple),
                onClick = onClick
            )
            .padding(all = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the title color is animated here. The subtitle keeps the secondary text color set
        // in OptionContent.
        OptionContent(
            iconUrl = iconUrl,
            title = title,
            titleColor = itemColor,
            subtitle = subtitle
        )
    }
}

fun Modifier.selectedOptionHighlight(): Modifier = composed {
    this
}

/**
 * The RowScope receiver makes weight available, so the text column fills the row's remaining
 * width.
 */
@Composable
private fun RowScope.OptionContent(
    iconUrl: String?,
    title: String,
    titleColor: Color,
    subtitle: String?
) {
    // An icon slot is drawn only for a non-empty URL, so rows without an icon start directly with
    // text. The image is cropped to a 32dp square, with a placeholder drawable while it loads.
    if (!iconUrl.isNullOrEmpty()) {
        AsyncImage(
            model = iconUrl,
            contentDescription = null,
            modifier = Modifier.size(
                size = 32.dp
            ),
            placeholder = previewPlaceholder(
                drawable = Drawables.iconPlaceholder
            ),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop
        )
    }

    // weight(1f) takes the width left after the icon and the row spacing. In ChecklistOption this
    // pushes the checkbox to the end of the row.
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = titleColor,
            style = AppTheme.typography.body
        )

        // The subtitle is shown only when it is non-empty, 4dp below the title in caption style.
        if (!subtitle.isNullOrEmpty()) {
            Text(
                text = subtitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.caption
            )
        }
    }
}

/**
 * The five sample items cover both optional branches: item 2 has a subtitle and item 3 has an icon
 * URL. All ids are distinct, as the list keys require.
 */
val sampleOptions: ImmutableList<LoyaltyItem> = listOf(
    LoyaltyItem(
        id = "1",
        title = "Option 1"
    ),
    LoyaltyItem(
        id = "2",
        title = "Option 2",
        subtitle = "Subtitle 2"
    ),
    LoyaltyItem(
        id = "3",
        title = "Option 3",
        iconUrl = "https://foo.localhost/icon.png"
    ),
    LoyaltyItem(
        id = "4",
        title = "Option 4"
    ),
    LoyaltyItem(
        id = "5",
        title = "Option 5"
    )
).toImmutableList()
