package com.cydaza.rider.domain.support.chat

import cache.Keyed

/** The rider's support chat session; one is kept per user, under a fixed key. */
class SupportChatSession : Keyed<String> {
    override val key: String = "support_chat_session"
}
