/*
 * Hides the soft keyboard using the focused view's window token, or the decor view's when nothing
 * has focus. Showing first gives the target view focus, because the input method serves the
 * focused view.
 */
package com.cydaza.rider.presentation.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun Activity.hideSoftKeyboard() {
    val keyboard = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    keyboard.hideSoftInputFromWindow((currentFocus ?: window.decorView).windowToken, 0)
}

fun Activity.showSoftKeyboard(view: View) {
    view.requestFocus()
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}
