/*
 * Wraps an AppUserRepository and keeps analytics in step with the current user. Every change of
 * current user goes through setCurrentUser, which stores it, identifies or clears the analytics
 * user, then restarts the device-accounts subscription. removeUser and saveUser both route through
 * setCurrentUser when they touch the current user. The only mutable state is the one live
 * subscription handle, which syncDeviceAccounts replaces on each call.
 */
package user

import account.AccountRolesSummary
import analytics.AnalyticsTracker
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import disposables.addTo
import io.reactivex.disposables.Disposable
import com.cydaza.rider.domain.user.DomainUser
import logging.logger

class AppUserService(
    analyticsService: AnalyticsTracker,
    appUserRepositoryInterface: AppUserRepository
) : AppUserResource {
    private val analytics: AnalyticsTracker = analyticsService
    private val userRepository: AppUserRepository = appUserRepositoryInterface
    private var deviceAccountsDisposable: Disposable? = null

    /**
     * At construction, a user already stored as current gets analytics identity and the account
     * subscription; with none, nothing is tracked.
     */
    init {
        getCurrentUser()?.let {
            updateAnalyticsUser(it)
            syncDeviceAccounts()
        }
    }

    /**
     * Storing comes first, so the syncDeviceAccounts call at the end reads the new value through
     * getCurrentUser.
     */
    override fun setCurrentUser(value: DomainUser?) {
        userRepository.setCurrentUser(value)
        if (value != null) {
            updateAnalyticsUser(value)
        } else {
            analytics.clearUser()
        }
        syncDeviceAccounts()
    }

    override fun removeUser(user: DomainUser) {
        // The current user is cleared before deletion, so analytics is cleared and the
        // subscription is disposed without a current user.
        if (user.id == getCurrentUser()?.id) {
            setCurrentUser(null)
        }
        userRepository.removeUser(user)
    }

    override fun saveUser(user: DomainUser) {
        // The repository is written only for a new id or when the stored copy is not equal, so
        // saving an unchanged user skips the write.
        val currentUser = userRepository.get(user.id)
        if (currentUser == null) {
            userRepository.saveUser(user)
        } else if (user != currentUser) {
            userRepository.saveUser(user)
        }
        // Saving the current user re-runs setCurrentUser even when nothing was written, refreshing
        // analytics and resubscribing.
        if (user.id == getCurrentUser()?.id) {
            setCurrentUser(user)
        }
    }

    override fun observeUsers(): Single<Collection<DomainUser>> = userRepository.observeUsers()

    /**
     * Removes each user returned by getAll, clearing the current user first when it is among them.
     */
    override fun refreshUsers() = getAll().forEach(::removeUser)

    override fun get(userIdentifier: String): DomainUser? = userRepository.get(userIdentifier)

    @Deprecated(message = "This is a debug method and should be replaced by a subscription-based one")
    override fun getAll(): Collection<DomainUser> = userRepository.getAll()

    override fun getCurrentUser(): DomainUser? = userRepository.getCurrentUser()

    private fun updateDeviceAccounts(accounts: Collection<DomainUser>, current: DomainUser) {
        // Role properties come from the captured current user together with each emitted account
        // list.
        analytics.setSuperProperties(UserAnalyticsProperties.getAccountRolesProperties(AccountRolesSummary.from(current, accounts)))
    }

    private fun updateAnalyticsUser(user: DomainUser) {
        analytics.identify(user.id, user.email)
        analytics.setSuperProperties(UserAnalyticsProperties.getUserFlagsProperties(user))
        analytics.setUserProperties(UserAnalyticsProperties.getUserProperties(user))
    }

    private fun syncDeviceAccounts() {
        // The current user is captured at call time. Each emitted account list recomputes role
        // properties against that user. Any earlier subscription is disposed first.
        deviceAccountsDisposable?.dispose()
        deviceAccountsDisposable = null
        getCurrentUser()?.let { currentUser ->
            deviceAccountsDisposable = observeUsers().subscribeBy(
                {
                    // Errors are only logged; the subscription ends without touching analytics.
                    logger().log { deviceAccountsErrorMessage() }
                },
                { accounts ->
                    updateDeviceAccounts(accounts, currentUser)
                }
            ).also { it.addTo() }
        }
    }

    private fun deviceAccountsErrorMessage() = "Error setting device accounts info as user property"
}
