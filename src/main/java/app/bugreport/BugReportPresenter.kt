/*
 * Drives a bug-report screen: submitBugReport checks the message, shows loading and runs the
 * update in the supplied scope. The view is held through a WeakReference, so once it has been
 * collected every view call is silently skipped.
 */
package app.bugreport

import app.bugreport.data.BugReportInteractor as UpdateBugUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * Presenter class for the BugReport view
 */
class BugReportPresenter(
    private val updateBugUseCase: UpdateBugUseCase,
    private val scope: CoroutineScope,
    view: BugReportView
) {

    private val viewRef = WeakReference(view)

    private val view: BugReportView?
        get() = viewRef.get()

    fun submitBugReport(path: String, message: String) {
        // Blank means empty or whitespace only; for example "  " shows the error and starts no
        // coroutine.
        if (message.isBlank()) {
            view?.setErrorVisible(true)
        } else {
            view?.setLoadingVisible(true)
            scope.launch {
                updateBugUseCase.updateBug(path, message)
                view?.hideLoading()
            }
        }
    }

    fun onUploadError() {
        view?.showUploadError()
    }

    fun onUploadFinished() {
        view?.hideLoading()
    }
}
