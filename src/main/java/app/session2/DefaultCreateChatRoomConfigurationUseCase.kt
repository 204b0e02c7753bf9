/*
 * Builds the chat room configuration for chatting with a journey's driver. For each installation
 * the device use case emits, it reads the current authorization's user and the state's driver. It
 * maps the user, with the installation's push token, to a chat user and maps the driver to an
 * interlocutor. It then assembles a configuration keyed by the journey id, with suggested messages
 * from a string array resource and a disclaimer group chosen from the hot-hire flag and the
 * driver's disabled features. If the user or the driver is missing, it returns a stream that never
 * emits, so downstream waits instead of failing.
 */
package app.session2

import android.content.Context
import androidx.fragment.app.DialogFragment
import app.chat2.ChatAction
import app.chat2.ChatActionGroup
import app.chat2.ChatRoomConfiguration
import app.chat2.ChatUser
import app.chat2.Interlocutor
import app.chat2.MessageContent
import app.device.InstallationUseCase
import app.user.AuthorizationUseCase
import com.cydaza.rider.domain.analytics.Installation
import com.cydaza.rider.domain.state.Driver
import com.cydaza.rider.domain.user.DomainUser
import com.solvovo.passenger.android.R
import journey.DisabledFeature
import support.chat.JourneyChatState
import environment.Environment2
import java.util.Locale
import io.reactivex.Observable
import io.reactivex.ObservableSource

class DefaultCreateChatRoomConfigurationUseCase(
    private val context: Context,
    private val environment: Environment2,
    private val getDeviceUseCase: InstallationUseCase,
    private val getSessionsUseCase: AuthorizationUseCase,
) : CreateChatRoomConfigurationUseCase {
    override fun createChatRoomConfiguration(
        stateForChatConfiguration: JourneyChatState,
    ): Observable<ChatRoomConfiguration> =
        getDeviceUseCase
            .execute()
            .flatMap { installation ->
                buildChatRoomForDriver(stateForChatConfiguration, installation)
            }

    private fun buildChatRoomForDriver(
        chatState: JourneyChatState,
        installation: Installation,
    ): ObservableSource<ChatRoomConfiguration> {
        // Read inside flatMap, so each installation emission sees the authorization current at
        // that moment.
        val user = getSessionsUseCase.getCurrentAuthorization()?.user
        val driver = chatState.driver

        return if (driver == null || user == null) {
            // Emits nothing and never terminates, so the flatMapped stream cannot complete once
            // this branch is taken.
            Observable.never()
        } else {
            // A null push token becomes an empty string rather than null.
            val chatUser = user.toChatUser(installation.pushToken.orEmpty())
            val driverInterlocutor = driver.toInterlocutor()
            Observable.just(
                chatState.buildChatRoom(
                    driver = driver,
                    user = chatUser,
                    driverInterlocutor = driverInterlocutor,
                ),
            )
        }
    }

    /**
     * The journey id becomes the room id, so configurations built for the same journey share one
     * id.
     */
    private fun JourneyChatState.buildChatRoom(
        driver: Driver,
        user: ChatUser,
        driverInterlocutor: Interlocutor,
    ) = ChatRoomConfiguration(
        id = journeyId,
        user = user,
        interlocutor = driverInterlocutor,
        messageSuggestions = suggestedMessages(),
        customActionConfiguration = disclaimerItems(isHotHire, driver),
    )

    /**
     * A null driver id becomes an empty interlocutor id; the name, image and phone are passed
     * through as they are.
     */
    private fun Driver.toInterlocutor() =
        Interlocutor(
            id = id.orEmpty(),
            name = name,
            image = imageUrl,
            phone = phoneNumber,
        )

    /**
     * Tenant comes from the environment type key. Locale is the device default language code read
     * at call time, for example "en".
     */
    private fun DomainUser.toChatUser(fcmToken: String) =
        ChatUser(
            id = id,
            name = name,
            tenant = environment.type.key,
            imageUrl = avatarURL,
            fcmToken = fcmToken,
            country = country,
            locale = Locale.getDefault().language,
        )

    /**
     * Produces a disclaimer whose title has the driver's name formatted into the string resource,
     * followed by an action that shows the calls-disabled dialog.
     */
    private fun callsDisabledDisclaimers(driver: Driver): List<ChatAction> =
        listOf(
            ChatAction.DisclaimerAction(
                title = context.getString(R.string.calls_disabled_driver_chat_disclaimer_title, driver.name),
            ),
            ChatAction.DialogAction(
                dialogFragment = createCallsDisabledDialog(),
            ),
        )

    /**
     * A new fragment instance is created on every call, so each configuration holds its own
     * dialog.
     */
    private fun createCallsDisabledDialog(): DialogFragment = CallsDisabledDialogFragment()

    private fun hotHireDisclaimers(): List<ChatAction> =
        listOf(
            ChatAction.DisclaimerAction(
                title = context.getString(R.string.hot_hire_chat_disclaimer_title),
            ),
            ChatAction.DialogAction(
                dialogFragment = createHotHireDialog(),
            ),
        )

    private fun createHotHireDialog(): DialogFragment = HotHireUnavailableDialogFragment()

    private fun callsDisabledItems(driver: Driver): List<ChatActionGroup> =
        listOf(
            ChatActionGroup.SimpleChatActionGroup(callsDisabledDisclaimers(driver)),
        )

    private fun hotHireItems(): List<ChatActionGroup> =
        listOf(
            ChatActionGroup.SimpleChatActionGroup(hotHireDisclaimers()),
        )

    // Hot hire disclaimers are also the fallback when calls are not disabled.
    private fun disclaimerItems(
        isHotHire: Boolean,
        driver: Driver,
    ): List<ChatActionGroup> =
        when {
            // Hot hire is checked first: with isHotHire true and CALLS_DISABLED true, the hot-hire
            // group is still chosen.
            isHotHire -> hotHireItems()
            // The lookup is compared to true, so a missing key or a false value falls through to
            // the else branch.
            driver.disabledFeatures[DisabledFeature.CALLS_DISABLED] == true -> callsDisabledItems(driver)
            else -> hotHireItems()
        }

    /**
     * One suggestion per entry of the string array, in resource order.
     */
    private fun suggestedMessages(): List<MessageContent> =
        context.resources
            .getStringArray(R.array.chat_suggested_messages)
            .map { MessageContent(text = it) }
}
