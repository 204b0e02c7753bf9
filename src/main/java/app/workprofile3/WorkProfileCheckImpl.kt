/*
 * Saves work profile values, updating the profile when the stored user already has one and
 * creating it otherwise. After the save completes, it observes the user and maps each emission to
 * a fixed flag, on the schedulers from SchedulersProvider.
 */
package app.workprofile3

import com.cydaza.rider.domain.user.DomainUser
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import user.UserRepository

class WorkProfileCheckImpl(
    private val resource: WorkProfileRepository,
    private val userResource: UserRepository,
    private val threadScheduler: SchedulersProvider
) : WorkProfileCheck {
    // Emits false when an existing work profile was updated, true when a new one was created
    override fun checkWorkProfile(values: Map<String, String?>) =
        if (userResource.getUser()?.hasWorkProfile == true) {
            // The branch is picked when checkWorkProfile is called, from the user stored at that
            // moment, not when the Observable is subscribed.
            resource.updateWorkProfile(values).andThen(
                userResource.observeUser().map { returnFalse(it) }
            )
        } else {
            // This branch also runs when getUser returns null or hasWorkProfile is null or false.
            resource.createWorkProfile(values).andThen(
                userResource.observeUser().map { returnTrue(it) }
            )
        }.applyObservableScheduler(threadScheduler)

    /**
     * The user argument is ignored, so every user emission becomes the same constant.
     */
    private fun returnFalse(user: DomainUser) = false
    private fun returnTrue(user: DomainUser) = true
}
