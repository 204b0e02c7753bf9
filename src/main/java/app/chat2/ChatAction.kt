package app.chat2

import androidx.fragment.app.DialogFragment

/**
 * Defines the possible actions that the chat provides that the developer might want to provide
 * custom implementation for
 */
sealed class ChatAction {
    class DialogAction(val dialogFragment: DialogFragment) : ChatAction()
    class DisclaimerAction(val title: String) : ChatAction() {
        /**
         * Every disclaimer action gets the WARN style; the title passes through unchanged.
         */
        fun toDisclaimer() =
            Disclaimer(title, Disclaimer.DisclaimerType2.WARN)
    }
}
