/*
 * Applies an active-flag change by passing it straight to ActiveStatusApi.setActive.
 */
package app.workprofile3

class ActiveStatusUpdaterImpl(private val api: ActiveStatusApi) : ActiveStatusUpdater {

    override fun updateActive(isActive: Boolean) {
        api.setActive(isActive)
    }
}
