package com.cydaza.rider.presentation.supportchat

import presentation.base.BaseResultActivity

/**
 * The screen that hosts the support chat (AppDestination.SUPPORT_CHAT, keyed by SupportChatView);
 * the help section and support links open it after saving its SupportChatState.
 */
class SupportChatActivity : BaseResultActivity()
