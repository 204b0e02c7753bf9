/*
 * Loads the fiscal data form for the current user's default invoice id through
 * WorkProfileRepository, using the schedulers from SchedulersProvider.
 */
package app.workprofile3

import app.user.CurrentUserUseCase
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler

class GetDefaultFiscalData(
    private val getCurrentUser: CurrentUserUseCase,
    private val resource: WorkProfileRepository,
    private val threadScheduler: SchedulersProvider
) : GetDefaultFiscalDataUseCase {
    /**
     * A user without a work profile yields a null id, which is still sent on to the repository.
     */
    override fun execute() = getCurrentUser
        .getCurrentUser()
        .workProfile
        .let { workProfile ->
            resource.getFiscalDataForm(workProfile?.defaultInvoiceId)
        }
        .applyObservableScheduler(threadScheduler)
}
