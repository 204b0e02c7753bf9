package com.cydaza.rider.presentation.supportchat

import presentation.base.BaseResultActivity
import supportchat.SupportChatView

/**
 * The screen that hosts the support chat (AppDestination.SUPPORT_CHAT); the help section and
 * support links open it after saving its SupportChatState.
 */
class SupportChatActivity : BaseResultActivity(), SupportChatView
