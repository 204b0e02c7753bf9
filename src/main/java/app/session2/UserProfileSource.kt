/*
 * Contract yielding profile summaries, with a flag to force a refresh first.
 */
package app.session2

import account.ProfileSummary
import io.reactivex.Observable

interface UserProfileSource {
    fun fetchUserProfile(forceRefresh: Boolean): Observable<ProfileSummary>
}
