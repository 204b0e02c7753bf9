/*
 * Rendering callbacks that ChatPresenter drives for messages, empty state, suggestions,
 * availability, disclaimers, errors, input state, dialogs and dialing; the presenter calls them
 * only while it still holds the view.
 */
package app.chat.presenter

import androidx.fragment.app.DialogFragment
import hermes.chat2.ChatRoom
import app.chat2.ChatMessage
import app.chat2.Disclaimer
import app.chat2.MessageContent

interface ChatView {

  fun showMessages(messages: List<ChatMessage>)

  fun showEmptyState()

  fun setInterlocutorAvailable(available: Boolean)

  /**
   * Nullable here, although ChatPresenter only passes a non-null number.
   */
  fun dialPhoneNumber(phoneNumber: String?)

  fun showMessageSuggestions(messageSuggestions: List<MessageContent>?)

  fun showError()

  fun showDisclaimer(disclaimer: Disclaimer)

  fun showChatRoom(chatRoom: ChatRoom)

  fun setInputEnabled(enabled: Boolean)

  fun showDialog(dialogFragment: DialogFragment)
}
