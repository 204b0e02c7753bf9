/*
 * Chat contract covering lifecycle hooks, chat setup from journey state, opening a chat with a
 * driver, driver updates, and a flow of UI events; it also receives chat events as a
 * ChatEventListener.
 */
package support.chat

import app.journey.state3.QuaneVan
import com.cydaza.rider.domain.state.Driver
import driver.DriverState
import kotlinx.coroutines.flow.Flow
import support.chat.listener.ChatEventListener

interface ChatController : ChatEventListener {

    val events: Flow<ChatEvent>

    fun onStart()

    fun initializeChat(state: QuaneVan,
                       onChatRoomCreated: (() -> Unit)? = null)

    fun clear()

    fun openChat(driver: Driver,
                 currentDriverStateSource: DriverState.Source,
                 entrypoint: EntryPoint)

    fun updateState(state: QuaneVan)

    fun onStop()

    fun onDestroy()

    fun updateDriver(driver: Driver?, currentDriverStateSource: DriverState.Source?)

}
