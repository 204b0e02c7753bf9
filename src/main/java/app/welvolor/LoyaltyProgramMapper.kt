package app.welvolor

import com.cydaza.rider.domain.profile.LoyaltyProgram

/** Turns the profile's loyalty programmes into the cards the airline loyalty screen edits. */
object LoyaltyProgramMapper {
    /**
     * selectedProgramId is the programme of the rider's stored card; only that card carries the
     * stored number (cardNumber), the others start empty.
     */
    fun toLoyaltyCard(loyaltyProgram: LoyaltyProgram, selectedProgramId: String?, cardNumber: String? = null): LoyaltyCard =
        LoyaltyCard(
            id = loyaltyProgram.id,
            name = loyaltyProgram.name,
            logoImageUrl = "",
            cardNumber = cardNumber.takeIf { loyaltyProgram.id == selectedProgramId },
        )
}
