/*
 * Lays out the journey setup screen as a vertical stack. The top panel holds a toolbar, date and
 * guest chips and the editable stop list. A map fills the remaining height, with a suggestion
 * panel that slides over it, and a main action button sits at the bottom. Everything shown is read
 * from one DravaTecState and every user action is forwarded out through a callback, so the screen
 * keeps no state of its own besides the remembered date text. The top panel and the button draw
 * above the map, so their shadows and rounded edges overlap it.
 */
package dravatec

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import buttons.PrimaryButton
import chip.ActionableChip
import app.chip.ScrollableChipGroup
import com.solvovo.passenger.android.R
import date.toReservationDateText
import components.divider.Divider
import java.util.Date
import components.suggestions.LocationElement
import map.MapViewSetupJourney
import ridesetup.RideSetupPanel
import journey.setup.DravaTecStops
import theme.AppTheme
import app.toolbar.Toolbar

/**
 * Stateless entry point: the UI changes only when the caller passes in new state after a callback.
 * Stop callbacks take the stop's index in state.stopFields, and the reorder callback takes the
 * from and to indices.
 */
@Composable
fun DravaTecScreen(
    modifier: Modifier = Modifier,
    state: DravaTecState,
    onAddStopClick: () -> Unit,
    onRemoveStopClick: (Int) -> Unit,
    onStopTextUpdate: (Int, TextFieldValue) -> Unit,
    onSeeMoreResultsClick: () -> Unit,
    onStopFocusChange: (Int, Boolean) -> Unit,
    onStopsPositionChange: (fromIndex: Int, toIndex: Int) -> Unit,
    onStopClickToEdit: (index: Int) -> Unit,
    onClose: () -> Unit,
    onDateClick: () -> Unit = {},
    onGuestClick: () -> Unit = {},
    onMainButtonClick: () -> Unit = {},
    onRecentClick: () -> Unit = {},
    onStopSelected: () -> Unit = {},
    // Suggestion sheet callbacks
    onStopTextClick: () -> Unit = {},
    onCloseSheet: () -> Unit = {},
    onSuggestionClick: (LocationElement) -> Unit = {},
    onSuggestionRemove: (LocationElement) -> Unit = {},
    onDragStart: () -> Unit = {},
    onDragEnd: () -> Unit = {},
    onLocationOnMapClick: () -> Unit = {},
    onErrorGettingSuggestionsClick: () -> Unit = {},
    onAddFavoriteClick: (LocationElement) -> Unit = {},
) {
    // The negative spacing makes each child overlap the previous one by 8 dp. The map therefore
    // reaches under the rounded bottom edge of the top panel and the rounded top edge of the
    // button.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.surface),
        verticalArrangement = Arrangement.Absolute.spacedBy((-8).dp),
        horizontalAlignment = Alignment.Start
    ) {
        // zIndex 1 draws this panel over the map box, which has zIndex 0, so its shadow and
        // rounded corners stay visible where they overlap.
        DravaTecTopContent(
            modifier = Modifier
                .shadow(4.dp, RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp))
                .zIndex(1f),
            state = state,
            onAddStopClick = onAddStopClick,
            onRemoveStopClick = onRemoveStopClick,
            onStopTextUpdate = onStopTextUpdate,
            onStopFocusChange = onStopFocusChange,
            onStopsPositionChange = onStopsPositionChange,
            onStopClickToEdit = onStopClickToEdit,
            onClose = onClose,
            onDateClick = onDateClick,
            onGuestClick = onGuestClick,
            onDragStart = onDragStart,
            onDragEnd = onDragEnd
        )

        // weight(1f) gives the map area all the height left after the top panel and the button are
        // measured.
        Box(
            modifier = Modifier
                .weight(1f)
                .zIndex(0f),
            contentAlignment = Alignment.TopStart
        ) {
            MapViewSetupJourney(
                modifier = Modifier.fillMaxSize(),
                devicePosition = state.devicePosition,
                markers = state.mapMarkers,
                routes = state.routes
            )
            // Names the Column receiver explicitly to reach the ColumnScope overload from inside
            // the Box. The panel is visible while any stop field is focused and slides in from
            // below by its own full height, leaving the same way.
            this@Column.AnimatedVisibility(
                visible = state.focusedFields.isNotEmpty(),
                enter = slideInVertically { it },
                exit = slideOutVertically { it }
            ) {
                // While visible it fills the map area and covers the map; suggestion taps go to
                // onSuggestionClick.
                RideSetupPanel(
                    modifier = Modifier.fillMaxSize(),
                    suggestions = state.suggestionElements,
                    onLocationElementClick = onSuggestionClick,
                    onSeeMoreResultsClick = onSeeMoreResultsClick,
                    onLocationOnMapClick = onLocationOnMapClick,
                    onAddFavoriteClick = onAddFavoriteClick
                )
            }
        }

        // As the last child it overlaps the bottom 8 dp of the map area.
        DravaTecPrimaryButton(
            text = state.mainButtonText,
            enabled = state.isMainButtonEnabled,
            onClick = onMainButtonClick
        )
    }
}

