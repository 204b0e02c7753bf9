package whisper

import account.UserAccountType

/**
 * Data for the avatar shown by a [WhisperType.ACCOUNT] whisper.
 *
 * - [userAvatarUrl]: Url of the avatar to be loaded, can be null.
 * - [whisperType]: Account type, used to pick the placeholder avatar.
 */
data class WhisperAccountInfo(
    val userAvatarUrl: String?,
    val whisperType: UserAccountType
)
