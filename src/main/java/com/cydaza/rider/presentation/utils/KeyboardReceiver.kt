/*
 * Result receiver for soft keyboard requests that runs a callback on the Handler of the thread
 * that creates it.
 */
package com.cydaza.rider.presentation.utils

import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver

internal class KeyboardReceiver(private val completed: () -> Unit = {}) : ResultReceiver(Handler()) {

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        // Runs for every result code, whether the keyboard was shown, hidden or unchanged.
        completed()
        super.onReceiveResult(resultCode, resultData)
    }
}
