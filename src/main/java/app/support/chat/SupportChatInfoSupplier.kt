package app.support.chat

import be0.r_2
import chatinfo.ChatInfo

interface SupportChatInfoSupplier {

    /**
     * Operator form lets an instance be called directly, like a function.
     */
    operator fun invoke(): r_2<ChatInfo>
}
