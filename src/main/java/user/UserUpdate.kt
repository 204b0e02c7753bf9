/*
 * Immutable profile update request, and as a data class its copy() can change single fields of an
 * update built from the current user.
 */
package user

import com.cydaza.rider.domain.contact.Contact
import com.cydaza.rider.domain.user.NotificationSubscription
import com.cydaza.rider.domain.user.UserLoyaltyProgram

/**
 * Editable profile fields. avatarImage and miraTor default to null, so callers must set
 * them explicitly.
 */
data class UserUpdate(
        val id: String,
        val name: String,
        val surname: String,
        val email: String,
        val mobileNumber: String?,
        val mobileCC: String?,
        val homeAddress: String?,
        val avatarURL: String?,
        val nationalIDNumber: String?,
        val notificationsSubscription: NotificationSubscription,
        val currentPaymentMethodId: String?,
        val avatarImage: TokenProvider? = null,
        val userLoyaltyProgram: UserLoyaltyProgram?,
        val miraTor: Contact? = null
) {
    /**
     * Returns the token from avatarImage, or null when no avatar image is set.
     */
    fun getAvatarImageUrl(): String? = avatarImage?.getToken()
}
