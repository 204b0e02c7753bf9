/*
 * Deserializes the profile response with Gson and converts it to the domain profile, delegating
 * user and mobile data to their own mappers.
 */
package api

import com.cydaza.rider.domain.profile.DomainUserProfile
import com.cydaza.rider.domain.profile.LoyaltyProgram
import com.google.gson.annotations.SerializedName
import mobiledata.MobileDataApiModel
import mobiledata.mobileDataApiModelToMobileData
import user.UserApiModel

/** GET rider/api/user/profile. */
class ProfileApiModel(
    @SerializedName("user") val user: UserApiModel,
    @SerializedName("mobile_data") val mobileData: MobileDataApiModel,
    @SerializedName("loyalty_programs") val loyaltyPrograms: List<LoyaltyProgramApiModel>?,
) {
    class LoyaltyProgramApiModel(@SerializedName("id") val id: String, @SerializedName("name") val name: String)

    /**
     * A missing loyalty_programs field becomes an empty list, so the domain profile gets a list
     * even when none arrive.
     */
    fun toDomain() = DomainUserProfile(
        user = user.toDomain(),
        mobileData = mobileDataApiModelToMobileData(mobileData),
        loyaltyPrograms = loyaltyPrograms.orEmpty().map { LoyaltyProgram(it.id, it.name) },
    )
}
