/*
 * Renders a bottom sheet for choosing when a reservation happens: right away, or at a later moment
 * picked on a calendar. The dialog screen seeds three remembered values once from
 * ReservationsDatePickerState: the chosen option, the picked timestamp and whether the highlighted
 * footer link shows. It passes the chosen option down to ListTimeOptions, which draws one
 * TimeOptionView row per option, each titled through getTitle. Tapping a row writes back into that
 * shared selection, and choosing the later option reveals the date picker. The continue button
 * reports the option and a timestamp to the caller.
 */
package reservations.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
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
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.material.Icon
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R
import buttons.PrimaryButton as PrimaryButton2
import kotlinx.collections.immutable.ImmutableList
import components.divider.Divider
import picker.DatePicker
import theme.AppTheme
import icons.DesignIcons
import components.dialog.BottomSheetDialog

/**
 * Maps each option to its localized title; the when has no else branch, so it compiles only while
 * these two subtypes cover every TimeOptionData.
 */
@Composable
internal fun TimeOptionData.getTitle() =
    when (this) {
        is TimeOptionData.Now -> stringResource(R.string.reserve_picker_now)
        is TimeOptionData.ForAnotherMoment -> stringResource(R.string.reserve_picker_for_another_moment)
    }

/**
 * Nothing is drawn unless state.isSheetShown is true. While the sheet is open, option and date
 * changes stay local and reach the caller only through onContinueClick.
 */
@Composable
public fun ReservationsDatePickerDialogScreen(
    modifier: Modifier = Modifier,
    state: ReservationsDatePickerState,
    onReservationMoreInfoClick: () -> Unit,
    onContinueClick: (value: TimeOptionData, reservationDate: Long) -> Unit,
    onCloseClick: () -> Unit,
) {
    // The initial time may be null, as the later elvis fallbacks show. remember has no keys, so a
    // new initialTimeMillis from a recomposed state does not reset a date the user already picked.
    val reservationTimestamp = remember { mutableStateOf(state.initialTimeMillis()) }
    // The first enabled option is preselected, falling back to the last one. For example, [Now
    // disabled, ForAnotherMoment enabled] starts on ForAnotherMoment, and if both are disabled the
    // last is used. last() throws on an empty list, so at least one option must be supplied.
    val selectedTimeOption =
        remember {
            mutableStateOf(
                state.timeOptions().firstOrNull { it.isEnabled } ?: state.timeOptions().last(),
            )
        }
    // True when any later-moment option is flagged as highlighted. It is computed once per
    // composition lifetime and only read to decide whether the clickable footer line appears.
    var isPromoHighlighted =
        remember {
            mutableStateOf(
                state.timeOptions()
                    .any { it is TimeOptionData.ForAnotherMoment && it.isHighlighted },
            )
        }

    // The sheet is dropped from composition when hidden, so the remembered values above persist
    // only as long as this screen stays composed.
    if (state.isSheetShown) {
        BottomSheetDialog(
            modifier = modifier,
            onDismissRequest = { },
            false,
            false,
            content = {
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .clip(
                                RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
                            )
                            .background(AppTheme.colors.uiBackground)
                            .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            modifier =
                                Modifier.padding(
                                    horizontal = 16.dp,
                                    vertical = 24.dp,
                                ),
                            text =
                                stringResource(R.string.reservation_date_picker_bottom_sheet_title),
                            color = AppTheme.colors.primaryText,
                            style = AppTheme.typography.h3,
                        )
                        // The close icon has no content description, so screen readers rely on the
                        // button role alone.
                        IconButton(
                            modifier = Modifier.padding(horizontal = 4.dp),
                            onClick = onCloseClick,
                            content = { Icon(painterResource(DesignIcons.close), contentDescription = null) },
                        )
                    }
                    Divider()
                    // The option list is hidden when a single option is offered and it is a later reservation
                    if (state.timeOptions().size > 1 ||
                        state.timeOptions().none { it is TimeOptionData.ForAnotherMoment }
                    ) {
                        // Every option is listed, disabled ones included, and tapping any row
                        // replaces the selection.
                        ListTimeOptions(
                            timeOptions = state.timeOptions(),
                            selectedOption = selectedTimeOption.value,
                            onOptionSelect = { selectedTimeOption.value = it },
                        )
                    }
                    // The calendar and footer expand and fade in only while the later-moment
                    // option is selected; choosing Now collapses them but keeps the picked
                    // timestamp.
                    AnimatedVisibility(
                        visible = selectedTimeOption.value is TimeOptionData.ForAnotherMoment,
                        enter = fadeIn() + expandVertically(),
                        exit = fadeOut() + shrinkVertically(),
                    ) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Spacer(Modifier.height(16.dp))
                            // With no initial time the picker opens on the current moment, but
                            // that fallback is not stored until the user picks a date.
                            DatePicker(
                                selectedDate = reservationTimestamp.value ?: System.currentTimeMillis(),
                                onDateSelect = { reservationTimestamp.value = it },
                            )
                            Spacer(Modifier.height(16.dp))
                            Text(
                                modifier = Modifier.padding(horizontal = 16.dp),
                                text = stringResource(R.string.reservation_date_picker_bottom_sheet_footer),
                                textAlign = TextAlign.Center,
                                color = AppTheme.colors.secondaryText,
                                style = AppTheme.typography.b2,
                            )
                            // The interaction source is remembered inside this branch, so it is
                            // created when the link first appears and discarded when it
                            // disappears.
                            if (isPromoHighlighted.value) {
                                val interactionSource = remember { MutableInteractionSource() }
                                Text(
                                    modifier =
                                        Modifier
                                            .padding(horizontal = 16.dp)
                                            .clickable(
                                                interactionSource = interactionSource,
                                                indication = ripple(bounded = true),
                                                onClick = onReservationMoreInfoClick,
                                            ),
                                    text =
                                        stringResource(R.string.reservation_date_picker_bottom_sheet_footer_highlight),
                                    textAlign = TextAlign.Center,
                                    color = AppTheme.colors.accentPrimaryText,
                                    style = AppTheme.typography.b2,
                                )
                            }
                        }
                    }
                    // A timestamp is sent even when Now is chosen. If no date was picked, the
                    // fallback is the clock at the moment of the click, not the moment the sheet
                    // opened.
                    PrimaryButton2(
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        text = stringResource(R.string.generic_continue),
                        onClick = {
                            selectedTimeOption.value?.let { selectedOption ->
                                onContinueClick(
                                    selectedOption,
                                    reservationTimestamp.value ?: System.currentTimeMillis(),
                                )
                            }
                        },
                    )
                }
            },
        )
    }
}

