/*
 * Supplies the user's profile summary. When forceRefresh is true, the profile is refreshed first.
 * The profile is then loaded, each emitted profile's user is saved to the user repository as a
 * side effect, and the profile is mapped to a summary of user, mobile data and loyalty programs.
 */
package app.session2

import account.ProfileSummary
import com.cydaza.rider.domain.profile.ProfileResource
import io.reactivex.Completable
import io.reactivex.Observable
import user.UserRepository

class ProfileBackedUserProfileSource(
    private val profileResource: ProfileResource,
    private val userResource: UserRepository,
) : UserProfileSource {
    override fun fetchUserProfile(forceRefresh: Boolean): Observable<ProfileSummary> =
        if (forceRefresh) {
            profileResource.refreshProfile()
        } else {
            Completable.complete()
        }.andThen(Observable.defer {
            loadProfileAndStoreUser()
        }).map { profile ->
            profile.toProfileSummary()
        }

    private fun loadProfileAndStoreUser(): Observable<com.cydaza.rider.domain.profile.DomainUserProfile> =
        profileResource.loadProfile().map { profile ->
            profile.storeUser()
        }

    private fun com.cydaza.rider.domain.profile.DomainUserProfile.storeUser(): com.cydaza.rider.domain.profile.DomainUserProfile {
        userResource.saveUser(user)
        return this
    }

    private fun com.cydaza.rider.domain.profile.DomainUserProfile.toProfileSummary(): ProfileSummary =
        ProfileSummary(
            user = user,
            mobileData = mobileData,
            loyaltyPrograms = loyaltyPrograms,
        )
}
