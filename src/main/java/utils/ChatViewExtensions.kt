package utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.cydaza.rider.presentation.utils.hideKeyboard

/** Runs [afterChanged] with the text after each change. */
fun EditText.addTextWatcher(afterChanged: (Editable) -> Unit) {
    doAfterTextChanged { it?.let(afterChanged) }
}

/** Opens the dialer with the number. */
fun dial(context: Context, phoneNumber: String) {
    context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
}

fun hideKeyboard(context: Context, view: EditText) = view.hideKeyboard()

fun RecyclerView.scrollToBottom() {
    adapter?.itemCount?.takeIf { it > 0 }?.let { scrollToPosition(it - 1) }
}

/** Shown when [isVisible] holds, else gone. */
fun View.setVisible(isVisible: () -> Boolean) {
    visibility = if (isVisible()) View.VISIBLE else View.GONE
}

/** Shown when [isVisible] holds, else invisible (keeping its room). */
fun View.toggleVisibility(isVisible: () -> Boolean) {
    visibility = if (isVisible()) View.VISIBLE else View.INVISIBLE
}

/**
 * The chat screen's collaborators come from ChatFactoryDelegate once its room is found; it has no
 * injected fields, so there is nothing to inject.
 */
fun injectDependencies(activity: Activity) = Unit
