/*
 * Builds the profile update body from a UserUpdate, naming each field as the server's JSON
 * expects.
 */
package user

import com.cydaza.rider.domain.contact.Contact
import com.google.gson.annotations.SerializedName

/** The body of PATCH rider/api/user for a profile change. */
class UpdateUserRequest(
    @SerializedName("name") val name: String,
    @SerializedName("surname") val surname: String,
    @SerializedName("email") val email: String,
    @SerializedName("mobile_cc") val mobileCC: String?,
    @SerializedName("mobile_num") val mobileNumber: String?,
    @SerializedName("home_address") val homeAddress: String?,
    @SerializedName("avatar_url") val avatarURL: String?,
    @SerializedName("national_id_number") val nationalIdNumber: String?,
    @SerializedName("notifications_subscription") val notificationsSubscription: String,
    @SerializedName("current_payment_method_id") val currentPaymentMethodId: String?,
    @SerializedName("loyalty_program") val loyaltyProgram: UserApiModel.LoyaltyProgramApiModel?,
    @SerializedName("trusted_contact") val trustedContact: Contact?,
) {
    companion object {
        /**
         * Most fields are copied one to one. An empty image URL counts as none, so the stored
         * avatarURL is kept in that case. The subscription is sent as its enum name in lower case,
         * so ALL goes as all. The loyalty program is repacked into the API's card and program
         * model, and the trusted contact comes from miraTor.
         */
        fun from(update: UserUpdate) = UpdateUserRequest(
            name = update.name,
            surname = update.surname,
            email = update.email,
            mobileCC = update.mobileCC,
            mobileNumber = update.mobileNumber,
            homeAddress = update.homeAddress,
            // A photo picked (its image's token) replaces the stored address.
            avatarURL = update.getAvatarImageUrl()?.ifEmpty { null } ?: update.avatarURL,
            nationalIdNumber = update.nationalIDNumber,
            notificationsSubscription = update.notificationsSubscription.name.lowercase(),
            currentPaymentMethodId = update.currentPaymentMethodId,
            loyaltyProgram = update.userLoyaltyProgram?.let { UserApiModel.LoyaltyProgramApiModel(it.cardNumber, it.programId) },
            trustedContact = update.miraTor,
        )
    }
}
