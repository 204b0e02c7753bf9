/*
 * Models the rows of the safety settings screen as a sealed hierarchy: a loading placeholder,
 * profile photo, profile verification and trusted contact. Each subtype takes its id from
 * SafetySectionId and derives its subtitle, icon and pending flag from its constructor flags
 * through private companion helpers. The value -1 marks an unset resource, and the nullable title
 * and subtitle hold literal text alongside the resource ids.
 */
package safety.settings

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.solvovo.passenger.android.R

/**
 * Loading keeps every default: no text, -1 for all resources and pending set to true. Equality of
 * the data subclasses compares only their own constructor fields, which is enough because every
 * base value here is derived from them.
 */
sealed class SafetySectionItem(
    val id: String,
    val title: String? = null,
    val subtitle: String? = null,
    @StringRes val titleResId: Int = -1,
    @StringRes val subtitleResId: Int = -1,
    @DrawableRes val icon: Int = -1,
    val pending: Boolean = true,
    val clickEnabled: Boolean
) {
    data object Loading : SafetySectionItem(
        id = SafetySectionId.LOADING.id,
        clickEnabled = false
    )

    data class ProfilePhoto(val profilePhotoPending: Boolean) : SafetySectionItem(
        id = SafetySectionId.PROFILE_PHOTO.id,
        titleResId = R.string.safety_section_profile_photo_title,
        subtitleResId = subtitleResource(profilePhotoPending),
        icon = iconResource(profilePhotoPending),
        pending = profilePhotoPending,
        clickEnabled = true
    ) {
        /**
         * The helpers live in the companion so they can be called inside the superclass
         * constructor arguments, before the instance exists.
         */
        companion object {
            @DrawableRes
            private fun iconResource(profilePhotoPending: Boolean): Int =
                when {
                    profilePhotoPending -> R.drawable.ic_safety_profile_photo_pending
                    else -> R.drawable.ic_safety_profile_photo_resolved
                }

            @StringRes
            private fun subtitleResource(profilePhotoPending: Boolean): Int =
                when {
                    profilePhotoPending -> R.string.safety_section_profile_photo_subtitle
                    else -> R.string.safety_section_profile_photo_active_subtitle
                }
        }
    }

    /**
     * Always shown as resolved and not clickable. The mapper adds it only when verification is no
     * longer pending.
     */
    data object ProfileVerification : SafetySectionItem(
        id = SafetySectionId.PROFILE_VERIFICATION.id,
        titleResId = R.string.safety_section_profile_verification_title,
        subtitleResId = R.string.safety_section_profile_verification_subtitle,
        icon = R.drawable.ic_safety_profile_verification_resolved,
        pending = false,
        clickEnabled = false
    )

    /**
     * Example: with pending true and a name given, subtitle is null and the pending subtitle
     * resource is used. With pending false, the name becomes the subtitle and subtitleResId is -1.
     * If the name is also null, neither subtitle exists.
     */
    data class MiraTor(
        val miraTorPending: Boolean,
        val miraTorName: String?
    ) : SafetySectionItem(
        id = SafetySectionId.TRUSTED_CONTACT.id,
        subtitle = nameValue(
            miraTorPending = miraTorPending,
            miraTorName = miraTorName
        ),
        titleResId = R.string.safety_section_profile_trusted_contact_title,
        subtitleResId = subtitleResource(miraTorPending),
        icon = iconResource(miraTorPending),
        pending = miraTorPending,
        clickEnabled = true
    ) {
        companion object {
            @DrawableRes
            private fun iconResource(miraTorPending: Boolean): Int =
                when {
                    miraTorPending -> R.drawable.ic_safety_trusted_contact_pending
                    else -> R.drawable.ic_safety_trusted_contact_resolved
                }

            // The contact's name is shown as subtitle only once a contact is set.
            private fun nameValue(
                miraTorPending: Boolean,
                miraTorName: String?
            ): String? =
                when {
                    miraTorPending -> null
                    else -> miraTorName
                }

            @StringRes
            private fun subtitleResource(miraTorPending: Boolean): Int =
                when {
                    miraTorPending -> R.string.safety_section_profile_trusted_contact_subtitle
                    else -> -1
                }
        }
    }
}
