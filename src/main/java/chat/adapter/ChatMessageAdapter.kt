/*
 * Gives each chat message a view type and builds the matching view holder. getItemViewType looks
 * at the message kind, whether currentUserId sent it, and whether its day differs from the
 * previous message's day. createViewHolder turns that type back into a holder and throws on any
 * type it does not know, so the two methods must stay in step.
 */
package chat.adapter

import android.view.View

import app.chat2.ChatMessage
import app.chat2.ItemType

import com.cydaza.hermes.domain.extension.isFromUser

import resources.ViewTypes

import utils.DateUtils2

import viewholder.InfoViewHolder
import viewholder.IncomingViewHolder
import viewholder.ItemViewHolder
import viewholder.MessageViewHolder
import viewholder.OutgoingDateViewHolder
import viewholder.OutgoingViewHolder
import viewholder.ReportViewHolder

internal class ChatMessageAdapter(
    val currentUserId: String,
) : ItemDelegate<ChatMessage> {

    override fun createViewHolder(type: Int, view: View): ItemViewHolder<ChatMessage> {
        val viewHolder = when (type) {
            ViewTypes.MESSAGE -> MessageViewHolder(view)
            ViewTypes.INCOMING -> IncomingViewHolder(view)
            ViewTypes.OUTGOING -> OutgoingViewHolder(view)
            ViewTypes.OUTGOING_DATE -> OutgoingDateViewHolder(view)
            ViewTypes.INFO -> InfoViewHolder(view)
            ViewTypes.REPORT -> ReportViewHolder(view)
            else -> throw RuntimeException("Illegal view type")
        }
        return viewHolder
    }

    // True when there is no previous date to compare with, or the two messages fall on different days.
    fun hasDateChanged(item: ChatMessage, previousItem: ChatMessage?) =
        previousItem?.date?.let { previousDate ->
            item.date?.let { !DateUtils2.isSameDay(it, previousDate) } ?: false
        } ?: true

    /**
     * Order matters here: INFO and REPORT are matched before sender or date are checked. For
     * example, your own message after one from yesterday gives OUTGOING_DATE, and on the same day
     * it gives OUTGOING. Another user's first message, with no previousItem, gives INCOMING.
     */
    override fun getItemViewType(item: ChatMessage, previousItem: ChatMessage?) = when {
        item.type == ItemType.INFO -> ViewTypes.INFO
        item.type == ItemType.REPORT -> ViewTypes.REPORT
        item.isFromUser(currentUserId) && hasDateChanged(item, previousItem) -> ViewTypes.OUTGOING_DATE
        item.isFromUser(currentUserId) -> ViewTypes.OUTGOING
        !item.isFromUser(currentUserId) && hasDateChanged(item, previousItem) -> ViewTypes.INCOMING
        else -> ViewTypes.MESSAGE
    }
}
