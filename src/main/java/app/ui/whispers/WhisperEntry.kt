/*
 * Links one shown whisper to the coroutine waiting on it, so finishing the whisper resumes that
 * caller with Dismissed.
 */
package app.ui.whispers

import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Stable
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

@Stable
class WhisperEntry(
    override val duration: Long,
    override val type: WhisperType,
    override val message: String,
    val continuation: CancellableContinuation<SnackbarResult>
) : Whisper {
    override fun finish() {
        // Resuming a continuation twice throws, so one that was already resumed or cancelled is
        // skipped.
        if (continuation.isActive) {
            continuation.resume(SnackbarResult.Dismissed)
        }
    }
}
