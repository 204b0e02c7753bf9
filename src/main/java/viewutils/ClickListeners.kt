/*
 * Makes a view stop reacting to taps.
 */
package viewutils

import android.view.View

fun View.clearOnClickListeners() {
    setOnClickListener(null)
    // Set after clearing, because setOnClickListener makes the view clickable again even when
    // given null.
    isClickable = false
}
