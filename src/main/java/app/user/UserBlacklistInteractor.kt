/*
 * Reads the rider's blacklist information from the repository as an Observable and applies the
 * app's schedulers.
 */
package app.user

import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import io.reactivex.Observable
import user.UserBlacklistRepository
import user.UserBlacklistStatus

/** The rider's blacklist status, read through the repository on the app's schedulers. */
class UserBlacklistInteractor(
    private val userBlacklistInformationResource: UserBlacklistRepository,
    private val threadScheduler: SchedulersProvider,
) : UserFetcher {
    /**
     * Each emission from the repository is wrapped in its own UserBlacklistStatus.
     */
    override fun invoke(): Observable<UserBlacklistStatus> =
        userBlacklistInformationResource.getUserBlacklistInformation()
            .map { UserBlacklistStatus(it) }
            .applyObservableScheduler(threadScheduler)
}
