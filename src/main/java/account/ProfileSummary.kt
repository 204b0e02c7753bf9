package account

import com.cydaza.rider.domain.mobiledata.MobileData
import com.cydaza.rider.domain.profile.LoyaltyProgram
import com.cydaza.rider.domain.user.DomainUser

/** What the profile screens show: the rider, the phone prefixes and the airline programmes. */
data class ProfileSummary(
    val user: DomainUser,
    val mobileData: MobileData,
    val loyaltyPrograms: List<LoyaltyProgram>,
) {
    val programs: List<LoyaltyProgram> get() = loyaltyPrograms

    /** The programme of the rider's card, when they have one. */
    val selectedProgramId: String? get() = user.userLoyaltyProgram?.programId

    val currentProgram: LoyaltyProgram? get() = programs.firstOrNull { it.id == selectedProgramId }
}
