/*
 * Extension helpers for a View: one listener turns system bar and IME insets into top and bottom
 * padding, and the others hide or show the soft keyboard, with hiding reporting completion through
 * a callback.
 */
package com.cydaza.bugbrother.util

import android.content.Context.INPUT_METHOD_SERVICE
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

internal fun View.installInsetsListener() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        view.applyInsetsPadding(insets = insets)
    }
}

internal fun View.applyInsetsPadding(
    insets: WindowInsetsCompat
): WindowInsetsCompat {
    // content padding for status/nav bar + IME
    val systemBarsAndIme = insets.getInsets(
        WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()
    )
    val top = systemBarsAndIme.top
    val bottom = systemBarsAndIme.bottom
    setPadding(paddingLeft, top, paddingRight, bottom)


    // Returning CONSUMED stops these insets from reaching child views, so children don't pad
    // again.
    return WindowInsetsCompat.CONSUMED
}

internal fun View.hideKeyboard(
    completed: () -> Unit = {}
) {
    val imm = context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
    val handler = Handler(Looper.getMainLooper())
    // The receiver is bound to the main looper, so completed() runs on the main thread once the
    // IME reports back.
    val resultReceiver = object : ResultReceiver(handler) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            super.onReceiveResult(resultCode, resultData)
            completed()
        }
    }
    val closed = imm.hideSoftInputFromWindow(
        windowToken,
        0,
        resultReceiver
    )
    // When the hide call returns false, completed() runs right away so the caller is not left
    // waiting.
    if (!closed) {
        completed()
    }
}

internal fun View.showKeyboard() {
    // Focus is requested first so the IME has a focused view to attach to.
    requestFocus()
    val imm = context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
