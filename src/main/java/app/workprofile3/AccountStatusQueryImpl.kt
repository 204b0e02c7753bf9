/*
 * Answers the active-status query by delegating directly to ActiveStatusApi.isActive.
 */
package app.workprofile3

class AccountStatusQueryImpl(private val api: ActiveStatusApi) : AccountStatusQuery {

    override fun execute() = api.isActive()
}
