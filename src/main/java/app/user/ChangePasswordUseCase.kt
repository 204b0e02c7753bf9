/*
 * Changes the rider's password: the request body goes to the user repository, and the returned
 * Completable is passed through applyCompletableScheduler with the provided schedulers.
 */
package app.user

import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import io.reactivex.Completable
import user.UserRepository

interface ChangePasswordUseCase {
    fun execute(changePasswordData: ChangePasswordData): Completable
}

class ChangePasswordInteractor(
    private val userResource: UserRepository,
    private val threadScheduler: SchedulersProvider,
) : ChangePasswordUseCase {
    override fun execute(changePasswordData: ChangePasswordData): Completable =
        userResource.changePassword(changePasswordData).applyCompletableScheduler(threadScheduler)
}
