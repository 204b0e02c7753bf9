/*
 * Declares a source of the user's profile, returned as an Observable.
 */
package core

import com.cydaza.rider.domain.profile.DomainUserProfile
import io.reactivex.Observable

interface ProfileApi {
    fun getProfile(): Observable<DomainUserProfile>
}
