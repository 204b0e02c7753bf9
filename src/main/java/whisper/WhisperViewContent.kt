/*
 * Carries a whisper's message, type and optional avatar data for WhisperView.
 */
package whisper

import app.ui.TextResource

/**
 * WhisperView reads whisperAccountInfo only for ACCOUNT whispers; null shows the private-user
 * placeholder.
 */
data class WhisperViewContent(
    val message: TextResource,
    val whisperType: WhisperType,
    val whisperAccountInfo: WhisperAccountInfo? = null
)
