package com.cydaza.rider.domain.support.chat

import cache.Keyed
import com.google.gson.annotations.SerializedName

/**
 * The rider's support chat session; one is kept per user, under a fixed key. Its metadata holds the
 * token the support chat signs the rider in with.
 */
class SupportChatSession(val metadata: Metadata? = null) : Keyed<String> {
    override val key: String = "support_chat_session"

    class Metadata(@SerializedName("messaging_token") val messagingToken: String?)
}
