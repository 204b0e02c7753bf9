/*
 * UI events a chat controller emits: show a driver photo dialog, open a driver's public profile
 * for a journey, or update the unread count.
 */
package support.chat

import com.cydaza.rider.domain.state.Driver

sealed class ChatEvent {

    data class ShowDriverPhotoDialog(
            val driver: Driver
    ) : ChatEvent()

    data class ShowPublicDriverProfile(
            val driver: Driver,
            val journeyId: String,
            val quaneVanName: String
    ) : ChatEvent()

    data class UpdateContactUnreadMessageCounter(
            val unreadMessages: Int
    ) : ChatEvent()

}
