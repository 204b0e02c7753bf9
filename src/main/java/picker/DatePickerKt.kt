/*
 * Renders a three-column wheel picker for day, hour and minute in a centered row, all driven by
 * one remembered TimePickerState. Each column gets its own picker state seeded from that shared
 * state. A coroutine per column waits for scrolling to stop, writes the settled index back through
 * selectDay, selectHour or selectMinute, then reports the combined selectedTime through
 * onDateSelect. The hour and minute columns use EndlessPicker when their list has more than three
 * entries and Picker otherwise, while DateLabelFormatter turns each position into display text.
 */
package picker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import theme.AppTheme
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

@Composable
fun DatePicker(
    modifier: Modifier = Modifier,
    selectedDate: Long = System.currentTimeMillis(),
    onDateSelect: (Long) -> Unit,
) {
    // The Android context is read here only so DateLabelFormatter can be built from it.
    val context = LocalContext.current
    // remember has no key, so this state is built once from the first selectedDate, and later
    // selectedDate values do not rebuild it.
    val timePickerState = remember { TimePickerState(selectedDate) }
    val labelFormatter = remember { DateLabelFormatter(context) }
    // The collectors below run for the life of their effects, and reading through this updated
    // state lets them call the newest onDateSelect without being restarted.
    val currentOnDateSelect by rememberUpdatedState(onDateSelect)

    // Runs on first composition and again whenever selectedDate changes, reporting the state's
    // current selectedTime so the caller gets a value before any scrolling happens.
    LaunchedEffect(selectedDate) {
        currentOnDateSelect(timePickerState.selectedTime)
    }

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        Spacer(Modifier.width(16.dp))
        // The start index comes from daysFromBase so the column opens on the selected day.
        val daysState = rememberPickerState(
            input = timePickerState.dayRange,
            initialIndex = timePickerState.daysFromBase,
        )
        // Once scrolling stops, select the settled index; the initial value is skipped.
        LaunchedEffect(daysState) {
            // Example: the column opens idle at index 5, so the flow emits 5, which drop(1)
            // discards. A scroll that settles on 7 emits 7 and selects it. A later scroll that
            // settles on 7 again is stopped by distinctUntilChanged, so nothing is reported twice.
            snapshotFlow { daysState.isScrolling }
                .filter { !it }
                .map { daysState.index }
                .distinctUntilChanged()
                .drop(1)
                .collect { value ->
                    timePickerState.selectDay(value)
                    // This reports the full combined time from TimePickerState, not only the day
                    // that changed.
                    currentOnDateSelect(timePickerState.selectedTime)
                }
        }
        // A height of 180dp holds three 60dp item rows, so three entries are visible at once.
        Picker(
            state = daysState,
            itemCount = timePickerState.dayRange,
            modifier = Modifier.size(108.dp, 180.dp),
        ) { position ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    color = AppTheme.colors.text,
                    text = labelFormatter.formatDay(timePickerState.daysToMillis(position)),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier,
                    style = AppTheme.typography.body,
                )
            }
        }
        Spacer(Modifier.width(32.dp))
        // The hour column starts at hoursFromBase, so it opens on the hour already held in the
        // shared state.
        val hoursState = rememberPickerState(
            input = timePickerState.hours,
            initialIndex = timePickerState.hoursFromBase
        )
        // This is recomputed only when the hours list instance changes, and it is true when that
        // list has more than three entries.
        val hasMoreThan3Days by remember(timePickerState.hours) {
            derivedStateOf {
                timePickerState.hours.size > 3
            }
        }
        // Uses the same settle-and-skip-first pipeline as the day column but writes through
        // selectHour.
        LaunchedEffect(hoursState) {
            snapshotFlow { hoursState.isScrolling }
                .filter { !it }
                .map { hoursState.index }
                .distinctUntilChanged()
                .drop(1)
                .collect { value ->
                    timePickerState.selectHour(value)
                    currentOnDateSelect(timePickerState.selectedTime)
                }
        }
        // Both branches share hoursState, so the effect above keeps working whichever picker is
        // shown.
        if (hasMoreThan3Days) {
            EndlessPicker(
                pickerState = hoursState,
                itemCount = timePickerState.hours.size,
                modifier = Modifier.size(56.dp, 180.dp),
            ) { position ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        color = AppTheme.colors.text,
                        text = labelFormatter.formatNumber(timePickerState.hourAt(position)),
                        style = AppTheme.typography.body,
                    )
                }
            }
        } else {
            Picker(
                state = hoursState,
                itemCount = timePickerState.hours.size,
                modifier = Modifier.size(56.dp, 180.dp),
            ) { position ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        color = AppTheme.colors.text,
                        text = labelFormatter.formatNumber(timePickerState.hourAt(position)),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier,
                        style = AppTheme.typography.body,
                    )
                }
            }
        }
        Spacer(Modifier.width(16.dp))
        // This column lists minutes from getMinutes(), starting at minuteIndex.
        val yearsState = rememberPickerState(
            input = timePickerState.minutes,
            initialIndex = timePickerState.minuteIndex
        )
        // This is true when the minutes list has more than three entries, and it is recomputed
        // only when that list instance changes.
        val hasMoreThan3Years by remember(timePickerState.minutes) {
            derivedStateOf {
                timePickerState.minutes.size > 3
            }
        }
        // Uses the same pipeline again, so a minute is committed only after scrolling stops on a
        // new index.
        LaunchedEffect(yearsState) {
            snapshotFlow { yearsState.isScrolling }
                .filter { !it }
                .map { yearsState.index }
                .distinctUntilChanged()
                .drop(1)
                .collect { value ->
                    timePickerState.selectMinute(value)
                    // The callback again receives the combined day, hour and minute time from the
                    // shared state.
                    currentOnDateSelect(timePickerState.selectedTime)
                }
        }
        // More than three minutes uses EndlessPicker, and three or fewer uses the plain Picker
        // with the same yearsState.
        if (hasMoreThan3Years) {
            EndlessPicker(
                pickerState = yearsState,
                itemCount = timePickerState.minutes.size,
                modifier = Modifier.size(56.dp, 180.dp),
            ) { position ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        color = AppTheme.colors.text,
                        text = labelFormatter.formatNumber(timePickerState.minuteAt(position)),
                        style = AppTheme.typography.body,
                    )
                }
            }
        } else {
            Picker(
                state = yearsState,
                itemCount = timePickerState.minutes.size,
                modifier = Modifier.size(56.dp, 180.dp),
            ) { position ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        color = AppTheme.colors.text,
                        text = labelFormatter.formatNumber(timePickerState.minuteAt(position)),
                        style = AppTheme.typography.body,
                    )
                }
            }
        }
        // This trailing 16dp spacer matches the leading one so the centered row has equal outer
        // margins.
        Spacer(Modifier.width(16.dp))
    }
}
