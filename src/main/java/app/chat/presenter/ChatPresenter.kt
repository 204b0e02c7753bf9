/*
 * Connects one ChatRoom to a ChatView. onStart renders the room, adds visibility and participant
 * listeners on it, pushes suggestions, input state, the info item and the empty state, and then
 * registers the presenter with the room's ChatRoomService. Received, updated and deleted messages
 * pass through the append, update and remove use cases, which return the resulting list through
 * messagesListener to the view. Free text, suggestions, phone taps and reports go out through
 * their own use cases, with follow-up events fired from their callbacks. onStop removes the same
 * registrations and drops the view.
 */
package app.chat.presenter

import android.content.Context
import app.chat.api.ChatRoomService
import hermes.domain.AppendMessageUseCase
import hermes.domain.RemoveMessageUseCase
import hermes.domain.ReportChatEvent
import hermes.domain.ReportChatUseCase
import hermes.domain.SendMessageSentEvent
import hermes.domain.SendMessageUseCase
import hermes.domain.SendPhoneClickedEvent
import hermes.domain.UpdateMessageUseCase
import com.solvovo.passenger.android.R
import hermes.chat2.ChatRoom
import com.cydaza.hermes.domain.extension.isReportedByOther
import app.chat2.ChatMessage
import app.chat2.ChatAction as ChatRoomAction
import app.chat2.ItemType
import app.chat2.MessageContent
import app.chat2.ChatUser as User

