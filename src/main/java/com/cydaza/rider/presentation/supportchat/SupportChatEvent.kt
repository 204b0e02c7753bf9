package com.cydaza.rider.presentation.supportchat

import analytics3.AnalyticsEvent

/** Analytics events of the support chat. */
sealed class SupportChatEvent(name: String) : AnalyticsEvent(name, emptyMap()) {
    data object MessagingStarted : SupportChatEvent("support_chat_messaging_started")
}