/**
 * Stateless list: it only reports taps through onOptionSelect and relies on the caller to feed the
 * new selection back in.
 */
@Composable
private fun ListTimeOptions(
    timeOptions: ImmutableList<TimeOptionData>,
    selectedOption: TimeOptionData?,
    onOptionSelect: (TimeOptionData) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Selection is matched with ==, so which row shows as checked depends on how
        // TimeOptionData defines equality.
        timeOptions.forEachIndexed { idx, option ->
            TimeOptionView(
                timeOptionData = option,
                selected = option == selectedOption,
                onOptionSelect = { onOptionSelect(option) },
            )
            // Dividers go only between rows, so three options get two dividers and one option gets
            // none.
            if (idx != timeOptions.lastIndex) {
                Divider(Modifier.padding(horizontal = 16.dp))
            }
        }
    }
}

/**
 * One tappable row with a check icon and the option title. The whole row reacts to taps, and the
 * row ignores isEnabled.
 */
@Composable
internal fun TimeOptionView(
    modifier: Modifier = Modifier,
    timeOptionData: TimeOptionData,
    selected: Boolean,
    onOptionSelect: () -> Unit,
) {
    // clickable is applied before padding, so the ripple and the touch target cover the full
    // padded row rather than only its content.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .background(AppTheme.colors.uiBackground)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = true, color = AppTheme.colors.rippleColor),
                    onClick = onOptionSelect,
                )
                .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon carries no description, but the selected semantics flag lets accessibility
        // services announce whether this option is chosen.
        Image(
            modifier =
                Modifier
                    .size(24.dp)
                    .semantics { this.selected = selected },
            painter =
                painterResource(
                    if (selected) R.drawable.ic_check_on else R.drawable.ic_check_off,
                ),
            contentDescription = null,
        )
        // weight(1f) lets the title take all width left after the 24 dp icon and the 16 dp
        // spacing.
        Text(
            modifier = Modifier.weight(1f),
            text = timeOptionData.getTitle(),
            color = AppTheme.colors.primaryText,
            style = AppTheme.typography.h4,
        )
    }
}
