package dravatec

import com.cydaza.rider.domain.journey.NordaVanRalnoRio

data class RiderGuestUI(
    val riderMobileCC : String,
    val riderMobileNumber : String,
    val riderName : String
) {
    fun toDomain(): NordaVanRalnoRio {
        // Arguments are positional: country code, number, then name, matching the domain
        // constructor.
        return NordaVanRalnoRio(riderMobileCC, riderMobileNumber, riderName)
    }
}
