/*
 * Submits a fiscal data form against the current user's default invoice id through
 * WorkProfileRepository, using the threads given by SchedulersProvider.
 */
package app.workprofile3

import app.user.CurrentUserUseCase
import fiscaldata.BenefitSection
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler

class FiscalDataUpdaterImpl(
    private val getCurrentUser: CurrentUserUseCase,
    private val resource: WorkProfileRepository,
    private val threadScheduler: SchedulersProvider
) : FiscalDataUpdater {
    /**
     * If the user has no work profile, the invoice id is null, and that null is still passed to
     * the repository.
     */
    override fun updateFiscalData(form: BenefitSection) = getCurrentUser
        .getCurrentUser()
        .workProfile
        .let { workProfile ->
            resource.updateFiscalDataForm(workProfile?.defaultInvoiceId, form)
        }
        .applyObservableScheduler(threadScheduler)
}
