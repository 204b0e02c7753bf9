package app.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

/** Adds watcher to the field's text watchers. */
fun EditText.addWatcher(watcher: TextWatcher) = addTextChangedListener(watcher)

/** Calls action with the field's whole text after each change. */
fun EditText.onTextChanged(action: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) = action(s?.toString().orEmpty())
    })
}

/** Runs action once the view has been measured with a height (at once if it already has one). */
fun View.whenHeightKnown(action: () -> Unit) {
    if (height > 0) {
        action()
        return
    }
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
            if (v.height > 0) {
                v.removeOnLayoutChangeListener(this)
                action()
            }
        }
    })
}
