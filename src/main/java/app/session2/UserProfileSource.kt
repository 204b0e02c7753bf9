package app.session2

import account.ProfileSummary

/**
 * Supplies the profile summary; forceRefresh asks for a refresh before loading.
 */
interface UserProfileSource {
    fun fetchUserProfile(forceRefresh: Boolean): be0.r_2<ProfileSummary>
}
