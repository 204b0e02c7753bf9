package supportchat

/** Shows the support replies that arrive by push. */
interface SupportChatPushClient {

    fun send(message: SupportChatMessage)
}