class ChatPresenter(
  view: ChatView?,
  private val chatRoom: ChatRoom,
  private val appendChatRoomMessage: AppendMessageUseCase,
  private val updateChatRoomMessage: UpdateMessageUseCase,
  private val removeChatRoomMessage: RemoveMessageUseCase,
  private val sendMessage: SendMessageUseCase,
  private val sendPhoneClickedEvent: SendPhoneClickedEvent,
  private val sendMessageSentEvent: SendMessageSentEvent,
  private val reportChatEvent: ReportChatEvent,
  private val reportChat: ReportChatUseCase
) : ChatRoomService.ChatRoomListener {

  /**
   * Mutable copy of the constructor view; onStop sets it to null, so every later view?. call does
   * nothing.
   */
  private var view: ChatView? = view

  /**
   * Kept in a field so onStart and onStop add and remove the same listener object.
   */
  private val availabilityListener = ::onInterlocutorAvailabilityChanged

  private val driverChangedListener = ::onDriverChanged

  // Uses the property, not the constructor parameter, so a detached view is no longer updated.
  private val messagesListener: (List<ChatMessage>) -> Unit = { messages ->
    this.view?.showMessages(messages)
  }

  fun refreshInputState() {
    // Input state is read from clientConfiguration, while suggestions and users come from
    // currentConfiguration.
    view?.setInputEnabled(chatRoom.clientConfiguration.isInputEnabled)
  }

  fun refreshSuggestions() {
    // When the configuration has no suggestions, the view is not called at all.
    chatRoom.currentConfiguration.messageSuggestions?.let { view?.showMessageSuggestions(it) }

  }

  fun sendInfoMessage() {
    // Only the current user, the interlocutor and ItemType.INFO carry data; the other positional
    // values are empty, null or false.
    val infoMessage = ChatMessage(
        "",
        "",
        null,
        chatRoom.currentConfiguration.user,
        chatRoom.currentConfiguration.interlocutor,
        null,
        ItemType.INFO,
        false)
    appendChatRoomMessage.execute(infoMessage, messagesListener)
  }

  fun refreshEmptyState() {
    view?.showEmptyState()
  }

  fun subscribeToChatEvents() {
    // After this call the ChatRoomListener callbacks below receive this room's events.
    chatRoom.clientConfiguration.chatRoomService.registerListener(chatRoom, this)
  }

  fun unsubscribeFromChatEvents() {
    chatRoom.clientConfiguration.chatRoomService.removeListener(chatRoom.chatRoomId, this)
  }

  /**
   * User-list changes are ignored here; participant changes reach the view through
   * driverChangedListener instead.
   */
  override fun onUsersChanged(chatId: String, users: List<User>) {}

  override fun onMessageReceived(chatRoom: ChatRoom, message: ChatMessage) {
    // A message for which isReportedByOther returns true for the current user's id is skipped and
    // never enters the list.
    if (message.isReportedByOther(chatRoom.currentConfiguration.user.id)) return

    appendChatRoomMessage.execute(message, messagesListener)
  }

  /**
   * Deletions skip the report check, so a hidden reported message can still be passed to the
   * remove use case.
   */
  override fun onMessageDeleted(chatRoom: ChatRoom, message: ChatMessage) = removeChatRoomMessage.execute(message, messagesListener)

  override fun onMessageUpdated(chatRoom: ChatRoom, message: ChatMessage) {
    if (message.isReportedByOther(chatRoom.currentConfiguration.user.id)) return

    updateChatRoomMessage.execute(message, messagesListener)
  }

  /**
   * The service subscription comes last, after the view has its room, listeners, suggestions and
   * input state.
   */
  fun onStart() {
    view?.showChatRoom(chatRoom)
    chatRoom.addVisibilityListener(availabilityListener)
    chatRoom.addParticipantListener(driverChangedListener)

    refreshSuggestions()
    refreshInputState()
    // A null availability counts as unavailable here, so no info item is appended.
    if (chatRoom.currentConfiguration.isInterlocutorAvailable == true) {
      sendInfoMessage()
    }
    if (chatRoom.currentConfiguration.isEmptyChat == true) {
      refreshEmptyState()
    }
    subscribeToChatEvents()
  }

  /**
   * Clearing view after unsubscribing stops messagesListener and the room listeners from reaching
   * a stopped screen.
   */
  fun onStop() {
    chatRoom.removeVisibilityListener(availabilityListener)
    chatRoom.removeParticipantListener(driverChangedListener)
    unsubscribeFromChatEvents()
    view = null
  }

  fun onDriverChanged(chatRoom: ChatRoom, driver: User) {
    // Events for other rooms are ignored by id; the room passed in, not the stored one, is
    // rendered.
    if (this.chatRoom.chatRoomId == chatRoom.chatRoomId) {
      view?.showChatRoom(chatRoom)
    }
  }

  fun onInterlocutorAvailabilityChanged(chatRoom: ChatRoom, available: Boolean) {
    if (this.chatRoom.chatRoomId == chatRoom.chatRoomId) {
      view?.setInterlocutorAvailable(available)
      // Examples: available=true shows no disclaimer and no error; available=false with a
      // DisclaimerAction among chatMembers shows its disclaimer; available=false without one shows
      // an error.
      val disclaimer = if (available) null else chatRoom.chatMembers.filterIsInstance<ChatRoomAction.DisclaimerAction>().firstOrNull()?.toDisclaimer()
      if (disclaimer != null) {
        view?.showDisclaimer(disclaimer)
      } else if (!available) {
        view?.showError()
      }
    }
  }

  fun callPhone() {
    // Nothing happens when the interlocutor has no phone number.
    chatRoom.currentConfiguration.interlocutor.phone?.let { phoneNumber ->
      sendPhoneClickedEvent.execute(text = phoneNumber, isPhoneMessage = false) { isDirectCallEnabled ->
        if (chatRoom.isVisible && isDirectCallEnabled.not()) {
          // The number is dialed directly only when the room is visible and the callback reports
          // direct calling as disabled.
          view?.dialPhoneNumber(phoneNumber)
        } else {
          // In every other case, the first DialogAction among chatMembers is shown; if there is
          // none, nothing happens.
          chatRoom.chatMembers.filterIsInstance<ChatRoomAction.DialogAction>().firstOrNull()?.let {
            view?.showDialog(it.dialogFragment)
          }
        }
      }
    }
  }

  /**
   * Uses the same use case as callPhone, but with isPhoneMessage true and a callback that does
   * nothing.
   */
  fun sendPhoneMessage(message: String) = sendPhoneClickedEvent.execute(text = message, isPhoneMessage = true, onResult = {})

  fun showReportDialog(context: Context, onReported: () -> Unit) {
    // A null availability in the configuration becomes false on the report message.
    val reportMessage = ChatMessage(
        text = context.getText(R.string.chat_report_message).toString(),
        sender = chatRoom.currentConfiguration.user,
        receiver = chatRoom.currentConfiguration.interlocutor,
        type = ItemType.REPORT,
        isInterlocutorAvailable = chatRoom.currentConfiguration.isInterlocutorAvailable == true)
    // reportChatEvent and onReported run only inside the use case's callback, so they wait for its
    // result.
    return reportChat.execute(reportMessage) {
      reportChatEvent.execute(isAvailable = chatRoom.currentConfiguration.isInterlocutorAvailable == true)
      onReported()
    }
  }

  fun sendFreeText(freeText: String) {
    // Blank or whitespace-only input is dropped; other text is trimmed, so "  hi " is sent as
    // "hi".
    if (freeText.isBlank()) return

    val newMessage = ChatMessage(
        text = freeText.trim(),
        sender = chatRoom.currentConfiguration.user,
        receiver = chatRoom.currentConfiguration.interlocutor,
        isInterlocutorAvailable = chatRoom.currentConfiguration.isInterlocutorAvailable == true)
    // The sent event receives the same message object that was passed to sendMessage.
    sendMessage.execute(newMessage) { sendMessageSentEvent.execute(message = newMessage) }
  }

  fun sendSuggestion(suggestedMessage: MessageContent) {
    // Unlike sendFreeText, no isInterlocutorAvailable is set here, so ChatMessage's default value
    // applies.
    val newMessage = ChatMessage(
        suggestedMessage = suggestedMessage,
        sender = chatRoom.currentConfiguration.user,
        receiver = chatRoom.currentConfiguration.interlocutor)
    sendMessage.execute(newMessage) { sendMessageSentEvent.execute(message = newMessage) }
  }
}
