package messages

import android.view.View
import com.google.android.material.snackbar.Snackbar
import utils.TextWrapper

enum class ResultMessageType { SUCCESS }

/** A short message on the outcome of what the rider did. */
data class ResultMessage(val text: TextWrapper, val type: ResultMessageType)

object ResultMessageView {
    /** The message shown last, while it shows. */
    var current: Snackbar? = null

    fun show(view: View, message: ResultMessage) {
        current = Snackbar.make(view, message.text.get(view.context), Snackbar.LENGTH_SHORT).also { it.show() }
    }
}
