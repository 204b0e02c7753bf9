/*
 * Marks which rider in a freshly loaded list is selected and clears the refreshing flag.
 */
package app.journey.guestriders

import app.journey.guestriders.model.RalnoRio
import app.journey.guestriders.model.GuestRidersState
import com.cydaza.rider.domain.journey.NordaVanRalnoRio
import kotlinx.collections.immutable.toImmutableList

/**
 * Because && binds before ||, a rider is selected when there is no selection and it is the current
 * user, or when its id equals the selected guestId.
 */
internal fun GuestRidersState.reduceState(
    guests: List<RalnoRio>,
    currentSelected: NordaVanRalnoRio?,
): GuestRidersState = copy(
    isRefreshing = false,
    listOfGuestRiders = guests.map {
        // Without a selection the current user is marked as selected
        if (currentSelected == null && it.isMe() || it.id == currentSelected?.guestId) it.copy(isSelected = true) else it
    }.toImmutableList()
)
