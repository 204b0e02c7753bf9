/*
 * Extension helpers for chat messages. They classify a message's item type, decide whether a room
 * shows it, compare its sender with a user id, pick its display text, and make links in a TextView
 * report clicks to a listener. linkifyText adds phone-number URL spans, then wrapUrlSpans swaps
 * each URLSpan for a ClickableWrapper that calls notifyLinkClicked before opening the link.
 */
package com.cydaza.hermes.domain.extension

import recycler.typed.TypedAdapter
import android.text.Spannable
import android.text.style.URLSpan
import android.text.util.Linkify
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.util.LinkifyCompat
import app.chat2.ChatMessage
import app.chat2.ItemType
import app.colors.LinkColors
import hermes.chat2.ChatRoom
import java.util.regex.Pattern

internal fun ChatMessage.messageType(): ItemType {
    // A REPORT type wins over text. Otherwise non-blank text means FREE_TEXT, and null or blank
    // text falls back to SUGGESTION.
    return if (type == ItemType.REPORT) {
        ItemType.REPORT
    } else if (!text.isNullOrBlank()) {
        ItemType.FREE_TEXT
    } else {
        ItemType.SUGGESTION
    }
}

internal fun ChatMessage.isVisibleToRoom(chatRoom: ChatRoom): Boolean {
    val driverId: String = chatRoom.currentConfiguration.interlocutor.id
    val passengerId: String = chatRoom.currentConfiguration.user.id
    val userId = user.id
    val authorId = authorId
    if (authorId.isBlank()) {
        // Messages without an author id are always visible
        return true
    } else if (chatRoom.isDriverChat) {
        // In a driver chat, a message shows when either its user or its author is the
        // interlocutor.
        return userId == driverId || authorId == driverId
    } else {
        // Otherwise a message shows when it carries the room user's id, or when it is stored under
        // the interlocutor but written by the room user.
        return (userId == driverId && authorId == passengerId)
                || userId == passengerId
    }
}

internal fun ChatMessage?.isNotFromUser(userId: String?): Boolean {
    return !isFromUser(userId = userId)
}

internal fun ChatMessage?.messageText(): String? {
    return when {
        // Top-level text is used only when hasText holds, meaning content text is null or blank
        // and text is not. In every other case, including a null message, content text is
        // returned, which may be null.
        this != null && hasText() -> text
        else -> this?.content?.text
    }
}

internal fun ChatMessage.hasText(): Boolean {
    return content?.text.isNullOrBlank() && text.isNullOrBlank().not()
}

/**
 * Checks if the message is from the user
 *
 * @param userId The ID of the user
 *
 * @return `true` if the message is from the user, `false` otherwise
 */
internal fun ChatMessage?.isFromUser(userId: String?): Boolean {
    val messageUserId = this?.user?.id
    // A null or blank userId never matches, even when the message's user id is also blank.
    return messageUserId != null && userId.isNullOrBlank().not() && messageUserId == userId
}

/**
 * Returns whether the message is a report from a different user
 *
 * @return `true` if the message is reported and from another user
 */
internal fun ChatMessage.isReportedByOther(userId: String?): Boolean {
    val authorId = user.id
    return type == ItemType.REPORT && authorId != userId
}

internal fun TextView.linkifyText(
    message: ChatMessage?,
    onLinkClickListener: TypedAdapter.ItemClickListener<ChatMessage>?,
    useLightLinkColor: Boolean?
) {
    LinkifyCompat.addLinks(
        this,
        Linkify.PHONE_NUMBERS
    )

    // Whole text as a phone number, with an optional leading +
    LinkifyCompat.addLinks(
        this,
        Pattern.compile("^[+]?[0-9]{9,13}$", Pattern.CASE_INSENSITIVE),
        "tel:",
        null,
        null,
        null
    )

    // Phone numbers that may contain spaces, dashes or parentheses
    LinkifyCompat.addLinks(
        this,
        Pattern.compile("[\\+\\(]?\\d[0-9 \\-\\(\\)]*\\d", Pattern.CASE_INSENSITIVE),
        "tel:",
        null,
        null,
        null
    )

    val spannableBody = text as? Spannable
    // The span swap needs mutable spans, so text that is not a Spannable is left as it is.
    if (spannableBody != null && spannableBody.isNotEmpty()) {
        spannableBody.wrapUrlSpans(message, onLinkClickListener)
    }
    // A null useLightLinkColor gets the default color, the same as false.
    val linkColor = when (useLightLinkColor) {
        true -> LinkColors.LIGHT
        else -> LinkColors.DEFAULT
    }
    setLinkTextColor(
        ContextCompat.getColor(
            /* context = */ context,
            /* id = */ linkColor
        )
    )
}

private fun Spannable.wrapUrlSpans(
    chatMessage: ChatMessage?,
    onLinkClickListener: TypedAdapter.ItemClickListener<ChatMessage>?
) {
    val spans = getSpans(0, length, URLSpan::class.java)
    spans.forEach { urlSpan ->
        val spanStart = getSpanStart(urlSpan)
        val spanEnd = getSpanEnd(urlSpan)
        val spanFlags = getSpanFlags(urlSpan)
        val clickableSpan = ClickableWrapper(
            parent = urlSpan,
            listener = { link -> notifyLinkClicked(chatMessage, onLinkClickListener, link) }
        )
        // The original span is removed before the wrapper is set on the same range with the same
        // flags, so each link keeps a single clickable span.
        removeSpan(urlSpan)
        setSpan(clickableSpan, spanStart, spanEnd, spanFlags)
    }
}

private fun notifyLinkClicked(
    item: ChatMessage?,
    onLinkClickListener: TypedAdapter.ItemClickListener<ChatMessage>?,
    link: String
) {
    if (item != null && onLinkClickListener != null) onLinkClickListener.onItemClick(item)
}
