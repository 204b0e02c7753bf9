/*
 * Stores any non-null object as Gson JSON under one bundle key and reads it back as a string; null
 * gives an empty bundle.
 */
package app.viewstate

import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.gson.Gson

internal fun Bundle.getState(): String? {
    return getString(STATE_KEY)
}

internal fun Any?.toStateBundle(): Bundle {
    if (this == null) return Bundle.EMPTY

    return bundleOf(STATE_KEY to Gson().toJson(this))
}

private const val STATE_KEY = "state"
