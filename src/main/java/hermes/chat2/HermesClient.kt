package hermes.chat2

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.chat2.ChatRoomConfiguration
import hermes.config.HermesConfig
import okhttp3.OkHttpClient

/** Collects a Hermes client's configuration: its connection, theme and notification icon. */
class HermesClientBuilder(
    val context: Context,
    val config: HermesConfig,
    setUp: HermesClientBuilder.() -> Unit = {}
) {
    var theme: ChatTheme = ChatTheme.CYDAZA
        private set
    @DrawableRes
    var notificationIconResource: Int = 0
        private set
    @ColorRes
    var notificationIconColorResource: Int = 0
        private set

    init {
        setUp()
    }

    fun setTheme(theme: ChatTheme) {
        this.theme = theme
    }

    fun setNotificationIconResource(@DrawableRes resource: Int) {
        notificationIconResource = resource
    }

    fun setNotificationIconColorResource(@ColorRes resource: Int) {
        notificationIconColorResource = resource
    }
}

/**
 * The chat with the driver, configured once for the app. The HTTP client and the chat API's URL
 * are set before each room is opened; a room is opened once per configuration id and handed back
 * again, as not new, on later openings.
 */
class HermesClient private constructor(val builder: HermesClientBuilder) {

    var httpClient: OkHttpClient? = null
        private set
    var apiUrl: String? = null
        private set
    private val configuration = HermesConfiguration(builder.theme)
    private val rooms = HashMap<String, ChatRoom>()

    fun setHttpClient(httpClient: OkHttpClient) {
        this.httpClient = httpClient
    }

    fun setApiUrl(apiUrl: String) {
        this.apiUrl = apiUrl
    }

    fun getConfiguration(): HermesConfiguration = configuration

    fun openChatRoom(chatRoomConfiguration: ChatRoomConfiguration, onOpened: (ChatRoom, Boolean) -> Unit) {
        val existing = synchronized(rooms) { rooms[chatRoomConfiguration.id] }
        val room = existing ?: ChatRoom(chatRoomConfiguration, configuration, builder.context.applicationContext).also { synchronized(rooms) { rooms[chatRoomConfiguration.id] = it } }
        configuration.currentUser = chatRoomConfiguration.user
        onOpened(room, existing == null)
    }

    fun findChatRoom(chatRoomId: String): ChatRoom? = synchronized(rooms) { rooms[chatRoomId] }

    /** Hands a chat push's message to its open room, whose screen shows it. */
    fun handleNotification(context: Context, data: Map<String, String>) {
        val message = data["body"] ?: return
        findChatRoom(data["chat_id"] ?: "")?.pushedMessages?.add(message)
    }

    companion object {
        @Volatile
        private var current: HermesClient? = null

        /** The app's client; only once [build] made it ([isInitialized]). */
        val instance: HermesClient
            get() = current ?: throw IllegalStateException("HermesClient is not built")

        fun build(builder: HermesClientBuilder): HermesClient = HermesClient(builder).also { current = it }

        fun isInitialized(): Boolean = current != null

        /** Whether the app's client has what it connects with: its HTTP client and the chat API's URL. */
        fun isConfigured(): Boolean = current?.let { it.httpClient != null && it.apiUrl != null } ?: false
    }
}
