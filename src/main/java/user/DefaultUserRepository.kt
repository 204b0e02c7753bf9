/*
 * Builds the signed-in user from CurrentUserRepository and the user API, and adjusts each returned
 * user's payment-method status using the GPay status. Fetched and updated users are saved through
 * saveUser, which writes the current-user store, the app user resource and the replay cache in
 * that order. refreshUser reads from that cache.
 */
package user

import api.ApiException
import api.ErrorPayload
import io.reactivex.Completable
import io.reactivex.Observable
import reactive.RepositoryFactory
import cache.SingleReplayedItemCache
import com.cydaza.rider.domain.user.DomainUser
import com.cydaza.rider.domain.user.UpdateNationalIdError
import gpay.GPayResource
import logging.logger
import app.user.ChangePasswordData
import app.payment.PaymentMethodStatus
import rx.startWithItem

class DefaultUserRepository(
    val userRepository: CurrentUserRepository,
    val userApi: UserService,
    val appUserResource: AppUserResource,
    val gPayResource: GPayResource
) : UserRepository {
    private val userCache: SingleReplayedItemCache<DomainUser> = RepositoryFactory.cache()

    /**
     * Requires a current user; with none, the !! throws.
     */
    override fun getUser(): DomainUser =
        userRepository.getCurrentUser()!!.withPaymentMethodStatus()

    /**
     * Each emission is saved via checkPaymentMethod before the status adjustment, so the stores
     * receive the unadjusted user.
     */
    override fun observeUser(): Observable<DomainUser> =
        userRepository.observeCurrentUser()
            .doOnError { logGetUserError(it) }
            .doOnNext(::checkPaymentMethod)
            .map { it.withPaymentMethodStatus() }

    override fun changePassword(changePasswordData: ChangePasswordData): Completable =
        userApi.changePassword(changePasswordData)

    override fun updateUser(userUpdate: UserUpdate): Observable<DomainUser> =
        userApi.updateUser(userUpdate)
            .doOnNext(::onUserUpdated)
            .map { it.withPaymentMethodStatus() }

    /**
     * Sends the whole current user with only the national id replaced, so getUser must succeed
     * before the request is built.
     */
    override fun fetchUserByNationalId(nationalId: String): Observable<DomainUser> =
        updateUser(
            getUser().copy(nationalIDNumber = nationalId).toUserUpdate()
        ).onErrorResumeNext { error: Throwable ->
            val nationalIdErrorMessage = getNationalIdErrorMessage(error)
            // A field error on national_id_number becomes UpdateNationalIdError carrying its
            // message; any other failure passes through unchanged.
            if (nationalIdErrorMessage != null) {
                Observable.error<DomainUser>(UpdateNationalIdError(nationalIdErrorMessage))
            } else {
                Observable.error<DomainUser>(error)
            }
        }

    override fun refreshUser(): Observable<DomainUser> =
        userCache.observe()
            .startWithItem {
                getUser()
            }

    /**
     * Returns the value re-read through getUser, so the caller gets the stored user with its
     * payment status adjusted.
     */
    override fun saveUser(domainUser: DomainUser): DomainUser {
        userRepository.setCurrentUser(domainUser)
        appUserResource.saveUser(domainUser)
        userCache.update(domainUser)
        return getUser()
    }

    override fun logout(): Observable<DomainUser> {
        // The copy is taken before the API call, so the emitted user is the one that was current
        // when logout started.
        val userToLogout = userRepository.getCurrentUser()!!.copy()
        return userApi.logout()
            .andThen(Observable.just(userToLogout))
    }

    /**
     * Yields null when the error is not an ApiException, the payload is not FieldErrors, or no
     * error names that field.
     */
    private fun getNationalIdErrorMessage(error: Throwable): String? =
        ((ApiException.from(error) as? ApiException)?.payload as? ErrorPayload.FieldErrors)?.errors
            ?.firstOrNull { it.field == "national_id_number" }
            ?.message

    private fun checkPaymentMethod(user: DomainUser) {
        if (user.userPaymentMethod == null) {
            logger().nonFatal(Throwable("Non Fatal getting the user")) {
                "user without pm and possibility: ${user.canAddPaymentMethod}"
            }
        }
        saveUser(user)
    }

    private fun onUserUpdated(user: DomainUser) {
        saveUser(user)
    }

    private fun logGetUserError(error: Throwable) {
        logger().nonFatal(error) {
            "Error getting user"
        }
    }

    // Apple Pay is reported as unsupported, GPay as unavailable unless the GPay status says it is ready.
    private fun DomainUser.withPaymentMethodStatus(): DomainUser {
        // Copying the property into a local lets the when branches smart-cast it to non-null after
        // the isApplePay and isGPay checks.
        val userPaymentMethod = userPaymentMethod
        return when {
            userPaymentMethod?.isApplePay() == true -> {
                copy(
                    userPaymentMethod = userPaymentMethod.copy(paymentMethodStatus = PaymentMethodStatus.UNSUPPORTED)
                )
            }
            userPaymentMethod?.isGPay() == true -> {
                // A null GPay status counts as not ready and yields UNAVAILABLE.
                if (gPayResource.getStatus()?.isReady() == true) {
                    this
                } else {
                    copy(
                        userPaymentMethod = userPaymentMethod.copy(paymentMethodStatus = PaymentMethodStatus.UNAVAILABLE)
                    )
                }
            }
            else -> {
                this
            }
        }
    }
}
