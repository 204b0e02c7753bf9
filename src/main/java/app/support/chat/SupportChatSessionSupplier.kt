package app.support.chat

import be0.r_2
import com.cydaza.rider.domain.support.chat.SupportChatSession

interface SupportChatSessionSupplier {

    /**
     * Declared as operator so callers can fetch with plain supplier() call syntax.
     */
    operator fun invoke(): r_2<SupportChatSession>
}
