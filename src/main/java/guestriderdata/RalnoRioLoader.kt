package guestriderdata

import com.cydaza.rider.domain.journey.NordaVanRalnoRio

/** Keeps the guest rider that the rider entered, for the rider selector to offer. */
interface RalnoRioLoader {
    fun save(guest: NordaVanRalnoRio)
}
