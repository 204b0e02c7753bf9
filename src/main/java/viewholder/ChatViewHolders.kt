package viewholder

import android.view.View
import android.widget.TextView
import app.chat2.ChatMessage
import app.chat2.MessageContent
import com.cydaza.hermes.domain.extension.linkifyText
import com.cydaza.hermes.domain.extension.messageText
import com.solvovo.passenger.android.R
import recycler.typed.TypedAdapter
import java.text.DateFormat

/** A chat message row: its text, with the phone numbers in it as links that the listener hears. */
open class MessageViewHolder(view: View) : ItemViewHolder<ChatMessage>(view) {
    private val text: TextView = view.findViewById<TextView>(R.id.textViewChatMessage)!!
    private val date: TextView? = view.findViewById<TextView>(R.id.textViewChatMessageDate)

    override fun bind(item: ChatMessage, listener: TypedAdapter.ItemClickListener<ChatMessage>?) {
        text.text = item.messageText()
        text.linkifyText(item, listener, useLightLinkColor = this is OutgoingViewHolder)
        date?.text = item.date?.let { DateFormat.getDateInstance(DateFormat.MEDIUM).format(it) }
    }
}

/** The driver's message that opens a new day. */
class IncomingViewHolder(view: View) : MessageViewHolder(view)

/** The rider's message. */
open class OutgoingViewHolder(view: View) : MessageViewHolder(view)

/** The rider's message that opens a new day. */
class OutgoingDateViewHolder(view: View) : OutgoingViewHolder(view)

/** The room's own note that the driver reads the chat (its layout holds the note). */
class InfoViewHolder(view: View) : ItemViewHolder<ChatMessage>(view) {
    override fun bind(item: ChatMessage, listener: TypedAdapter.ItemClickListener<ChatMessage>?) = Unit
}

/** The room's note that the chat was reported. */
class ReportViewHolder(view: View) : MessageViewHolder(view)

/** A suggested message; tapping it sends it. */
open class ThemedViewHolder(view: View) : ItemViewHolder<MessageContent>(view) {
    private val text: TextView = view.findViewById<TextView>(R.id.textViewChatSuggestion)!!

    override fun bind(item: MessageContent, listener: TypedAdapter.ItemClickListener<MessageContent>?) {
        text.text = item.text
        itemView.setOnClickListener { listener?.onItemClick(item) }
    }
}

/** A suggested message under the dark theme. */
class DateViewHolder(view: View) : ThemedViewHolder(view)
