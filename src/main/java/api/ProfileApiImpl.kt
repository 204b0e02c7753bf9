package api

import be0.r_2
import com.cydaza.rider.data.profile.ProfileApiDefinition
import com.cydaza.rider.domain.profile.DomainUserProfile
import core.ProfileApi

class ProfileApiImpl(private val apiDefinition: ProfileApiDefinition) : ProfileApi {
    override fun getProfile(): r_2<DomainUserProfile> = apiDefinition.getProfile().map { it.data.toDomain() }
}
