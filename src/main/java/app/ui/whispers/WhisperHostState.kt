package app.ui.whispers

import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

@Stable
class WhisperHostState {

    /**
     * Backed by Compose state, so hosts reading getWhisper recompose when a whisper appears or
     * clears.
     */
    private val state = mutableStateOf<Whisper?>(null)
    private var pending: CancellableContinuation<SnackbarResult>? = null
    fun getWhisper() = state.value
    fun setWhisper(value: Whisper?) {
        state.value = value
    }

    suspend fun showError(message: String) = show(message, WhisperType.ERROR)
    suspend fun showSuccess(message: String) = show(message, WhisperType.SUCCESS)

    /**
     * Shows a whisper with the given message and type until it is dismissed.
     * Returns [SnackbarResult.ActionPerformed] right away if that message is already shown.
     */
    suspend fun show(message: String, type: WhisperType): SnackbarResult {
        val whisper = getWhisper()
        // A repeat of the visible message posts nothing new.
        if (whisper?.message == message) return SnackbarResult.ActionPerformed
        var entry: Whisper? = null
        return try {
            suspendCancellableCoroutine { continuation ->
                pending?.takeIf { it.isActive }?.resume(SnackbarResult.Dismissed)
                pending = continuation
                entry = WhisperEntry(3000, type, message, continuation)
                this.setWhisper(entry)
            }
        } finally {
            // Runs after resume or cancellation; hides the whisper unless a newer one replaced it.
            if (getWhisper() === entry) setWhisper(null)
        }
    }

    companion object
}
