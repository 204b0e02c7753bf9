package core

import be0.r_2
import com.cydaza.rider.domain.profile.DomainUserProfile

interface ProfileApi {
    fun getProfile(): r_2<DomainUserProfile>
}
