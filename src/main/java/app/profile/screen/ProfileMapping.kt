/*
 * Converts between the domain user and the editable profile screen state, in both directions.
 * Avatar images are split into a URL or a bitmap depending on their kind.
 */
package app.profile.screen

import avatar3.AvatarImage
import com.cydaza.rider.domain.user.DomainUser
import com.cydaza.rider.domain.user.NotificationSubscription
import com.solvovo.passenger.android.R
import resources.ResourceProvider
import ui.avatar.AvatarUi
import user.UserUpdate

/**
 * Missing phone number or country code parts become empty strings. A missing home address or
 * national ID stays null rather than becoming an empty field. receivePromotions is true only for
 * the ALL subscription.
 */
fun DomainUser.toProfileUi(flagUrl: String?, resourcesProvider: ResourceProvider) : ProfileState = ProfileState(
    id = this.id,
    avatarSourceState = AvatarImage.Url(this.avatarURL),
    name = ProfileFieldValue(
        value = this.name
    ),
    surname = ProfileFieldValue(
        value = this.surname
    ),
    email = ProfileFieldValue(
        value = this.email
    ),
    mobileNumber = ProfileFieldValue(
        value = this.phoneNumber.number.orEmpty()
    ),
    mobileCC = this.phoneNumber.countryCode.orEmpty(),
    flagUrl = flagUrl,
    homeAddress = this.homeAddress?.let {
        ProfileFieldValue(
            value = it,
            helpMessage = resourcesProvider.getString(R.string.profile_address_help)
        )
    },
    nationalIDNumber = this.nationalIDNumber?.let {
        // Once the identity is verified, the ID number becomes read-only and is flagged as
        // verified. Until then it stays editable.
        ProfileFieldValue(
            value = it,
            isEditable = !verifiedIdentity,
            isVerified = verifiedIdentity
        )
    },
    receivePromotions = notificationsSubscription == NotificationSubscription.ALL
)

/**
 * Only a BitmapImage supplies a bitmap. A Url image yields an AvatarUi whose bitmap is null.
 */
fun AvatarImage.toAvatarUi() : AvatarUi {
    return AvatarUi(
        bitmap = if(this is AvatarImage.BitmapImage) {
            this.data
        } else null
    )
}

/**
 * This mirrors toAvatarUi: only a Url image yields a string.
 */
fun AvatarImage.avatarUrlOf() : String? = if(this is AvatarImage.Url) {
    this.data
} else null

/**
 * A false receivePromotions maps to JOURNEY_ONLY. For a Url avatar only avatarURL is filled, and
 * for a BitmapImage only the bitmap is.
 */
fun ProfileState.toDomainProfile() : UserUpdate {
    return UserUpdate(
        id = this.id,
        name = this.name.value,
        surname = this.surname.value,
        email = this.email.value,
        mobileNumber = this.mobileNumber.value,
        mobileCC = this.mobileCC,
        homeAddress = this.homeAddress?.value,
        avatarURL = this.avatarSourceState.avatarUrlOf(),
        nationalIDNumber = this.nationalIDNumber?.value,
        notificationsSubscription = if(this.receivePromotions) NotificationSubscription.ALL else NotificationSubscription.JOURNEY_ONLY,
        null,
        avatarImage = this.avatarSourceState.toAvatarUi(),
        null
    )
}
