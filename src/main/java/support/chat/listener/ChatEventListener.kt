package support.chat.listener

import com.cydaza.rider.domain.state.Driver
import driver.DriverState
import support.chat.EntryPoint

/**
 * What a journey sheet tells the driver chat of the rider's taps on the driver module; registered
 * with the Hermes client as its listener of the chat's events.
 */
interface ChatEventListener : hermes.events.ChatEventListener {

    fun onContactDriverClicked()

    fun onDriverPictureClicked(driver: Driver, currentDriverStateSource: DriverState.Source)

    fun openDriverProfile(driver: Driver, currentDriverStateSource: DriverState.Source, entryPoint: EntryPoint)
}
