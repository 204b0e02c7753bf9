/*
 * Holds the screen's whole view state as one ViewState value. Every field has a default, so a bare
 * DravaTecState() is a valid starting state. Most fields are read-only and change through copy,
 * but stopFields and focusedFields are Compose snapshot lists that are edited in place.
 */
package dravatec

import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.maproute.RouteSegment
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.ImmutableList
import components.suggestions.LocationElement
import com.cydaza.rider.presentation.customviews.map.MapMarker
import presentation.ViewState
import reservations.ui.ReservationsDatePickerState

@Stable
data class DravaTecState(
    val toolbarTitle: String? = null,
    val userUrl: String? = null,
    val startAt: Long? = null,
    val editingStartAtFlow: Boolean = false,
    val guestFlowEnabled: Boolean = false,
    val guest: RiderGuestUI? = null,
    val reservationsDialogState: ReservationsDatePickerState = ReservationsDatePickerState(),
    val stopFields: SnapshotStateList<StopField> = mutableStateListOf(),
    val mapMarkers: ImmutableList<MapMarker> = persistentListOf(),
    val routes: ImmutableList<RouteSegment> = persistentListOf(),
    val suggestionElements: ImmutableList<LocationElement> = persistentListOf(),
    val devicePosition: Pair<Double, Double>? = null,
    val mapReady: Boolean = false,
    val isMainButtonEnabled: Boolean = false,
    val mainButtonText: String? = null,
    val showExitWarning: Boolean = false,
    val focusedFields: SnapshotStateList<Int> = mutableStateListOf(),
) : ViewState
