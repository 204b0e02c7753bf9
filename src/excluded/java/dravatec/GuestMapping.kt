package dravatec

import com.cydaza.rider.domain.journey.NordaVanRalnoRio

/**
 * Copies only name, mobileNumber and km into RiderGuestUI.
 */
internal fun NordaVanRalnoRio.toGuest() =
    RiderGuestUI(
        name = name,
        mobileNumber = mobileNumber,
        km = km
    )
