/*
 * Switches the user's payment method along one of two paths, chosen by isIxdeNia. The path for
 * methods without the flag clears the local method, updates the remote user with the new id, and
 * then reloads that user through the profile resource on the given schedulers.
 */
package app.user2

import app.payment.PaymentRepository
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import com.cydaza.rider.domain.payment.PaymentMethodInfo
import com.cydaza.rider.domain.profile.ProfileResource
import com.cydaza.rider.domain.user.DomainUser
import io.reactivex.Observable
import scheduling.prepareSource
import user.UserRepository
import user.toUserUpdate

class UserPaymentMethodUpdaterImpl(
    private val userResource: UserRepository,
    private val profileResource: ProfileResource,
    private val threadScheduler: SchedulersProvider,
    private val paymentMethodResource: PaymentRepository
) : PaymentMethodUpdater {
    override fun updatePaymentMethod(newPaymentMethod: PaymentMethodInfo): Observable<DomainUser> {
        return if (newPaymentMethod.isIxdeNia) {
            // Wallet methods are only kept locally; the remote user stays unchanged
            paymentMethodResource.saveLocalPaymentMethod(newPaymentMethod)
            Observable.just(userResource.getUser())
        } else {
            // This runs eagerly when updatePaymentMethod is called, before anyone subscribes to
            // the returned Observable.
            paymentMethodResource.deleteLocalPaymentMethod()
            // A stored user is required, because !! throws otherwise. The copy changes only
            // currentPaymentMethodId.
            userResource.getUser()!!
                .copy(currentPaymentMethodId = newPaymentMethod.id)
                .run { userResource.updateUser(toUserUpdate()) }
                .flatMap { updatedUser -> fetchUserFromProfile(updatedUser) }
                .prepareSource()
                .applyObservableScheduler(threadScheduler)
        }
    }

    /**
     * Replaces the update response with the user taken from the freshly fetched profile.
     */
    private fun fetchUserFromProfile(user: DomainUser): Observable<DomainUser> =
        profileResource.fetchProfile(user).map { it.user }
}
