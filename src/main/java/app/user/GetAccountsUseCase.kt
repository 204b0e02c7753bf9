/*
 * Builds the accounts summary from the current user and the list of all stored users.
 */
package app.user

import account.AccountRolesSummary
import app.threading.SchedulersProvider
import io.reactivex.Single
import user.AppUserResource

/** Summarises the accounts signed in on this device. */
interface GetAccountsUseCase {
    operator fun invoke(): Single<AccountRolesSummary>
}

class GetAccountsInteractor(
    private val appUserResource: AppUserResource,
    private val threadExecutor: SchedulersProvider
) : GetAccountsUseCase {

    /**
     * Both reads happen at subscription time, on the IO scheduler. The current user may be null
     * when it reaches AccountRolesSummary.from.
     */
    override fun invoke(): Single<AccountRolesSummary> =
        Single.fromCallable { AccountRolesSummary.from(appUserResource.getCurrentUser(), appUserResource.getAll()) }
            .subscribeOn(threadExecutor.getIoScheduler())
}
