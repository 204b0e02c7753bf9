package app.user

import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import be0.b_2
import user.UserRepository

interface ChangePasswordUseCase {
    fun execute(changePasswordData: ChangePasswordData): b_2
}

class ChangePasswordInteractor(
    private val userResource: UserRepository,
    private val threadScheduler: SchedulersProvider,
) : ChangePasswordUseCase {
    override fun execute(changePasswordData: ChangePasswordData): b_2 =
        userResource.changePassword(changePasswordData).applyCompletableScheduler(threadScheduler)
}
