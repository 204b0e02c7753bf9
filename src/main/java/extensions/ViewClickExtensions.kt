package extensions

import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver

/** A click listener that drops taps coming within [debounceMillis] of the last one taken. */
fun View.onDebounceClick(debounceMillis: Long = 500L, onClick: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= debounceMillis) {
            lastClick = now
            onClick(it)
        }
    }
}

/** Runs [action] once, after the view's next layout (when its size is known). */
fun View.onFirstLayout(action: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            action()
        }
    })
}
