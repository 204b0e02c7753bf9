/*
 * Contract for a timed message with a type, text and finish hook.
 */
package app.ui.whispers

interface Whisper {
    val type: WhisperType
    val duration: Long
    val message: String
    fun finish()
}
