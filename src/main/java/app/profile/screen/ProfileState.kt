/*
 * Holds the profile values shown for editing. Only homeAddress and nationalIDNumber are nullable
 * with a null default, and the avatar starts as a URL image with no URL.
 */
package app.profile.screen

import avatar3.AvatarImage

data class ProfileState(
    val id: String = "",
    val avatarSourceState: AvatarImage = AvatarImage.Url(null),
    val name: ProfileFieldValue = ProfileFieldValue(),
    val surname: ProfileFieldValue = ProfileFieldValue(),
    val email: ProfileFieldValue = ProfileFieldValue(),
    val mobileNumber: ProfileFieldValue = ProfileFieldValue(),
    val mobileCC: String = "",
    val flagUrl: String? = null,
    val homeAddress: ProfileFieldValue? = null,
    val nationalIDNumber: ProfileFieldValue? = null,
    val receivePromotions: Boolean = false
)
