/*
 * Builds the account whispers for the current user from the observed user list, a loaded user
 * action and the current user's company flag, then applies the given schedulers to the resulting
 * Single.
 */
package account.whisper

import action.UserAction
import actionloader.UserActionLoader
import com.cydaza.rider.domain.user.DomainUser
import reactive.Single
import app.threading.SchedulersProvider
import app.threading.applySingleScheduler
import user.AppUserResource

class AccountWhisperProvider(
    private val appUserResource: AppUserResource,
    private val userActionLoader: UserActionLoader,
    private val threadScheduler: SchedulersProvider
) : AccountWhisperSource {

    fun loadUsers(): Single<List<DomainUser>> {
        return appUserResource.observeUsers()
            .map { it.toList() }
    }

    fun getCurrentUser(): DomainUser? {
        return appUserResource.getCurrentUser()
    }

    override fun invoke(): Single<List<AccountWhisper>> {
        return loadUsers().map<List<AccountWhisper>> { users ->
            val whispers = arrayListOf<AccountWhisper>()

            // A CASH_ADDED whisper is added whenever the loader returns a UserAction, regardless
            // of how many users exist, and it always comes first in the list.
            if (userActionLoader.load(UserAction::class) != null) {
                whispers.add(AccountWhisper(getCurrentUser()!!, WhisperType.CASH_ADDED))
            }

            // A corporate whisper takes precedence over the private one when several users exist
            if (users.size > 1 && getCurrentUser()?.isCompany == true) {
                whispers.add(AccountWhisper(getCurrentUser()!!, WhisperType.CORPORATE))
            } else if (users.size > 1) {
                whispers.add(AccountWhisper(getCurrentUser()!!, WhisperType.PRIVATE))
            }

            // Example: two users, a company account and a loaded action give [CASH_ADDED,
            // CORPORATE], while a single user without an action gives an empty list.
            whispers
        }
            .applySingleScheduler(threadScheduler)
    }
}
