package app.ui.feedback

import androidx.compose.material.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shows a screen's short messages on its snackbar host, in the composition's scope; the status
 * of the message shown last tells the host how to draw it.
 */
class SnackbarDelegate {
    var hostState: SnackbarHostState? = null
        private set
    var status: ResultStatus = ResultStatus.SUCCESS
        private set
    private var scope: CoroutineScope? = null

    fun setHostState(hostState: SnackbarHostState) {
        this.hostState = hostState
    }

    fun setScope(scope: CoroutineScope) {
        this.scope = scope
    }

    fun show(type: ResultStatus, message: String) {
        status = type
        scope?.launch { hostState?.showSnackbar(message) }
    }
}
