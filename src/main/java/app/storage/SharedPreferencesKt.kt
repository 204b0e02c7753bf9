package app.storage

import android.content.SharedPreferences

/**
 * In-place helper to update preferences: runs [block] on a new editor
 * and applies the changes afterwards.
 */
inline fun SharedPreferences.update(block: SharedPreferences.Editor.() -> Unit) {
    this.edit().apply {
        block()
        // The bare apply() here is Editor.apply, which writes all changes from block together,
        // asynchronously.
        apply()
    }
}
