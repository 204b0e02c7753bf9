package support.chat

import analytics3.AnalyticsTrackerBase
import app.chat2.ChatMessage
import app.journey.state3.QuaneVan
import app.session2.ChatActions
import app.session2.ChatRoomCreator
import app.support.events.SupportEvent
import app.support.events.SupportEventHandler
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import com.cydaza.hermes.domain.extension.messageText
import com.cydaza.hermes.domain.extension.messageType
import com.cydaza.rider.domain.state.Driver
import driver.DriverState
import hermes.chat2.ChatRoom
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.logger
import presentation.contactdriver.ContactableDriverNavigator
import tracking.AnalyticsEvent

/**
 * The chat with a journey's driver behind the journey sheets: it opens the journey's chat room
 * once the journey has a driver, opens that room when the rider contacts the driver, or, with no
 * room, reports the phone tap to support and calls the driver through the masked number screen;
 * the driver's photo and profile taps come back to the sheet as [events]. The messages the rider
 * sends in the journey's chat are reported to support, with the chat filter's verdict, and so are
 * the chat's call button taps.
 */
class ChatSupportPresenter(
    private val trackSupportEventUseCase: SupportEventHandler,
    private val subscribeOnChatRoomUseCase: ChatRoomCreator,
    private val contactDriverUseCase: ChatActions,
    private val contactableDriverNavigator: ContactableDriverNavigator,
    private val analyticsService: AnalyticsTrackerBase,
    private val threadScheduler: SchedulersProvider,
) : ChatController {

    private val chatEvents = MutableSharedFlow<ChatEvent>(extraBufferCapacity = 16)
    override val events: Flow<ChatEvent> = chatEvents

    private val disposables = CompositeDisposable()
    private var state: QuaneVan? = null
    private var driver: Driver? = null
    private var driverSource: DriverState.Source = DriverState.Source.Default
    private var chatRoom: ChatRoom? = null
    private var isCreatingChatRoom = false

    override fun initializeChat(state: QuaneVan, onChatRoomCreated: (() -> Unit)?) {
        updateState(state)
        val driver = state.driver
        if (chatRoom != null || isCreatingChatRoom || driver == null) return
        isCreatingChatRoom = true
        disposables.add(
            subscribeOnChatRoomUseCase.createChatRoom(JourneyChatState(state.journeyId, driver, state.isHotHire))
                .applyObservableScheduler(threadScheduler)
                .subscribe({ (room, _) ->
                    isCreatingChatRoom = false
                    chatRoom = room
                    contactDriverUseCase.registerChatEventListener(this)
                    onChatRoomCreated?.invoke()
                }, { error ->
                    isCreatingChatRoom = false
                    logger.warning(error) { "The chat room of journey ${state.journeyId} could not be opened" }
                })
        )
    }

    /** Tries again to open the chat room if the journey has none yet. */
    override fun onStart() {
        state?.let { initializeChat(it) }
    }

    override fun updateState(state: QuaneVan) {
        this.state = state
        driver = state.driver ?: driver
    }

    override fun updateDriver(driver: Driver?, currentDriverStateSource: DriverState.Source?) {
        this.driver = driver
        currentDriverStateSource?.let { driverSource = it }
    }

    override fun onContactDriverClicked() {
        driver?.let { openChat(it, driverSource, EntryPoint.CONTACT_BUTTON) }
    }

    override fun openChat(driver: Driver, currentDriverStateSource: DriverState.Source, entrypoint: EntryPoint) {
        val state = state ?: return
        val room = chatRoom
        if (room != null) {
            analyticsService.trackEvent(AnalyticsEvent.ChatOpenedEvent(state.journeyId))
            contactDriverUseCase.openChat(state, room)
            return
        }
        val phoneNumber = driver.phoneNumber
        disposables.add(
            trackSupportEventUseCase.dispatch(SupportEvent.ChatPhoneTap(state.journeyId, phoneNumber != null))
                .subscribe({}, { error -> logger.warning(error) { "The phone tap was not reported" } })
        )
        phoneNumber?.let { contactableDriverNavigator.navigateToContactDriver(driver.name, driver.imageUrl.orEmpty(), it) }
    }

    override fun onMessageSent(chatRoomId: String, message: ChatMessage) {
        val state = state?.takeIf { it.journeyId == chatRoomId } ?: return
        val event = SupportEvent.ChatMessageSent(
            state.journeyId, state.serviceType.value, state.stops.size, message.messageType().name.lowercase(),
            message.messageText().orEmpty(), message.offensiveMessage,
        )
        disposables.add(
            trackSupportEventUseCase.dispatch(event)
                .subscribe({}, { error -> logger.warning(error) { "The chat message was not reported" } })
        )
    }

    /** The chat's call button (not a number tapped in a message) is reported to support. */
    override fun onPhoneClicked(chatRoomId: String, text: String, isPhoneMessage: Boolean) {
        val state = state?.takeIf { it.journeyId == chatRoomId && !isPhoneMessage } ?: return
        disposables.add(
            trackSupportEventUseCase.dispatch(SupportEvent.ChatPhoneTap(state.journeyId, text.isNotBlank()))
                .subscribe({}, { error -> logger.warning(error) { "The phone tap was not reported" } })
        )
    }

    override fun onDriverPictureClicked(driver: Driver, currentDriverStateSource: DriverState.Source) {
        chatEvents.tryEmit(ChatEvent.ShowDriverPhotoDialog(driver))
    }

    override fun openDriverProfile(driver: Driver, currentDriverStateSource: DriverState.Source, entryPoint: EntryPoint) {
        val state = state ?: return
        chatEvents.tryEmit(ChatEvent.ShowPublicDriverProfile(driver, state.journeyId, state.stateName))
    }

    /** Stops opening the chat room; a later [onStart] tries again. */
    override fun onStop() {
        disposables.clear()
        isCreatingChatRoom = false
    }

    override fun onDestroy() {
        onStop()
        clear()
    }

    /** Forgets the journey and its chat room, as when the journey ends. */
    override fun clear() {
        disposables.clear()
        isCreatingChatRoom = false
        chatRoom = null
        state = null
        driver = null
    }
}
