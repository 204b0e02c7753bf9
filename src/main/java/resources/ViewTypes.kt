package resources

import com.solvovo.passenger.android.R

/** The chat lists' view types, which are also the layouts their rows inflate. */
object ViewTypes {
    val MESSAGE = R.layout.item_chat_message_incoming
    val INCOMING = R.layout.item_chat_message_incoming_date
    val OUTGOING = R.layout.item_chat_message_outgoing
    val OUTGOING_DATE = R.layout.item_chat_message_outgoing_date
    val INFO = R.layout.item_chat_message_info
    val REPORT = R.layout.item_chat_message_report
    val DATE = R.layout.item_chat_suggestion_dark
    val THEMED = R.layout.item_chat_suggestion
}
