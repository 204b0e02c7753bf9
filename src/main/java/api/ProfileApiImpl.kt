/*
 * Fetches the profile from the API definition and unwraps each response's data into the domain
 * profile.
 */
package api

import com.cydaza.rider.data.profile.ProfileApiDefinition
import com.cydaza.rider.domain.profile.DomainUserProfile
import core.ProfileApi
import io.reactivex.Observable

class ProfileApiImpl(private val apiDefinition: ProfileApiDefinition) : ProfileApi {
    override fun getProfile(): Observable<DomainUserProfile> = apiDefinition.getProfile().map { it.data.toDomain() }
}
