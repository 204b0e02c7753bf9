/*
 * Stable string ids for each safety section, plus a loading placeholder.
 */
package safety.settings

internal enum class SafetySectionId(val id: String) {
    PROFILE_PHOTO("profile_photo"),
    PROFILE_VERIFICATION("profile_verification"),
    TRUSTED_CONTACT("trusted_contact"),
    LOADING("loading")
}
