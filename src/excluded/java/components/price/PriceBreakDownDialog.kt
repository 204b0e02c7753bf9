/*
 * Shows a price breakdown inside a bottom sheet: a header with title, subtitle and a close action
 * wired to onDismissRequest, a divider, the breakdown list drawn by PriceBreakdowns, and a footer
 * note. The items, the icon-click callback and the optional selected breakdown pass straight
 * through to PriceBreakdowns. The only state held here is a remembered interaction source.
 */
package components.price

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import components.dialog.BottomSheetDialog
import components.dialog.DialogHeader
import components.divider.Divider
import strings.TextFieldStrings
import theme.AppTheme
import xh0.f

/**
 * The caller's modifier is applied to the dialog only, because the column below declares its own
 * modifier that shadows it. When selectedBreakdown is left at null, PriceBreakdowns receives null.
 */
@Composable
fun PriceBreakDownDialog(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    items: f<PriceBreakdown>,
    onPriceIconClick: (PriceBreakdownItem) -> Unit,
    selectedBreakdown: PriceBreakdown? = null
) {
    BottomSheetDialog(
        modifier = modifier,
        onDismissRequest = onDismissRequest,
        false,
        false
    ) {
        // Remembered so the same source survives recomposition; with no indication, taps on the
        // sheet show no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        // Clipping comes first so that both the click area and the background follow the rounded
        // top corners. The no-op clickable consumes taps on the sheet surface.
        val modifier = Modifier
            .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {}
            )
            .background(color = AppTheme.colors.background)
            .fillMaxWidth()
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            DialogHeader(
                onDismissRequest = onDismissRequest,
                title = stringResource(TextFieldStrings.priceBreakdownTitle),
                subtitle = stringResource(TextFieldStrings.priceBreakdownSubtitle)
            )
            Divider(modifier = Modifier.fillMaxWidth())
            PriceBreakdowns(
                items = items,
                onPriceIconClick = onPriceIconClick,
                selectedBreakdown = selectedBreakdown
            )
            // The footer has no top padding, so it sits directly under the list.
            Text(
                text = stringResource(TextFieldStrings.priceBreakdownFooter),
                color = AppTheme.colors.content,
                style = AppTheme.typography.body,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            )
        }
    }
}
