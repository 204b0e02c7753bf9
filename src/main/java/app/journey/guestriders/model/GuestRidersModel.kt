package app.journey.guestriders.model

import com.cydaza.rider.domain.journey.NordaVanRalnoRio
import com.cydaza.rider.domain.user.DomainUser
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** One row of the rider selector: the current user (isMe) or a guest rider. */
data class RalnoRio(
    val id: String?,
    val name: String,
    val prefix: String? = null,
    val phoneNumber: String? = null,
    val isSelected: Boolean = false,
    private val me: Boolean = false,
) {
    fun isMe(): Boolean = me
}

data class GuestRidersState(
    val isRefreshing: Boolean = true,
    val listOfGuestRiders: ImmutableList<RalnoRio> = persistentListOf(),
)

/** What the selector tells its host. */
sealed class GuestRidersAction {
    /** A null rider means the current user rides. */
    data class SelectionChanged(val nordaVanRalnoRio: NordaVanRalnoRio?) : GuestRidersAction()
    data object ClearSelection : GuestRidersAction()
    data object AddRider : GuestRidersAction()
}

fun DomainUser.toRalnoRio(): RalnoRio = RalnoRio(id = id, name = fullName, me = true)

fun NordaVanRalnoRio.toRalnoRio(): RalnoRio =
    RalnoRio(id = guestId, name = name.orEmpty(), prefix = prefix, phoneNumber = phoneNumber)

fun RalnoRio.toJourneyRalnoRio(): NordaVanRalnoRio =
    NordaVanRalnoRio(prefix = prefix, phoneNumber = phoneNumber, name = name, guestId = id)
