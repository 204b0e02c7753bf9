/*
 * Pairs a user with the kind of whisper produced for them.
 */
package account.whisper

import com.cydaza.rider.domain.user.DomainUser

data class AccountWhisper(
    val user: DomainUser,
    val whisperType: WhisperType,
)