/**
 * Builds the top panel from the toolbar, the chip row, a divider and the stop list. Its surface
 * background uses the same bottom-rounded shape as the shadow the caller applies.
 */
@Composable
private fun DravaTecTopContent(
    modifier: Modifier = Modifier,
    state: DravaTecState,
    onAddStopClick: () -> Unit,
    onRemoveStopClick: (Int) -> Unit,
    onStopTextUpdate: (Int, TextFieldValue) -> Unit,
    onStopFocusChange: (Int, Boolean) -> Unit,
    onStopsPositionChange: (fromIndex: Int, toIndex: Int) -> Unit,
    onStopClickToEdit: (index: Int) -> Unit,
    onClose: () -> Unit,
    onDateClick: () -> Unit = {},
    onGuestClick: () -> Unit = {},
    onDragStart: () -> Unit = {},
    onDragEnd: () -> Unit = {}
) {
    Column(
        modifier = modifier.background(
            AppTheme.colors.surface,
            shape = RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp)
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null toolbarTitle shows as an empty title, and the back arrow calls onClose.
        Toolbar(
            modifier = Modifier.testTag("sj_toolbar"),
            title = state.toolbarTitle.orEmpty(),
            contentColor = AppTheme.textColors.primaryText,
            elevation = 0.dp,
            navigationIcon = {
                BackButton(onClick = onClose)
            }
        )

        // Holds the date chip and, when enabled, the guest chip, with 16 dp insets at the sides
        // and bottom and 8 dp at the top.
        ScrollableChipGroup(
            values = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
        ) {
            val context = LocalContext.current
            // The text is rebuilt only when startAt changes, with startAt read as epoch
            // milliseconds by Date. A null startAt, or a null from toReservationDateText, leaves
            // dateText null.
            val dateText = remember(state.startAt) {
                state.startAt?.let {
                    Date(it).toReservationDateText()
                        ?.resolve(context)
                }
            }
            // When dateText is null the chip falls back to the reserve_picker_now string resource.
            ActionableChip(
                modifier = Modifier.testTag("sj_date_field"),
                text = dateText ?: stringResource(R.string.reserve_picker_now),
                leadingIcon = DravaTecComposables.calendarIconLambda,
                onClick = onDateClick
            )

            // The guest chip appears only when guestFlowEnabled is true. With a guest set, it
            // shows the rider name formatted into setup_journey_ride_for_guest, otherwise
            // setup_journey_ride_for_me. Its icon comes from ChipLabelContent.
            if (state.guestFlowEnabled) {
                ActionableChip(
                    text = state.guest?.let {
                        stringResource(R.string.setup_journey_ride_for_guest, it.riderName)
                    } ?: stringResource(R.string.setup_journey_ride_for_me),
                    leadingIcon = { ChipLabelContent(state) },
                    onClick = onGuestClick
                )
            }
        }

        // Separates the chip row from the stop list.
        Divider()

        // The stop rows receive the text, add, remove, reorder, edit, focus and drag callbacks
        // unchanged. DravaTecScreen shows the suggestion panel whenever state.focusedFields is
        // non-empty.
        DravaTecStops(
            stops = state.stopFields,
            onStopTextUpdate = onStopTextUpdate,
            onAddStopClick = onAddStopClick,
            onRemoveStopClick = onRemoveStopClick,
            onStopsPositionChange = onStopsPositionChange,
            onStopClickToEdit = onStopClickToEdit,
            onStopFocusChange = onStopFocusChange,
            onDragStart = onDragStart,
            onDragEnd = onDragEnd,
        )
    }
}

/**
 * Back arrow icon button. minimumInteractiveComponentSize enlarges it to at least the minimum
 * touch target size.
 */
@Composable
private fun BackButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    IconButton(
        onClick = onClick,
        modifier = modifier.minimumInteractiveComponentSize(),
        content = DravaTecComposables.backIconLambda
    )
}

/**
 * Builds the bottom action bar, whose top-rounded shadow and background mirror the top panel.
 * zIndex 1 keeps it drawn over the map area it overlaps.
 */
@Composable
private fun DravaTecPrimaryButton(
    modifier: Modifier = Modifier,
    text: String?,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .shadow(4.dp, RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
            .zIndex(1f)
            .background(
                AppTheme.colors.surface,
                shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
            ),
        contentAlignment = Alignment.BottomCenter
    ) {

        // This local modifier shadows the parameter: the caller's modifier styles the outer Box,
        // while this one stretches the button to full width at 56 dp height inside 16 dp padding.
        val modifier = Modifier
            .testTag("sj_continue_button")
            .padding(16.dp)
            .height(56.dp)
            .fillMaxWidth()
        // A null text falls back to the generic_continue string, and enabled comes straight from
        // state.isMainButtonEnabled.
        PrimaryButton(
            modifier,
            text ?: stringResource(R.string.generic_continue),
            onClick,
            enabled = enabled
        )
    }
}
