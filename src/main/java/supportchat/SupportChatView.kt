package supportchat

import presentation.base.StatefulScreen

/**
 * The support chat screen, the key of its saved state.
 */
interface SupportChatView : StatefulScreen
