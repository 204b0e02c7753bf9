/*
 * Creates a work profile with null values and, only after that succeeds, subscribes to the user
 * stream converted to a Completable.
 */
package app.workprofile3

import io.reactivex.Completable
import rx.toCompletable
import user.UserRepository

class CompleteUserSetup(
    private val resource: WorkProfileRepository,
    private val userResource: UserRepository
) : CompletableUseCase {
    override fun execute(): Completable =
        resource
            .createWorkProfile(null)
            .andThen(userResource.observeUser().toCompletable())
}
