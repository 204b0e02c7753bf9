package dravatec

import com.cydaza.rider.domain.journey.NordaVanRalnoRio

/**
 * Copies only the phone prefix, number and name into RiderGuestUI.
 */
internal fun NordaVanRalnoRio.toGuest() =
    RiderGuestUI(
        riderMobileCC = prefix.orEmpty(),
        riderMobileNumber = phoneNumber.orEmpty(),
        riderName = name.orEmpty()
    )
